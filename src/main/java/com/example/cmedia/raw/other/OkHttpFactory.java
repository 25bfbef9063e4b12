/*
 * Builds OkHttp clients with one shared setup: an optional signing interceptor, a logging
 * interceptor, 10-second read and connect timeouts, and a connection pool. Each call makes a new
 * builder, pool and client, so clients from separate calls share no connections.
 */
package com.example.cmedia.raw.other;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class OkHttpFactory {
    public static final int TIME_OUT = 10000;

    /**
     * 获取带有签名的OKHTTP CLIENT
     * <p>若无需签名请用 {@link #getClientNoSign()}</p>
     */
    public static OkHttpClient getClient() {
        return getBuilder(true).build();
    }

    /**
     * 获取无签名的OKHTTP CLIENT
     */
    public static OkHttpClient getClientNoSign() {
        return getBuilder(false).build();
    }

    public static OkHttpClient.Builder getBuilder(boolean needSign) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (needSign) {
            // Added before logging, so the logging interceptor sees the request as the signing
            // interceptor passes it on.
            builder.addInterceptor(new SignInterceptor());
        }
        builder.addInterceptor(new LoggingInterceptor());

        builder.readTimeout(TIME_OUT, TimeUnit.MILLISECONDS);
        builder.connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS);
        // Keeps up to 32 idle connections, each for at most 5 minutes.
        builder.connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES));
        return builder;
    }
}
