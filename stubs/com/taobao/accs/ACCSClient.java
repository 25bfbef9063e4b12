// Stand-in for the ACCS push channel's ACCSClient (com.taobao.accs), not the vendor SDK.
// Keeps the configurations it is given, by tag.
package com.taobao.accs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ACCSClient {
    private static final Map<String, AccsClientConfig> CONFIGS = new HashMap<>();

    public static void init(Context context, AccsClientConfig config) {
        if (config.getAppKey() == null) {
            throw new IllegalArgumentException("appKey is null");
        }
        CONFIGS.put(config.getTag(), config);
    }

    public static AccsClientConfig getConfig(String tag) {
        return CONFIGS.get(tag);
    }
}
