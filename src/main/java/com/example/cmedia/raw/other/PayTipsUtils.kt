/*
 * Builds article titles that start with a tip label when a goods id is present. The label gets a
 * RadiusBackgroundSpan with fixed colors and an AbsoluteSizeSpan. Without a goods id, the plain
 * title is used. The three entry points repeat the same span steps. Two of them return the text,
 * built from an ArticleItem or a JSONObject, and the third sets it directly on a TextView.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import com.example.cmedia.R
import org.json.JSONObject

/**
 * Example: tip "VIP" and title "Hi" give "VIPHi". Both spans cover indices 0 until 3, so the title
 * characters keep their default look.
 */
fun ArticleItem.payTips(
        context: Context,
        tip: CharSequence,
        tipTextSize: Float,
        radius: Int
): CharSequence {
    // A null or empty goodsID skips all styling and returns only the title as plain text.
    return if (goodsID.isNullOrEmpty()) {
        try {
            "${title ?: ""}"
        } catch (e: Exception) {
            ""
        }
    } else {
        //文章标题
        val text = "$tip$title"
        val ssb = SpannableStringBuilder(text)
        // The background span covers exactly the tip characters. Its height is the pay_mark_height
        // dimension in pixels. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside it.
        ssb.setSpan(
                RadiusBackgroundSpan(
                        context = context,
                        bgColor = 0xFFF49525.toInt(),
                        textColor = 0xFFFFFFFF.toInt(),
                        radius = radius,
                        height = context.resources.getDimensionPixelSize(R.dimen.pay_mark_height)
                ),
                0,
                tip.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A second span on the same range sets the tip size in pixels, truncating the float, so
        // 13.7 becomes 13. INCLUSIVE_EXCLUSIVE lets text inserted before the tip take that size,
        // but not text added after it.
        ssb.setSpan(
                AbsoluteSizeSpan(tipTextSize.toInt()),
                0,
                tip.length,
                SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Appending a Spanned to a new builder copies its spans, so the returned text keeps both
        // styles.
        val resultText = SpannableStringBuilder()
        resultText.append(ssb)
        resultText
    }
}

fun JSONObject.payTips(
        context: Context, tip: CharSequence, tipTextSize: Float, radius: Int
): CharSequence {
    // The default makes a missing title come back as empty text instead of an exception.
    val title = optString("title", "")
    val goodsId = optString("goodsID")
    // optString returns empty text for a missing key. For a JSON null it returns the text "null",
    // which is therefore also treated as having no goods id.
    return if ("null" == optString("goodsID") || goodsId.isNullOrEmpty()) {
        try {
            "${title ?: ""}"
        } catch (e: Exception) {
            ""
        }
    } else {

        //文章标题
        val text = "$tip$title"
        val ssb = SpannableStringBuilder(text)
        ssb.setSpan(
                RadiusBackgroundSpan(
                        context = context,
                        bgColor = 0xFFF49525.toInt(),
                        textColor = 0xFFFFFFFF.toInt(),
                        radius = radius,
                        height = context.resources.getDimensionPixelSize(R.dimen.pay_mark_height)
                ),
                0,
                tip.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ssb.setSpan(
                AbsoluteSizeSpan(tipTextSize.toInt()),
                0,
                tip.length,
                SPAN_INCLUSIVE_EXCLUSIVE
        )
        val resultText = SpannableStringBuilder()
        resultText.append(ssb)
        resultText
    }
}

fun TextView.payTips(
        tip: CharSequence,
        articleItem: ArticleItem,
        tipTextSize: Float,
        radius: Int
) {
    // This uses the same check as the ArticleItem version, but it writes the result into this
    // TextView instead of returning it.
    if (articleItem.goodsID.isNullOrEmpty()) {
        text = articleItem.title
    } else {
        //文章标题
        val title: CharSequence = articleItem.title
        val text = "$tip$title"
        val ssb = SpannableStringBuilder(text)
        ssb.setSpan(
                RadiusBackgroundSpan(
                        context = context,
                        bgColor = 0xFFF49525.toInt(),
                        textColor = 0xFFFFFFFF.toInt(),
                        radius = radius,
                        height = context.resources.getDimensionPixelSize(R.dimen.pay_mark_height)
                ),
                0,
                tip.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ssb.setSpan(
                AbsoluteSizeSpan(tipTextSize.toInt()),
                0,
                tip.length,
                SPAN_INCLUSIVE_EXCLUSIVE
        )
        val resultText = SpannableStringBuilder()
        resultText.append(ssb)
        setText(resultText)
    }
}
