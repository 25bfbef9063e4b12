/*
 * Converts between dp and px by screen density, rounding half up: 10 dp at density 1.5 gives (int)
 * 15.5, which is 15.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

/**
 * dp and px conversions.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
