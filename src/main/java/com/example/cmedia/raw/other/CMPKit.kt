/*
 * Tints a divider image with either a custom title colour from JSON config or the default tint
 * colour. It can also set the title text to dark grey, and it always makes the line visible.
 */
package com.example.cmedia.raw.other

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object CMPKit {
    @JvmStatic
    fun showLine(titleTV: TextView?, lineView: ImageView, other_field:JSONObject?,item: ComponentItem?, blackTitle:Boolean = false) {
        if (other_field != null) {
            // A title_color_type of 1 selects the configured title_color. parseColor throws
            // IllegalArgumentException if that value is malformed.
            val color = if (other_field.optInt("title_color_type") == 1) // 0默认，1自定义
                Color.parseColor(other_field.optString("title_color") ?: "#000000")
            else
                DefaultBgUtil.getTintColor(lineView.context)
            lineView.setColorFilter(color)
        }

        if(blackTitle && titleTV != null)
            titleTV.setTextColor(android.graphics.Color.parseColor("#333333"))

        lineView.visibility = View.VISIBLE
    }
}
