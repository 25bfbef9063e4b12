/*
 * Click listener that drops repeat clicks on the same view within intervalTime milliseconds (700
 * by default) and passes the rest to onClickDeWeight. A click on a different view always passes.
 */
package com.example.cmedia.raw.other;

import android.view.View;

public abstract class OnClickDeWeight implements View.OnClickListener {
    private View lastView = null;
    private long lastTime = 0;
    private long intervalTime = 700;
    // 当关于提交的按钮的话 需要早点锁住 防止 多次点击
    private boolean isLock = false;

    public OnClickDeWeight(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public OnClickDeWeight(long intervalTime, boolean isLock) {
        this.isLock = isLock;
        this.intervalTime = intervalTime;
    }

    public OnClickDeWeight() {
    }

    public OnClickDeWeight(boolean isLock) {
        this.isLock = isLock;
    }

    @Override
    public void onClick(View view) {
        long toTime = System.currentTimeMillis();
        if (lastTime == 0) {
            lastTime = toTime;
        }
        if (view == lastView) {
            // Example with 700: a click at 1000 passes and one at 1500 is dropped. At 1800 a click
            // passes without isLock, 800 after 1000. With isLock the drop moved lastTime to 1500,
            // so the gap is 300 and the click is dropped too.
            if (toTime - lastTime < intervalTime) {
                if (isLock) {// 如果加锁 重置时间
                    lastTime = toTime;
                }
                return;
            }
            onClickDeWeight(view);
        } else {
            onClickDeWeight(view);
        }
        lastView = view;
        lastTime = toTime;
    }

    public abstract void onClickDeWeight(View view);
}
