// Stand-in for Umeng push's UTrack (com.umeng.message), not the vendor SDK.
// Counts the message events it is told about in this process; nothing is sent anywhere.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static UTrack instance;
    private int clicks;
    private int dismissals;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        clicks++;
    }

    public void trackMsgDismissed(UMessage msg) {
        dismissals++;
    }

    public int getClickCount() {
        return clicks;
    }

    public int getDismissCount() {
        return dismissals;
    }
}
