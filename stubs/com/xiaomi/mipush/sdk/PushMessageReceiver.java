// Stand-in for Xiaomi push's PushMessageReceiver (com.xiaomi.mipush.sdk), not the vendor SDK.
// onReceive turns the broadcast into a MiPushMessage (extras "content", "title", "description",
// "message_id") and dispatches on the extra "event": "clicked", "arrived", or a pass-through
// message otherwise.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(intent.getStringExtra("content"));
        message.setTitle(intent.getStringExtra("title"));
        message.setDescription(intent.getStringExtra("description"));
        message.setMessageId(intent.getStringExtra("message_id"));
        String event = intent.getStringExtra("event");
        if ("clicked".equals(event)) {
            onNotificationMessageClicked(context, message);
        } else if ("arrived".equals(event)) {
            onNotificationMessageArrived(context, message);
        } else {
            onReceivePassThroughMessage(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
