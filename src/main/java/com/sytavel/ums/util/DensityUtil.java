/*
 * Converts between dp and pixels and reads the screen width from the system Resources, so no
 * Context is needed; each conversion rounds by adding 0.5 before truncating, e.g. 100px at density
 * 3 gives 33.3 + 0.5, so 33.
 */
package com.sytavel.ums.util;

import android.content.res.Resources;

/**
 * 尺寸换算（按系统显示参数，不需要 Context）
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
