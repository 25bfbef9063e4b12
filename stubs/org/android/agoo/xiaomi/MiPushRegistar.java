// Stand-in for the Umeng/agoo Xiaomi push channel registrar (org.android.agoo.xiaomi.MiPushRegistar), not the vendor SDK.
// Records the app id and key the channel was registered with; no vendor push service exists in this build.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    private static String appId;
    private static String appKey;

    public static void register(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }
}
