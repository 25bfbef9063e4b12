// Stand-in for Umeng push's UmengMessageHandler (com.umeng.message), not the vendor SDK.
// The default handling only records the last message of each kind.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    private UMessage lastNotification;
    private UMessage lastCustom;

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        lastNotification = msg;
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
        lastCustom = msg;
    }

    public UMessage getLastNotification() {
        return lastNotification;
    }

    public UMessage getLastCustom() {
        return lastCustom;
    }
}
