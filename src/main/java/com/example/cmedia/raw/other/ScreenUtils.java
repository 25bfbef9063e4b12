/*
 * Converts between dp and px using the display density from the context's resources; a null
 * context returns -1 instead of converting.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

public class ScreenUtils {
    private ScreenUtils(){
        throw new AssertionError();
    }
    public static float dpToPx(Context context, float dp) {
        if (context == null) {
            return -1;
        }
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float pxToDp(Context context, float px) {
        if (context == null) {
            return -1;
        }
        return px / context.getResources().getDisplayMetrics().density;
    }
    /**
     * Rounds half up for positive input: at density 2.0, 10.3 dp gives 20.6 + 0.5 → 21. The result
     * is still returned as a float.
     */
    public static float dpToPxInt(Context context, float dp) {
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    public static float pxToDpCeilInt(Context context, float px) {
        return (int) (pxToDp(context, px) + 0.5f);
    }
}
