// Stand-in for Umeng common's UMConfigure (com.umeng.commonsdk), not the vendor SDK.
// Keeps the app key, channel and consent it is given; no statistics leave the process.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Each call only stores its arguments in static fields. preInit and init both overwrite the stored
 * key and channel, so the last call wins.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String appKey;
    private static String channel;
    private static String pushSecret;
    private static int deviceType;
    private static boolean logEnabled;
    private static boolean preInited;
    private static boolean inited;
    private static boolean policyGranted;

    public static void preInit(Context context, String key, String ch) {
        appKey = key;
        channel = ch;
        preInited = true;
    }

    public static void init(Context context, String key, String ch, int type, String secret) {
        appKey = key;
        channel = ch;
        deviceType = type;
        pushSecret = secret;
        inited = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static boolean isInit() {
        return inited;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }
}
