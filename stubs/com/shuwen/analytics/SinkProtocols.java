// Stand-in for the Shuwen analytics SDK's SinkProtocols (com.shuwen.analytics), not the vendor SDK.
// Keeps the config supplier; events stay in the process (see SHWAnalytics).
package com.shuwen.analytics;

import android.app.Application;

import com.shuwen.analytics.util.Supplier;

public class SinkProtocols {
    private static Supplier<SHWAnalyticsConfig> supplier;

    public static void create(Application app, Supplier<SHWAnalyticsConfig> configSupplier) {
        supplier = configSupplier;
    }

    public static SHWAnalyticsConfig currentConfig() {
        return supplier == null ? null : supplier.get();
    }
}
