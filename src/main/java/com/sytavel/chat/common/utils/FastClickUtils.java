/*
 * Detects repeat clicks with one static record of the last view id and click time, shared by every
 * caller, so a click on another view resets the check.
 */
package com.sytavel.chat.common.utils;

import android.view.View;

/**
 * 防止同一控件的连续点击
 */
public class FastClickUtils {
    private static int lastViewId;
    private static long lastClickTime;

    /**
     * 同一控件在 interval 毫秒内的再次点击返回 true
     */
    public static boolean isFastClick(View view, long interval) {
        int id = view == null ? 0 : view.getId();
        long now = System.currentTimeMillis();
        // With interval 500, the same view clicked at 1000 ms and again at 1300 ms gives true; a
        // null view counts as id 0.
        boolean fast = id == lastViewId && now - lastClickTime < interval;
        lastViewId = id;
        lastClickTime = now;
        return fast;
    }
}
