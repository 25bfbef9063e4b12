/*
 * Wraps a share popup grid and, when an entry is tapped, sends the current article's fields to
 * CMedia's share listener. The constructor loads base grid data through SBShareUtils, may append a
 * report entry, and gives the list to the popup; init supplies the article.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.AdapterView
import com.example.cmedia.CMedia
import com.example.cmedia.R
import com.example.cmedia.model.ShareStatisticsModel

class SimpleShareWrap(val context: Context,val showReport:Boolean):AdapterView.OnItemClickListener ,
    IShareWrap {

    var sharePopWindow: SharePopGridWindow
    var shareGridDataUtil :ShareGridDataUtil
    var articleItem: ArticleItem?=null
    var catalogItem: CatalogItem?=null
    init {
        sharePopWindow = SharePopGridWindow(context)
        sharePopWindow.setShareGirdListener(this)
        shareGridDataUtil = SBShareUtils()
        shareGridDataUtil.initBaseShareGridData(context)
        if(showReport)
            // The report entry is appended after all base items, so its grid position comes last.
            shareGridDataUtil.BaseShareGridData.add(ShareGridItem("举报",R.drawable.news_report_ico,"举报"))
        sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData)
    }
    override fun show(view: View) {
        // The view's context must be an Activity, or the cast throws.
        sharePopWindow.show(view.context as Activity)
    }

    override fun isShowing(): Boolean {
        return sharePopWindow.isShowing
    }

    override fun dismiss() {
        sharePopWindow.dismiss()
    }

    override fun init(articleItem: ArticleItem?,catalogItem: CatalogItem?) {
        this.articleItem = articleItem
        this.catalogItem= catalogItem
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Positions 0 to 3 name a platform; any other position yields an empty string.
        val sharePlatform = when (position) {
            0 -> "WeChat"
            1 -> "Moments"
            2 -> "QQ"
            3 -> "QZone"
            else -> ""
        }
        // htmlUrl is preferred; url is used only when htmlUrl is null or empty, and an empty
        // string when both are missing.
        val url = if(articleItem?.htmlUrl.isNullOrEmpty()) articleItem?.url ?:""  else  articleItem?.htmlUrl?:""

        var stType =when(position){
            0->"WEIXIN"
            1->"WEIXIN_CIRCLE"
            2->"QQ"
            3->"QZONE"
            else->""
        }
        // String concatenation turns a missing article into the text null for id and type.
        CMedia.shareStatisticsModel = ShareStatisticsModel(""+articleItem?.id,""+articleItem?.type,stType)
        CMedia.onShareListener?.onShareListener(sharePlatform,articleItem?.title?:"",articleItem?.summary?:"",articleItem?.logo?:"",url)
    }



}
