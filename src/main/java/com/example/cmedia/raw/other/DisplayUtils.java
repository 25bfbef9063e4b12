package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures.
 */
public class DisplayUtils {

    /**
     * The screen height less the navigation bar.
     */
    public static int rejectedNavHeight(Context context) {
        // Subtracts the platform's navigation_bar_height dimen from the display height.
        Resources res = context.getResources();
        int height = res.getDisplayMetrics().heightPixels;
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // An id of 0 means the resource was not found and counts as no bar; Math.max keeps the
        // result from going below zero.
        int nav = id > 0 ? res.getDimensionPixelSize(id) : 0;
        return Math.max(0, height - nav);
    }
}
