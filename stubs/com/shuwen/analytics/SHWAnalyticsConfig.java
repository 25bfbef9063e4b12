// Stand-in for the Shuwen analytics SDK's SHWAnalyticsConfig (com.shuwen.analytics), not the vendor SDK.
package com.shuwen.analytics;

public class SHWAnalyticsConfig {
    private final String logServer;

    private SHWAnalyticsConfig(String logServer) {
        this.logServer = logServer;
    }

    public String getLogServer() {
        return logServer;
    }

    public static class Builder {
        private String logServer;

        public Builder logServer(String server) {
            logServer = server;
            return this;
        }

        public SHWAnalyticsConfig build() {
            return new SHWAnalyticsConfig(logServer);
        }
    }
}
