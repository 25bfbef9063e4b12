// Stand-in for the Umeng/agoo Huawei push channel registrar (org.android.agoo.huawei.HuaWeiRegister), not the vendor SDK.
// Records that the channel was asked to register; no vendor push service exists in this build.
package org.android.agoo.huawei;

public class HuaWeiRegister {
    private static boolean registered;

    public static void register(android.app.Application context) {
        registered = context != null;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
