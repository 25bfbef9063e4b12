// Stand-in for EaseIMKit's EaseSmileUtils (com.hyphenate.easeui.utils), not the vendor SDK.
// This build has no emoji images, so the text is returned as a Spannable unchanged.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
