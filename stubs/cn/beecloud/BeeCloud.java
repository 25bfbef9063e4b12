// Stand-in for the BeeCloud pay SDK's BeeCloud (cn.beecloud), not the vendor SDK. Keeps the keys.
package cn.beecloud;

public class BeeCloud {
    private static boolean sandbox;
    private static String appId;
    private static String appSecret;

    public static void setSandbox(boolean isSandbox) {
        sandbox = isSandbox;
    }

    public static boolean isSandbox() {
        return sandbox;
    }

    public static void setAppIdAndSecret(String id, String secret) {
        appId = id;
        appSecret = secret;
    }

    public static String getAppId() {
        return appId;
    }
}
