/*
 * Builds and shows a share grid popup whose items are the base share buttons plus optional report,
 * praise, comment and collect buttons chosen by the constructor flags, and routes grid taps either
 * to the popup itself or to an OnShareClickListener. The five-argument init must run before show,
 * since show reads isPraise and isCollected to pick each toggle's label, and onItemClick passes
 * articleItem to the popup. Tapping the poster item rewrites the shared item list in place and
 * puts the popup into poster mode, which changes how later taps are handled.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.AdapterView
import com.example.cmedia.R

class PosterShareWrap(
    val context: Context,
    val showReport: Boolean,
    val praise: Boolean,
    val comment: Boolean,
    val collect: Boolean
) : AdapterView.OnItemClickListener, IShareWrap {

    /**
     * Created once in the init block and reused by every show call; this object is registered as
     * its grid click listener.
     */
    var sharePopWindow: PosterShareGridPop
    /**
     * Holds the BaseShareGridData list that show fills and onItemClick both reads by position and
     * edits, so this list and the grid adapter must stay in step.
     */
    var shareGridDataUtil: SBShareUtils

    var articleItem: ArticleItem? = null
    var catalogItem: CatalogItem? = null
    var isPraise = false
    var isCollected = false
    var onClickListener: OnShareClickListener? = null

    fun init(
        articleItem: ArticleItem?, catalogItem:CatalogItem?, isPraise:Boolean, isCollected:Boolean, onClickListener:OnShareClickListener
    ) {
        this.articleItem = articleItem
        this.catalogItem = catalogItem
        this.isPraise = isPraise
        this.isCollected = isCollected
        this.onClickListener = onClickListener
    }

    init {
        sharePopWindow = PosterShareGridPop(context)
        sharePopWindow.setShareGirdListener(this)
        shareGridDataUtil = SBShareUtils()
    }

    override fun show(view: View) {
        //popWindow已经打开时不处理
        if (sharePopWindow.isShowing) {
            return
        }
        // Resets poster mode so a popup reopened after a poster tap starts in normal share mode
        // again.
        sharePopWindow.setPosterShareMode(false)
        //创建基础分享按钮
        shareGridDataUtil.initBaseShareGridData(context)
        val appServerConfigInfo: AppFactoryGlobalConfig.ServerAppConfigInfo =
            AppFactoryGlobalConfig.getAppServerConfigInfo(context)
        val type = appServerConfigInfo.share_poster
        if (type != null) {
            // When the server config enables posters (is_poster == 1), the poster item is removed
            // before addPosterShareItem adds it, so this step does not leave it in the grid twice;
            // clickDismiss is also turned off for the popup.
            if (type.is_poster == 1) {
                shareGridDataUtil.removeGridItem(SBShareUtils.SharePoster)
                shareGridDataUtil.addPosterShareItem()
                sharePopWindow.clickDismiss = false
            }
        }

        // Optional items are appended after the base items in a fixed order: report, praise,
        // comment, collect. Each label is also the key that onItemClick matches on.
        if(showReport){
            //举报
            shareGridDataUtil.BaseShareGridData.add(
                ShareGridItem(
                    "举报",
                    R.drawable.news_report_ico, "举报"
                )
            )
        }
        if(praise){
            // The label reflects the isPraise value given to init; both labels lead to the same
            // praise callback.
            if(isPraise)
                //已点赞
                shareGridDataUtil.BaseShareGridData.add(
                    ShareGridItem(
                        "已点赞",
                        R.drawable.share_praise, "已点赞"
                    )
                )
            else
                //点赞
                shareGridDataUtil.BaseShareGridData.add(
                    ShareGridItem(
                        "点赞",
                        R.drawable.share_praise, "点赞"
                    )
                )
        }
        if(comment){
            //评论
            shareGridDataUtil.BaseShareGridData.add(
                ShareGridItem(
                    "评论",
                    R.drawable.grid_write_comment, "评论"
                )
            )
        }
        if(collect){
            if(isCollected){
                //已收藏
                shareGridDataUtil.BaseShareGridData.add(
                    ShareGridItem("已收藏", R.drawable.share_collected, "已收藏")
                )
            }else{
                //收藏
                shareGridDataUtil.BaseShareGridData.add(
                    ShareGridItem("收藏", R.drawable.share_collected, "收藏")
                )
            }
        }

        sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData)
        // The view must belong to an Activity context, otherwise this cast throws
        // ClassCastException.
        sharePopWindow.show(view.context as Activity)


    }


    override fun isShowing(): Boolean = sharePopWindow.isShowing


    override fun dismiss() {
        sharePopWindow.dismiss()
    }

    /**
     * Sets only the two items; isPraise, isCollected and the listener keep their earlier values
     * (false, false and null if never set), so praise and collect taps then reach no listener.
     */
    override fun init(articleItem: ArticleItem?, catalogItem: CatalogItem?) {
        this.articleItem = articleItem
        this.catalogItem = catalogItem
    }

    /**
     * Items are matched by the label at the tapped position, so position must index the same
     * BaseShareGridData list last given to the adapter.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when {//生成海报按钮选中
            SBShareUtils.SharePoster == shareGridDataUtil.BaseShareGridData[position].label -> {
                // Swaps the grid to poster actions: the poster, copy-link and report items are
                // removed, a save-image item is added and the adapter is refreshed. articleItem
                // must be non-null here or the !! throws.
                shareGridDataUtil.removeGridItem(SBShareUtils.SharePoster)
                shareGridDataUtil.removeGridItem(SBShareUtils.CopyLink)
                shareGridDataUtil.removeGridItem("举报")
                shareGridDataUtil.addSavePosterImage()
                sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData)
                sharePopWindow.updateData(
                    AppFactoryGlobalConfig.getAppServerConfigInfo(
                        context
                    )
                        .share_poster, articleItem!!
                )
                sharePopWindow.setPosterShareMode(true)
            }
            "点赞"==shareGridDataUtil.BaseShareGridData[position].label || "已点赞"==shareGridDataUtil.BaseShareGridData[position].label -> {
                onClickListener?.onSharePraiseClick()
            }
            "评论" == shareGridDataUtil.BaseShareGridData[position].label ->{
                onClickListener?.onShareCommentClick()
            }
            "收藏" == shareGridDataUtil.BaseShareGridData[position].label ||"已收藏"==shareGridDataUtil.BaseShareGridData[position].label ->{
                onClickListener?.onShareCollectionClick()
            }

            else -> if (sharePopWindow.isPosterShareMode) {
                when {//保存按钮选中
                    SBShareUtils.Save2Phone == shareGridDataUtil.BaseShareGridData[position].label -> {
                        sharePopWindow.saveImage()
                    }
                }
            } else {
                sharePopWindow.dismiss()
            }
        }
    }
}
