// Stand-in for the Umeng/agoo OPPO push channel registrar (org.android.agoo.oppo.OppoRegister), not the vendor SDK.
// Records the app id and key the channel was registered with; no vendor push service exists in this build.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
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
