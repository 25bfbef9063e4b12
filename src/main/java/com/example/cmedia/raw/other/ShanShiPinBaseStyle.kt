/*
 * Holds a news row's logo, title, hit count and publish date, and fills them from an ArticleItem
 * in setBaseNewsItemData.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.cmedia.R

class ShanShiPinBaseStyle(view: View,catalogItem: CatalogItem) : BaseViewHolder(view) {
    var logo: ImageView
    var title: TextView
    var hitCount: TextView
    var publish: TextView
    var trans: GlideRoundTransform = GlideRoundTransform(itemView.context, itemView.resources.getDimension(R.dimen.dimen2))

    init {
        title = itemView.findViewById(R.id.title)
        hitCount = itemView.findViewById(R.id.hitCount)
        logo = itemView.findViewById(R.id.logo)
        publish = itemView.findViewById(R.id.publish)
    }

    fun setBaseNewsItemData(articleItem: ArticleItem, showComment: Boolean, isLeftImgMode: Boolean) {
        logo.load(articleItem.logo)
        val text = itemView.resources.getText(R.string.pay_a_pei)
        // payTips receives the item together with the pay label text, and the label's size and
        // corner radius in pixels.
        title.payTips(text, articleItem, itemView.resources.getDimensionPixelSize(R.dimen.pay_label_size).toFloat(),
                itemView.resources.getDimensionPixelSize(R.dimen.pay_label_bgradius))

        // Example: hitCount 1200 shows as "1200观看". The publish date is the preformatted string
        // taken from the item.
        hitCount.text = articleItem.hitCount.toString() + "观看"
        publish.text = articleItem.publishdate_format.toString()
    }
}
