/*
 * Binds article list data to the views of a list row. It sets a tip label whose text and icon
 * depend on the article type, and a title that can carry a colored state badge for live and topic
 * items plus a paid mark. It also fills an author row. Callers pass the row's views, and most of
 * them may be null and are then skipped. The title badge works by measuring its width and padding
 * the start of the title with enough spaces to leave room for it. The paid label is then applied
 * on top of that padded text.
 */
package com.example.cmedia.raw.other

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.cmedia.R

/**
 * Stateless helpers; nothing is kept between calls, so every binding depends only on its
 * arguments.
 */
object NewsListUtil {

    /**
     * A null view makes this a no-op; all article handling happens inside the view itself.
     */
    fun setInfoView(item: ArticleItem, infoView: NewInfoView?, holder: BaseStyleViewHolder? = null) {
        infoView?.handleArticle(item, holder)
    }

    /**
     * The tip depends on item.type: 5, 15, 11, 2 and 13 show the view with their own text and
     * icon, and any other type hides it. The holder matters only for type 5.
     */
    fun setNewsItemTip(item: ArticleItem, newsTips: TextView?, holder: BaseStyleViewHolder? = null) {
        when (item.type) {
            5 -> {
                // 视频
                newsTips?.run {
                    visibility = View.VISIBLE
                    val prop4 = item.prop4
                    text = prop4
                    val drawable = ContextCompat.getDrawable(context, R.drawable.icon_image_model_video)
                    // Only these holder styles get the video icon. For any other holder the
                    // drawables are cleared explicitly, so an icon set earlier on the same view
                    // does not remain.
                    if (holder is VideoNewsListDefaultStyleHolder || holder is CMSFieldOnlyImgTag || holder is CMSFieldMultipleStyleTag) {
                        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }

                }
            }
            15 -> {
                // 直播
                newsTips?.run {
                    visibility = View.VISIBLE
                    // A null or empty count falls back to "0", so the live tip never shows empty
                    // text.
                    val liveTime = item.hot_number_format ?: ""
                    val finalLiveTime = if (liveTime.isNotEmpty()) liveTime else "0"
                    text = finalLiveTime
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_hot), null, null, null)
                }
            }
            11 -> {
                // 音频
                newsTips?.run {
                    visibility = View.VISIBLE
                    val prop4 = item.prop4
                    text = prop4
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_image_model_audio), null, null, null)
                }
            }
            2 -> {
                // 组图
                newsTips?.run {
                    visibility = View.VISIBLE
                    // For example, image_counts 6 gives "6图".
                    text = "${item.image_counts}图"
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_image_model_img), null, null, null)
                }
            }
            // Type 13 gets the same text and video icon as type 5, but without any holder check.
            13 -> {
                newsTips?.run {
                    visibility = View.VISIBLE
                    val prop4 = item.prop4
                    text = prop4
                    val drawable = ContextCompat.getDrawable(context, R.drawable.icon_image_model_video)
                    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
            }
            else -> newsTips?.visibility = View.GONE
        }
    }

    /**
     * Uses the same mapping as setNewsItemTip for types 5, 11 and 2, always with an icon. Types 15
     * and 13 reach the else branch here and hide the view.
     */
    fun setCpNewsItemTip(item: ArticleItem, newsTips: TextView?) {
        when (item.type) {
            5 -> {
                // 视频
                newsTips?.run {
                    visibility = View.VISIBLE
                    val prop4 = item.prop4
                    text = prop4
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_image_model_video), null, null, null)
                }
            }
            11 -> {
                // 音频
                newsTips?.run {
                    visibility = View.VISIBLE
                    val prop4 = item.prop4
                    text = prop4
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_image_model_audio), null, null, null)
                }
            }
            2 -> {
                // 组图
                newsTips?.run {
                    visibility = View.VISIBLE
                    text = "${item.image_counts}图"
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_image_model_img), null, null, null)
                }
            }
            else -> newsTips?.visibility = View.GONE
        }
    }

    /**
     * Type 15 shows a live-status badge and type 8 a topic badge. In both cases the title is
     * prefixed with spaces about as wide as the badge. Other types get the plain title and a
     * hidden badge. Afterwards, a non-empty goodsID prepends a paid label to whatever text the
     * title then holds, including the padding.
     */
    fun setNewsTitle(item: ArticleItem, newsTitle: TextView, stateLayout: View?, readPlayView: ReadPlayView2?, stateText: TextView?) {
        if (item.type == 15) {
            stateLayout?.visibility = View.VISIBLE
            // The animation is paused first, so only status 1 restarts it; every other status
            // leaves it stopped.
            readPlayView?.pause()
            val spaceStr = StringBuffer()
            // Stays 0 when stateLayout is null, because each let block below is skipped.
            var statePadding = 0f
            when (item.liveStatus) {
                0 -> {
                    stateLayout?.let {
                        //预约
                        readPlayView?.visibility = View.GONE
                        stateText?.text = "直播预约"
                        val drawable = ContextCompat.getDrawable(it.context, R.drawable.icon_image_live_yuyue)!!
                        stateText?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                        it.background = Utility.tintDrawable(Color.parseColor("#6F95F7"),
                                ContextCompat.getDrawable(it.context, R.drawable.micro_live_play_state_bg))
                        // Badge width is a fixed dimension plus the measured text width. Statuses
                        // 0 and 3 also add the intrinsic width of their compound icon.
                        statePadding = newsTitle.resources.getDimension(R.dimen.dimen13) + stateText!!.paint.measureText(stateText.text.toString())
                        statePadding += drawable.intrinsicWidth.toFloat()
                    }
                }
                1 -> {
                    //直播中
                    stateLayout?.let {
                        readPlayView?.visibility = View.VISIBLE
                        readPlayView?.setPaintColor(Color.WHITE)
                        readPlayView?.start()
                        stateText?.text = "直播中"
                        stateText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                        it.background = Utility.tintDrawable(Color.parseColor("#FF3131"),
                                ContextCompat.getDrawable(it.context, R.drawable.micro_live_play_state_bg))
                        // Status 1 has no icon; it uses the larger dimen26 allowance while
                        // readPlayView is visible beside the text.
                        statePadding = newsTitle.resources.getDimension(R.dimen.dimen26) + stateText!!.paint.measureText(stateText.text.toString())
                    }
                }
                2 -> {
                    //直播结束
                    stateLayout?.let {
                        readPlayView?.visibility = View.GONE
                        stateText?.text = "直播结束"
                        stateText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                        it.background = Utility.tintDrawable(Color.parseColor("#666666"),
                                ContextCompat.getDrawable(it.context, R.drawable.micro_live_play_state_bg))
                        statePadding = newsTitle.resources.getDimension(R.dimen.dimen12) + stateText!!.paint.measureText(stateText.text.toString())
                    }
                }
                3 -> {
                    //直播回放
                    stateLayout?.let {
                        readPlayView?.visibility = View.GONE
                        stateText?.text = "直播回放"
                        val drawable = ContextCompat.getDrawable(it.context, R.drawable.icon_image_model_video)!!
                        stateText?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                        it.background = Utility.tintDrawable(Color.parseColor("#768CAE"),
                                ContextCompat.getDrawable(it.context, R.drawable.micro_live_play_state_bg))
                        statePadding = newsTitle.resources.getDimension(R.dimen.dimen13) + stateText!!.paint.measureText(stateText.text.toString())
                        statePadding += drawable.intrinsicWidth.toFloat()
                    }
                }
                else -> stateLayout?.visibility = View.GONE
            }

            // A status outside 0 to 3 leaves statePadding at 0, so this branch shows the plain
            // title.
            if (statePadding != 0f) {
                // Turns the pixel width into a count of spaces. For example, a padding of 90 px
                // with 6 px spaces gives 15, plus 2 makes 17 spaces. toInt rounds down, and the
                // extra spaces make up for that.
                val spaceSize = (statePadding / newsTitle.paint.measureText(" ")).toInt() + 2
                for (x in 0 until spaceSize) {
                    spaceStr.append(" ")
                }
                newsTitle.text = "$spaceStr${item.title}"
            } else {
                newsTitle.text = item.title
            }
        } else if (item.type == 8) {
            // 专题
            val spaceStr = StringBuffer()
            // Without a state layout, a topic item shows the plain title.
            if (stateLayout != null) {
                var statePadding = 0f
                stateLayout.visibility = View.VISIBLE
                readPlayView?.visibility = View.GONE
                stateText?.text = "专题"
                stateText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                //设置背景
                stateLayout.background = DefaultBgUtil.generateRoundShapeDrawable(
                        stateLayout.resources.getDimensionPixelSize(R.dimen.dimen3).toFloat(),
                        DefaultBgUtil.getTintColor(stateText?.context));

                // The topic badge has no icon, so only dimen12 and the text width count here.
                statePadding = (
                        newsTitle.resources.getDimension(R.dimen.dimen12)
                                + stateText!!.paint.measureText(stateText.text.toString()))

                if (statePadding != 0f) {
                    // Adds one extra space instead of two. For example, 60 px with 6 px spaces
                    // gives 10 + 1 = 11 spaces.
                    val spaceSize = (statePadding / newsTitle.paint.measureText(" ")).toInt() + 1
                    for (x in 0 until spaceSize) {
                        spaceStr.append(" ")
                    }
                    newsTitle.text = "$spaceStr${item.title}"
                }

            } else {
                newsTitle.text = item.title
            }
        } else {
            newsTitle.text = item.title
            stateLayout?.visibility = View.GONE
        }

        // Runs after the title has been set by whichever branch applied above, so the paid mark
        // also goes on padded live and topic titles.
        if (!TextUtils.isEmpty(item.goodsID)) {
            val title = newsTitle.text
            // The two-character label goes before any badge padding, so indices 0 to 2 cover
            // exactly the label.
            val sb = SpannableStringBuilder("${"付费"}$title")
            // Draws a rounded background behind the label, using the given fill and text colors,
            // radius and height.
            val payBg = RadiusBackgroundSpan(
                    newsTitle.context,
                    0xfff49525.toInt(), Color.WHITE,
                    newsTitle.resources.getDimensionPixelSize(R.dimen.pay_label_bgradius),
                    newsTitle.resources.getDimensionPixelSize(R.dimen.pay_mark_height)
            )
            sb.setSpan(payBg, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Shrinks the label text to pay_label_size. The span is inclusive at its start, so
            // text inserted at index 0 would also take this size.
            sb.setSpan(
                    AbsoluteSizeSpan(newsTitle.resources.getDimensionPixelSize(R.dimen.pay_label_size)),
                    0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            var publishTime = SpannableStringBuilder()
            publishTime.append(sb)
            // The title now holds spannable text, so both spans stay in place.
            newsTitle.text = publishTime
        }
    }

    /**
     * Does nothing when spiderLayout is null. Inside the inner run block, userImage, userName and
     * userId are first looked up on item.spider_user. A catalog_type of "30" hides the attention
     * button; any other value shows it. Both click listeners are replaced on every call, so they
     * refer to the item bound most recently.
     */
    fun spiderAction(item: ArticleItem, catalogItem: CatalogItem, spiderLayout: View?, spiderAvatar: ImageView, spiderName: TextView, spiderTime: TextView, spiderAttention: TextView) {
        spiderLayout?.run {
            item.spider_user.run {
                load(spiderAvatar, userImage)
                spiderName.text = userName
                spiderTime.text = item.publishdate_format
                if (catalogItem.catalog_type == "30") {
                    spiderAttention.visibility = View.GONE
                } else {
                    spiderAttention.visibility = View.VISIBLE
                }
                spiderAttention.setOnClickListener {
                    // item.spider_user is read when the click happens, not when the row is bound.
                    SpiderKit.attention(spiderAttention.context, item.spider_user.userId, null, spiderAttention)
                }
                spiderLayout.setOnClickListener {
                    MediaAuthorDetailActivity.start(it.context, userId)
                }
            }
        }
    }
}
