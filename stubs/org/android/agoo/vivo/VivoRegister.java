// Stand-in for the Umeng/agoo vivo push channel registrar (org.android.agoo.vivo.VivoRegister), not the vendor SDK.
// Records that the channel was asked to register; no vendor push service exists in this build.
package org.android.agoo.vivo;

public class VivoRegister {
    private static boolean registered;

    public static void register(android.content.Context context) {
        registered = context != null;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
