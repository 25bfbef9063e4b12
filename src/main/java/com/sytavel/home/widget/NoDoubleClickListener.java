/*
 * Wraps a click listener so that clicks less than 800 ms after the last accepted click are
 * dropped; accepted clicks run later through a main-thread Handler.
 */
package com.sytavel.home.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Function: 防暴防抖
 */
public class NoDoubleClickListener implements View.OnClickListener {
    // 上次点击时间
    private long lastClickTime = 0;

    // 最小间隔
    private static final long MIN_CLICK_INTERVAL = 800; // 毫秒

    // 包装的点击事件
    private final View.OnClickListener wrappedListener;

    // 主线程 Handler
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 构造方法，允许通过传递外部的 OnClickListener 来使用
     *
     * @param listener 用户提供的点击事件
     */
    public NoDoubleClickListener(View.OnClickListener listener) {
        this.wrappedListener = listener;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Only accepted clicks update lastClickTime: clicks at 1000, 1500 and 1900 ms pass, drop,
        // pass, since 500 < 800 and 900 >= 800.
        if (currentTime - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = currentTime;
            // 在主线程中执行点击事件
            handler.post(() -> wrappedListener.onClick(v));
        }
    }
}
