/*
 * Receives Easemob push callbacks and only logs them. Each arriving message is logged, and for a
 * message that asks for no notification its extras are logged as pass-through data; notification
 * taps are logged too, and nothing is shown or opened here.
 */
package com.sytavel.home.service;

import android.content.Context;
import android.util.Log;

import com.hyphenate.notification.EMNotificationMessage;
import com.hyphenate.notification.core.EMNotificationIntentReceiver;

/**
 * Easemob push notification receiver
 */
public class EasemobReceiver extends EMNotificationIntentReceiver {
    public static final String TAG = "applog";

    @Override
    public void onNotifyMessageArrived(Context context, EMNotificationMessage message) {
        Log.i(TAG, "收到消息---notificationMessage：" + message.toString());
        if (!message.isNeedNotification()) {
            // 收到的是透传消息，不做弹窗和响铃处理
            Log.i(TAG, "收到透传消息---params：" + message.getExtras());
        }
    }

    @Override
    public void onNotificationClick(Context context, EMNotificationMessage message) {
        Log.i(TAG, "点击通知消息---：" + message.toString());
    }
}
