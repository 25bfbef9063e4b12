/*
 * Each call to getOkHttpClient builds a fresh OkHttpClient, so callers share no connection pool.
 */
package com.example.cmedia.raw.other;

import okhttp3.OkHttpClient;

public class GlobalOkHttp {
    public GlobalOkHttp() {

    }

    public static OkHttpClient getOkHttpClient() {
        return new OkHttpClient();
    }
}
