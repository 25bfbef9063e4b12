/*
 * Binds ArticleItem rows for a BaseQuickAdapter list. It sets the shared label and the item title,
 * then sizes and fills the image view according to the item type. The server config from
 * AppFactoryGlobalConfig decides two things: whether type 0 and 4 rows show an image at all
 * (content_list_link "3" collapses it) and whether logos load with the rounded option. The image
 * is collapsed to a 0.5 dp width instead of being hidden.
 */
package com.example.cmedia.raw.other

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.cmedia.R

class TopArticleAdapter(layoutResId: Int) : BaseQuickAdapter<ArticleItem, BaseViewHolder>(layoutResId) {

    /**
     * The same string is written into text_tag_two on every row; it stays null until set.
     */
    var label: String?= null

    override fun convert(helper: BaseViewHolder, item: ArticleItem?) {
        val ivContent = helper.getView<CornerBlurView>(R.id.img_article)
        val tagDefaultHeight = helper.getView<TextView>(R.id.text_tag_three)
        val tvTitle = helper.getView<TextView>(R.id.text_title)

        if (item != null) {
            val type = item.type
            val content: String? = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).content_list_link
            val isRound: Boolean = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).isRound
            //标签
            helper.setText(R.id.text_tag_two, label)
            //标题
            helper.setText(R.id.text_title, item.title)

            val params = ivContent.layoutParams
            // Reset to GONE on every bind because row views are recycled; only type 8 turns it
            // back on.
            tagDefaultHeight.visibility = View.GONE
            when (type) {
                //默认
                0, 4 -> {
                    if (content == "3") {
                        // Collapsed width with no image load for this row.
                        params.width = DisplayUtil.dip2px(mContext, 0.5f)
                    } else{
                        params.width = DisplayUtil.dip2px(mContext, 96.5f)
                        if (isRound) {
                            ivContent.load(item.logo, true)
                        } else {
                            ivContent.load(item.logo)
                        }
                    }
                    ivContent.layoutParams = params
                }
                //视频
                8 ->{
                    tagDefaultHeight.visibility = View.VISIBLE
                    // Video rows with an empty logo collapse the image but still show the tag.
                    if (!TextUtils.isEmpty(item.logo)) {
                        params.width = DisplayUtil.dip2px(mContext, 96.5f)
                        if (isRound) {
                            ivContent.load(item.logo, true)
                        } else {
                            ivContent.load(item.logo)
                        }
                    } else{
                        params.width = DisplayUtil.dip2px(mContext, 0.5f)
                    }
                    ivContent.layoutParams = params
                }
                else ->{
                    // Any other type always gets the 96.5 dp width and a load call, even when the
                    // logo is empty.
                    params.width = DisplayUtil.dip2px(mContext, 96.5f)
                    if (isRound) {
                        ivContent.load(item.logo, true)
                    } else {
                        ivContent.load(item.logo)
                    }
                    ivContent.layoutParams = params
                }
            }
        }
    }
}
