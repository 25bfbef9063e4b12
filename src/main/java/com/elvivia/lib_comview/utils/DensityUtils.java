/*
 * Converts between dp and px using the display density, and adds 0.5f before the int cast to round
 * to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.elvivia.lib_comview.utils;

import android.content.Context;

/**
 * dp与px互转
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
