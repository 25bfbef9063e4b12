/*
 * Global double-click guard: isFastClick returns true when it is called within 1000 ms of the last
 * accepted click. Only accepted clicks update the stored time, so rapid taps do not extend the
 * window.
 */
package com.elvivia.lib_comview.utils;

/**
 * 防止重复点击：两次点击间隔小于MIN_CLICK_DELAY_TIME时算作快速点击。
 */
public class CountDownTimer {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean fast = curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!fast) {
            lastClickTime = curClickTime;
        }
        return fast;
    }
}
