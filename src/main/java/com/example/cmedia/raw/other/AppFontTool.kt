/*
 * Applies one shared custom typeface to a TextView and disables font padding, only when the
 * use_custom_font string resource equals "1".
 */
package com.example.cmedia.raw.other

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.example.cmedia.R

/**
 * 配置开启时为TextView设置自定义字体，并设置 includeFontPadding=false
 */
fun TextView.setTextViewFont() {
    val contextx = context
    if ("1" == contextx.resources.getString(R.string.use_custom_font)) {
        try {
            // Loaded through the application context and cached, and a null result is retried on
            // the next call.
            if (myFont == null) {
                myFont = ResourcesCompat.getFont(
                    contextx.applicationContext,
                    R.font.app_font
                )
            }
            setTypeface(myFont)
            includeFontPadding = false
        } catch (ignored: Exception) {
        }
    }
}

private var myFont: Typeface? = null
