// Stand-in for EaseIMKit's EaseEditTextUtils (com.hyphenate.easeui.utils), not the vendor SDK.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class EaseEditTextUtils {

    /**
     * Shortens the text so that it fits the width while the keyword stays visible: text before the
     * keyword is cut and replaced by "...".
     */
    public static String ellipsizeString(TextView textView, String text, String keyword, int width) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword) || width <= 0) {
            return text;
        }
        TextPaint paint = textView.getPaint();
        if (paint.measureText(text) <= width) {
            return text;
        }
        int at = text.indexOf(keyword);
        if (at <= 0) {
            return text;
        }
        String tail = text.substring(at);
        int start = at;
        while (start > 0 && paint.measureText("..." + text.substring(start - 1, at) + tail) <= width) {
            start--;
        }
        return "..." + text.substring(start);
    }

    /** The text with each occurrence of the keyword coloured. */
    public static SpannableStringBuilder highLightKeyword(Context context, String text, String keyword) {
        SpannableStringBuilder b = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return b;
        }
        int from = 0;
        int at;
        while ((at = text.indexOf(keyword, from)) >= 0) {
            b.setSpan(new ForegroundColorSpan(Color.rgb(0x40, 0x5e, 0xe8)), at, at + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = at + keyword.length();
        }
        return b;
    }
}
