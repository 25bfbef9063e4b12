// Stand-in for the Shuwen analytics SDK's SHWAnalytics (com.shuwen.analytics), not the vendor SDK.
// Nothing is sent: the config is kept and events are recorded in memory.
package com.shuwen.analytics;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SHWAnalytics {
    private static SHWAnalyticsConfig config;
    private static final List<String> EVENTS = new ArrayList<>();

    public static void init(Application app, SHWAnalyticsConfig cfg) {
        config = cfg;
    }

    public static boolean isInited() {
        return config != null;
    }

    public static synchronized void onEvent(String name, Map<String, String> params) {
        EVENTS.add(name + (params == null ? "" : params.toString()));
    }

    public static synchronized List<String> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
