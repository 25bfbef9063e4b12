/*
 * Returns the text as a SpannableString with every case-insensitive occurrence of the keyword
 * coloured from a resource.
 */
package com.sytavel.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.sytavel.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索结果里的关键字高亮
 */
public class KeysMatchUtils {

    /**
     * text中所有与keyword相同的片段（不区分大小写）标成高亮色
     */
    public static SpannableString matcherSearchText(Context context, String text, String keyword) {
        // Null text becomes an empty spannable, so callers always get a non-null result.
        SpannableString ss = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return ss;
        }
        int color = ContextCompat.getColor(context, R.color.utils_search_key_color);
        // Pattern.quote makes characters such as "." or "+" in the keyword match literally.
        Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(ss);
        while (m.find()) {
            // Each match gets its own span object, because setting one span again would move it.
            // Matches do not overlap: "aaa" with keyword "aa" colours only the first two
            // characters.
            ss.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
