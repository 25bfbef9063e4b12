/*
 * Builds one horizontal row of small metadata labels for an article: a type tag, a thin divider,
 * source, publish date, read count and interaction count. The constructor creates all six children
 * once, in a fixed order, and hides them all. handleArticle then sets their visibility and text
 * from an ArticleItem, its show switches and the concrete holder type passed in. The same views
 * are rebound for each article, so each call changes only what its branches touch, and values from
 * an earlier article can remain where no branch sets anything.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dueeeke.videoplayer.util.PlayerUtils
import com.example.cmedia.R

class NewInfoView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    var typeTV: TextView = TextView(context)
    val lineView: View = View(context)
    var sourceTV: TextView = TextView(context)
    var dateTV: TextView = TextView(context)
    var hitTv: TextView = TextView(context)
    var interactTV: TextView = TextView(context)
    /**
     * space is the end margin of every child except interactTV, and the live-news date width
     * calculation subtracts it five times.
     */
    var space: Int = resources.getDimensionPixelSize(R.dimen.dimen8)
    var childrenWidth: Int = 0
    /**
     * This grey is used for the divider background and the four metadata texts, while typeTV gets
     * a tint color instead.
     */
    var color: Int = Color.parseColor("#999999")

    init {
        orientation = HORIZONTAL

        typeTV.maxLines = 1
        sourceTV.maxLines = 1
        dateTV.setLines(1)
        hitTv.setLines(1)
        interactTV.setLines(1)

        // 15 is only the starting cap, because handleArticle lowers it to 4 or 8 for some holder
        // types and nothing here raises it back, so a reused view keeps the lower value.
        sourceTV.maxEms = 15
        // 末尾显示省略号
        dateTV.ellipsize = TextUtils.TruncateAt.END

        sourceTV.ellipsize = TextUtils.TruncateAt.END
        typeTV.setTextColor(DefaultBgUtil.getTintColor(context))
        gravity = Gravity.CENTER_VERTICAL
        typeTV.textSize = 12.0f
        // The addView calls fix the left-to-right order as type, divider, source, date, hit,
        // interaction.
        var layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.marginEnd = space
        addView(typeTV, layoutParams)
        typeTV.visibility = GONE

        lineView.setBackgroundColor(color)
        // The divider is 1 pixel wide and one dimen8 tall, and the row gravity centers it
        // vertically.
        var lineLayoutParams =
            LayoutParams(1, resources.getDimensionPixelSize(R.dimen.dimen8))
        lineLayoutParams.marginEnd = space
        addView(lineView, lineLayoutParams)
        lineView.visibility = GONE

        sourceTV.setTextColor(color)
        dateTV.setTextColor(color)
        hitTv.setTextColor(color)
        interactTV.setTextColor(color)

        sourceTV.textSize = 12.0f
        dateTV.textSize = 12.0f
        hitTv.textSize = 12.0f
        interactTV.textSize = 12.0f

        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.marginEnd = space
        var lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.marginEnd = space
        var viewCountlp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        viewCountlp.marginEnd = space
        // hitlp goes to interactTV, the last child, so it has no end margin.
        var hitlp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        addView(sourceTV, layoutParams)
        addView(dateTV, lp)
        addView(hitTv, viewCountlp)
        addView(interactTV, hitlp)

        sourceTV.visibility = GONE
        dateTV.visibility = GONE
        hitTv.visibility = GONE
        interactTV.visibility = GONE
    }


    /**
     * The type label depends on article.type and, for some codes, on whether holder is
     * CMSFieldOnlyTitleTag. Codes 3 and 10 show their label for any holder, and codes not listed
     * hide it. A null holder matches no is-check, so with it only those two labels can appear.
     */
    fun handleArticle(article: ArticleItem, holder: BaseStyleViewHolder? = null) {
        Log.e("holder", holder.toString())
        when (article.type) {
            2 -> {
                if (holder is CMSFieldOnlyTitleTag) {
                    typeTV.visibility = VISIBLE
                    lineView.visibility = VISIBLE
                    typeTV.text = "图集"
                } else {
                    typeTV.visibility = GONE
                    lineView.visibility = GONE
                }
            }
            3 -> {
                typeTV.visibility = VISIBLE
                lineView.visibility = VISIBLE
                typeTV.text = "电视直播"
            }
            5 -> {
                if (holder is CMSFieldOnlyTitleTag) {
                    typeTV.visibility = VISIBLE
                    lineView.visibility = VISIBLE
                    typeTV.text = "视频"
                } else {
                    typeTV.visibility = GONE
                    lineView.visibility = GONE
                }
            }
            10 -> {
                typeTV.visibility = VISIBLE
                lineView.visibility = VISIBLE
                typeTV.text = "广播直播"
            }
            11 -> {
                if (holder is CMSFieldOnlyTitleTag) {
                    typeTV.visibility = VISIBLE
                    lineView.visibility = VISIBLE
                    typeTV.text = "音频"
                } else {
                    typeTV.visibility = GONE
                    lineView.visibility = GONE
                }
            }
            15 -> {
                if (holder is CMSFieldOnlyTitleTag) {
                    typeTV.visibility = VISIBLE
                    lineView.visibility = VISIBLE
                    typeTV.text = "直播"
                } else {
                    typeTV.visibility = GONE
                    lineView.visibility = GONE
                }
            }
            else -> {
                typeTV.visibility = GONE
                lineView.visibility = GONE
            }
        }

        // When mShowSwitch is null this block is skipped, so the source, date, hit and interaction
        // views keep their previous visibility and text, which is GONE right after construction.
        var mShowSwitch = article.mShowSwitch
        if (mShowSwitch != null) {
            if (mShowSwitch.allowShowSource) {
                sourceTV.visibility = VISIBLE
                // The source prefers referName, falls back to Author, and hides the view when both
                // are empty.
                if (TextUtils.isEmpty(article.referName)) {
                    if (TextUtils.isEmpty(article.Author)) {
                        sourceTV.visibility = GONE
                    } else sourceTV.text = article.Author
                } else sourceTV.text = article.referName
            } else sourceTV.visibility = GONE

            if (mShowSwitch.allowShowPublishDate && !article.publishdate_format.isNullOrBlank()) {
                dateTV.visibility = VISIBLE
                dateTV.text = article.publishdate_format
            } else {
                dateTV.visibility = GONE
            }
            // This runs after the source and date decisions and overrides them, hiding both for
            // this one android_download value.
            if (article.android_download == "融媒分社") {
                sourceTV.visibility = GONE
                dateTV.visibility = GONE
            }
            if (mShowSwitch.allowShowHitCount) {
                // The count shows only when the switch allows it and the article's own flag equals
                // 1.
                if (article.showreadingcountflag == 1) {
                    hitTv.visibility = VISIBLE
                    // A missing or non-numeric hitCount becomes 0.
                    val hitCount = article.hitCount?.toLongOrNull() ?: 0L
                    // Counts above 9999 are shown in units of 10000 with one truncated decimal.
                    // For 123456 this gives 12 and (123456 - 120000) / 1000 = 3, so 12.3, while
                    // 120500 has decimal 0 and shows 12. Smaller counts print in full, with a
                    // space before the suffix.
                    hitTv.text = if (hitCount > 9999) {
                        val hit_int: Long = hitCount / 10000
                        val hit_deci: Long = (hitCount - hit_int * 10000) / 1000
                        if (hit_deci == 0L) "${hit_int}浏览" else "${hit_int}.${hit_deci}浏览"
                    } else {
                        hitCount.toString() + " 浏览"
                    }
                } else {
                    hitTv.visibility = GONE
                }
            } else {
                hitTv.visibility = GONE
            }
            // && binds tighter than ||, so this reads as (comment allowed and isComment is "1") or
            // interaction count allowed. Whenever the interaction count is allowed, it is shown in
            // place of the comment count.
            if (mShowSwitch.allowShowComment && article.isComment == "1" || mShowSwitch.allowShowInteractionCount) {
                if (mShowSwitch.allowShowInteractionCount) {
                    interactTV.visibility = VISIBLE
                    interactTV.text = article.interactionCount.toString() + " 互动"
                } else {
                    interactTV.visibility = VISIBLE
                    interactTV.text = article.commentCount.toString() + " 评"
                }
            } else {
                interactTV.visibility = GONE
            }
        }
        // For live news, the date gets the full physical screen width minus a fixed 138dp, minus
        // the measured text widths of the type, interaction and hit labels, minus five margins.
        // Those texts are measured even when their views are GONE. With a 1080px screen, density 3
        // and empty texts, the date width is 1080 - 414.5 - 5 * space.
        if (holder is LiveNewsDefaultStyleHolder) {
            sourceTV.maxEms = 4
            var typeW = typeTV.paint.measureText(typeTV.text.toString())
            var interW = interactTV.paint.measureText(interactTV.text.toString())
            var hitW = hitTv.paint.measureText(hitTv.text.toString())
            var mDisplayMetrics = DisplayMetrics()
            PlayerUtils.getWindowManager(context).defaultDisplay.getRealMetrics(mDisplayMetrics)
            var w = mDisplayMetrics.widthPixels.toFloat()
            dateTV.layoutParams.width =
                (w - dp2px(context, 138) - typeW - interW - hitW - (space * 5)).toInt()
        }
        if (holder is GroupPhotoDefaultStyleHolder || holder is VirtualNewsDefaultStyleHolder || holder is ImageTxtListViewDefaultStyleHolder) {
            sourceTV.maxEms = 8
        }
    }

    /**
     * Adding 0.5 makes a later toInt() round to the nearest pixel, and the result stays a Float.
     */
    fun dp2px(context: Context, dpValue: Int) = (context.resources.displayMetrics.density * dpValue + 0.5f)
}
