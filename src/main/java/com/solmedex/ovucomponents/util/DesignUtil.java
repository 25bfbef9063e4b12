package com.solmedex.ovucomponents.util;

import android.content.Context;

/**
 * Unit conversions for the cards' layout code.
 */
public class DesignUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
