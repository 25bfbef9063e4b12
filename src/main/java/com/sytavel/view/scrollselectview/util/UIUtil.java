package com.sytavel.view.scrollselectview.util;

import android.content.Context;

/**
 * Unit conversion for the time selection view.
 */
public class UIUtil {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
