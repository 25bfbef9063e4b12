// Stand-in for the Easemob IM SDK's EMNotificationIntentReceiver (com.hyphenate.notification.core),
// not the vendor SDK. onReceive reads extras "title", "content", "extras", "need_notification"
// (default true) and "clicked", and hands them to onNotifyMessageArrived or onNotificationClick.
package com.hyphenate.notification.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.notification.EMNotificationMessage;

public class EMNotificationIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EMNotificationMessage message = new EMNotificationMessage(intent.getStringExtra("title"),
                intent.getStringExtra("content"), intent.getStringExtra("extras"),
                intent.getBooleanExtra("need_notification", true));
        if (intent.getBooleanExtra("clicked", false)) {
            onNotificationClick(context, message);
        } else {
            onNotifyMessageArrived(context, message);
        }
    }

    public void onNotifyMessageArrived(Context context, EMNotificationMessage message) {
    }

    public void onNotificationClick(Context context, EMNotificationMessage message) {
    }
}
