package com.example.cmedia.raw.other;

import android.os.CountDownTimer;

/**
 * A countdown of millisInFuture ms that calls onTick every countDownInterval ms and onFinish at
 * its end (the pay dialogs' "back in n seconds").
 */
public abstract class CountDownTimerUtil extends CountDownTimer {

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
