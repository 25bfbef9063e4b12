/*
 * Keeps one shared Retrofit, built lazily on the first getInstance call with the BASE_URL current
 * at that moment; reset drops it so the next call rebuilds it. Every request passes through three
 * interceptors: one stores received cookies, one adds stored cookies, and one picks the timeouts.
 * Callbacks are posted to the main thread.
 */
package com.sytavel.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 实例工厂：地址取自 HttpUrl.BASE_URL，切换地址后调用 reset() 重建
 */
public class RetrofitFactory {

    /**
     * 3秒超时
     */
    public static boolean threeSecondTimeout = false;
    /**
     * Kept until reset is called; changing BASE_URL alone does not affect an instance that is
     * already built.
     */
    private static Retrofit mRetrofit;
    public static Context sContext;

    /**
     * Only records the latest context in sContext; the context does not change which instance is
     * returned.
     */
    public static Retrofit getInstance(Context context) {
        sContext = context;
        return getInstance();
    }

    public static synchronized Retrofit getInstance() {
        if (mRetrofit == null) {
            // Dates are read and written with this pattern, e.g. "2000-01-31 08:05:00".
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            //添加cookie拦截器
            okHttpClientBuilder
                    .addInterceptor(new ReceivedCookiesInterceptor())
                    .addInterceptor(new AddCookiesInterceptor())
                    .addInterceptor(new DynamicTimeoutInterceptor());

            OkHttpClient client = okHttpClientBuilder.build();

            // Callbacks answer on the main thread, as Retrofit does on a device.
            mRetrofit = new Retrofit.Builder().callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                    .baseUrl(HttpUrl.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return mRetrofit;
    }

    /**
     * 丢弃当前实例，下次 getInstance 时按新的 BASE_URL 重建
     */
    public static synchronized void reset() {
        mRetrofit = null;
    }

    /**
     * threeSecondTimeout 为 true 时连接与读取超时 3 秒，否则 30 秒
     */
    public static class DynamicTimeoutInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request req = chain.request();
            // The flag is read on each request, so changing it applies to the next request without
            // calling reset.
            if (threeSecondTimeout) {
                return chain
                        .withConnectTimeout(3, TimeUnit.SECONDS)
                        .withReadTimeout(3, TimeUnit.SECONDS)
                        .proceed(req);
            } else {
                return chain
                        .withConnectTimeout(30, TimeUnit.SECONDS)
                        .withReadTimeout(30, TimeUnit.SECONDS)
                        .proceed(req);
            }
        }
    }
}
