/*
 * Reads display sizes in pixels. Width and height come from the context's display metrics, the
 * status and navigation bar heights from the platform's named dimen resources, and the ActionBar
 * height from the current theme.
 */
package com.sytavel.ums.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;

/**
 * 屏幕、状态栏、导航栏与标题栏尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        return getDimenByName(activity, "status_bar_height");
    }

    public static int getNavBarHeight(Activity activity) {
        return getDimenByName(activity, "navigation_bar_height");
    }

    /**
     * 标题栏（ActionBar）高度，取主题的 actionBarSize
     */
    public static int getActionBarHeight(Activity activity) {
        // The TypedArray is recycled in finally; an unset attribute gives 0.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static int pxToDpInt(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds by adding 0.5, e.g. 100px at density 3 gives 33.
        return (int) (px / density + 0.5f);
    }

    private static int getDimenByName(Context context, String name) {
        // getIdentifier returns 0 when the platform has no such dimen, and the height then falls
        // back to 0.
        int resId = context.getResources().getIdentifier(name, "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
