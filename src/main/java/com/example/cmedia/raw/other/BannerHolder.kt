/*
 * Binds one ArticleItem into a banner page. initView looks up the image and three text views once,
 * and updateUI fills them for each item, loading the logo rounded when the app server config's
 * isRound flag is set.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.TextView

import com.bigkoo.convenientbanner.holder.Holder
import com.example.cmedia.R

class BannerHolder(itemView: View) : Holder<ArticleItem>(itemView) {
    lateinit var guideImg: CornerBlurView
    lateinit var referTv: TextView
    lateinit var dateTv: TextView
    lateinit var titleTv: TextView

    override fun initView(itemView: View) {
        guideImg = itemView.findViewById(R.id.guideImg)
        titleTv = itemView.findViewById(R.id.newsTitile)
        referTv = itemView.findViewById(R.id.newsReferNameLabel)
        dateTv = itemView.findViewById(R.id.newsPubdate)
    }

    override fun updateUI(data: ArticleItem?) {
        // A null item throws here, so the banner must only be given non-null entries.
        val url = data!!.logo
        val isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(guideImg.context).isRound

        if (isRound) {
            guideImg.load(url, true)
        } else {
            guideImg.load(url)
        }

        titleTv.text = data.title
        referTv.text = data.referName
        dateTv.text = data.publishdate_format
    }

}
