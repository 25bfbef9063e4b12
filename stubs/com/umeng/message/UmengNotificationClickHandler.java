// Stand-in for Umeng push's UmengNotificationClickHandler (com.umeng.message), not the vendor SDK.
// launchApp starts the app's launcher activity; openActivity starts the activity the message names.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

/**
 * openActivity does nothing when no activity is named and copies each extra pair as a string
 * extra. dismissNotification has an empty body here.
 */
public class UmengNotificationClickHandler {

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openActivity(Context context, UMessage msg) {
        if (msg == null || TextUtils.isEmpty(msg.activity)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, msg.activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (msg.extra != null) {
            for (java.util.Map.Entry<String, String> e : msg.extra.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        context.startActivity(intent);
    }

    public void dismissNotification(Context context, UMessage msg) {
    }
}
