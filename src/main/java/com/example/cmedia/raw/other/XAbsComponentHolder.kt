/*
 * Binds a ComponentItem to a shared header (title plus a "more" link) inside a list item view. The
 * constructor looks up the header views once. setComponent reads other_field from the item's raw
 * JSON to decide where the "more" link goes and what it says. It then switches the title between
 * text, image or nothing. Subclasses supply isDetail, which goes to CMPKit.showLine, and onClick,
 * which handles "more" taps unless moreListener is set before setComponent runs.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.cmedia.R
import org.json.JSONObject

abstract class XAbsComponentHolder(val itemView: View) : View.OnClickListener {

    companion object {
        const val ALIGN_CENTER = 1 // 组件居中
        const val TITLE_TYPE_TEXT = 1 //标题类型 文字
        const val TITLE_TYPE_IMG = 2 //标题类型 图片
    }

    var otherField: JSONObject? = null
    private var mContext: Context
    private var rootTitle: View
    private var titleNameText: TextView
    var titleMoreTv: TextView
    private var footerMoreTv: TextView? = null
    private var titleLine: ImageView
    private var imageTitle: NetImageViewE
    /**
     * Read during setComponent, so it must be assigned before binding to replace this holder as
     * the tap handler.
     */
    var moreListener: View.OnClickListener? = null

    init {
        mContext = itemView.context
        rootTitle = Utility.findViewById(itemView, R.id.root_title)
        titleNameText = Utility.findViewById(itemView, R.id.titleNameText) as TextView
        titleMoreTv = Utility.findViewById(itemView, R.id.moreText) as TextView
        // The nullable cast lets the footer be missing from a layout; the other lookups use
        // non-null casts and throw if they yield null.
        footerMoreTv = Utility.findViewById(itemView, R.id.footerMoreTv) as TextView?
        titleLine = Utility.findViewById(itemView, R.id.line_title) as ImageView
        imageTitle = Utility.findViewById(itemView, R.id.imageTitile) as NetImageViewE
        imageTitle.defaultBackGroundColor = Color.TRANSPARENT
    }

    fun hideTitleView() {
        rootTitle.visibility = View.GONE
    }

    open fun setComponent(componentItem: ComponentItem) {

        // These defaults apply when other_field is absent: position 0 and an empty label, so the
        // title-side link shows with no text.
        var morePosition = 0
        var moreName = ""
        otherField = componentItem.orginDataObject.optJSONObject("other_field")
        otherField?.let {
            morePosition = it.optInt("more_position", 0)
            // The string resource is used only when other_field exists but has no more_name.
            moreName = it.optString("more_name", mContext.getString(R.string.Jinghua_seeMore))
            CMPKit.showLine(titleNameText, titleLine, it, componentItem, isDetail())
        }
        // show_more 0 hides both links; any other value shows exactly one, chosen by more_position
        // (1 puts it in the footer, anything else beside the title).
        if (componentItem.show_more == 0) {
            titleMoreTv.visibility = View.GONE
            footerMoreTv?.visibility = View.GONE
        } else {
            if (morePosition == 1) {
                titleMoreTv.visibility = View.GONE
                footerMoreTv?.visibility = View.VISIBLE
                footerMoreTv?.text = moreName
                val moduleStyle = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.context)
                val mainColor = moduleStyle.mainColor
                footerMoreTv?.setTextColor(mainColor)
                footerMoreTv?.run {
                    val drawable = background
                    if (drawable != null) {
                        // Assumes the footer background is a GradientDrawable; its border is
                        // redrawn dimen1 wide in the app's main colour, matching the text.
                        val footerBg = drawable as GradientDrawable
                        footerBg.setStroke(itemView.resources.getDimensionPixelSize(R.dimen.dimen1), mainColor)
                        background = footerBg
                    }
                }

                footerMoreTv?.run {
                    if (moreListener == null) {
                        setOnClickListener(this@XAbsComponentHolder)
                    } else {
                        setOnClickListener(moreListener)
                    }
                }
            } else {
                //标题右侧显示
                titleMoreTv.visibility = View.VISIBLE
                titleMoreTv.text = moreName
                footerMoreTv?.visibility = View.GONE
                titleMoreTv.run {
                    if (moreListener == null) {
                        // The listener goes on the whole title row, not on the label, so a tap
                        // anywhere in the header counts as "more".
                        rootTitle.setOnClickListener(this@XAbsComponentHolder)
                    } else {
                        rootTitle.setOnClickListener(moreListener)
                    }
                }
            }
        }

        if (componentItem.title_type == TITLE_TYPE_TEXT) {
            imageTitle.visibility = View.GONE
            titleNameText.visibility = View.VISIBLE
            titleNameText.text = componentItem.title

            // Centred text detaches from line_title and pins both edges to the parent; otherwise
            // it starts right after line_title with a free end, and requestLayout applies the
            // changed params.
            if (componentItem.text_align == ALIGN_CENTER) {
                (titleNameText.layoutParams as ConstraintLayout.LayoutParams).run {
                    startToEnd = ConstraintLayout.LayoutParams.UNSET
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    titleNameText.requestLayout()
                }

            } else {
                (titleNameText.layoutParams as ConstraintLayout.LayoutParams).run {
                    startToEnd = R.id.line_title
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    titleNameText.requestLayout()
                }
            }
        } else if (componentItem.title_type == TITLE_TYPE_IMG) {
            imageTitle.visibility = View.VISIBLE
            // For image titles the title string is what the image loader receives.
            imageTitle.load(componentItem.title)

            titleNameText.visibility = View.GONE
        } else {
            // Unknown title types hide all header content, including the line that CMPKit.showLine
            // may have shown above.
            titleNameText.visibility = View.GONE
            titleLine.visibility = View.GONE
            imageTitle.visibility = View.GONE
        }
    }

    abstract fun isDetail(): Boolean
}
