// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize), not the vendor SDK.
// Keeps the platform keys it is given.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String[]> KEYS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("qq", new String[]{appId, appKey});
    }

    /** {id, secret} given for "weixin" or "qq", or null. */
    public static String[] getKeys(String platform) {
        return KEYS.get(platform);
    }
}
