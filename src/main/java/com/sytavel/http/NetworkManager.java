/*
 * Builds one shared Retrofit instance and a singleton holder for it. Gson parses dates as
 * "yyyy-MM-dd HH:mm:ss", and OkHttp is set up with a per-host in-memory cookie jar and a 100 MB
 * disk cache. A cache interceptor serves from cache when offline and stamps a one-day max-age
 * otherwise, followed by the cookie and dynamic-timeout interceptors. The public intercept method
 * picks per-call timeouts from the static threeSecondTimeout flag.
 */
package com.sytavel.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sytavel.MyApplication;
import com.sytavel.ums.util.NetworkUtils;
import com.sytavel.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络框架封装
 */
public class NetworkManager {

    /**
     * 3秒超时
     */
    public static boolean threeSecondTimeout = false;
    /**
     * Built on the first call to getInstance(Context) and reused afterwards, so later calls do not
     * change its settings.
     */
    private static Retrofit mRetrofit;
    private static Context sContext;

    private Retrofit getInstance(Context context) {
        if (mRetrofit == null) {
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder
                    .readTimeout(5000, TimeUnit.SECONDS)
                    .writeTimeout(5000, TimeUnit.SECONDS)
                    .connectTimeout(5000, TimeUnit.SECONDS)
                    .cookieJar(new CookieJar() {
                        // Keyed by host. A later response's cookie list replaces the stored one
                        // rather than merging with it, so cookies A then B leave only B.
                        private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>(16);

                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            cookieStore.put(url.host(), cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            List<Cookie> cookies = cookieStore.get(url.host());

                            // OkHttp needs a non-null list, so a host with no stored cookies gets
                            // an empty one.
                            return cookies == null ? new ArrayList<>() : cookies;
                        }
                    });
            //缓存
            File cacheFile = FileUtils.getInstance().getCacheFolder();
            //缓存大小100M
            Cache cache = new Cache(cacheFile, 100 * 1024 * 1024);
            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    if (!NetworkUtils.isNetwork(MyApplication.getgAppContext())) {
                        request = request.newBuilder()
                                .cacheControl(CacheControl.FORCE_CACHE)
                                .build();
                        return chain.proceed(request);
                    }
                    Response originalResponse = chain.proceed(request);
                    return originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + 86400)//设置缓存时间
                            .removeHeader("Pragma")
                            .build();
                }
            };
            // Registered both as an application and a network interceptor. In the network position
            // its header rewrite decides what the cache stores. Application interceptors run in
            // the order added, so this one comes before the cookie and timeout interceptors.
            okHttpClientBuilder
                    .cache(cache)
                    .addInterceptor(interceptor)
                    .addNetworkInterceptor(interceptor);
            //添加cookie拦截器
            okHttpClientBuilder
                    .addInterceptor(new ReceivedCookiesInterceptor())
                    .addInterceptor(new AddCookiesInterceptor())
                    .addInterceptor(new RetrofitFactory.DynamicTimeoutInterceptor());

            OkHttpClient client = okHttpClientBuilder.build();

            // Retrofit requires the base URL to end in "/"; service paths resolve below it.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl("http://192.168.0.19:5014/ovu-zuul/ovu-im/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build();
        }
        return mRetrofit;
    }

    /**
     * The instance is created when SingletonHolder is first loaded, which the JVM does once.
     */
    public static NetworkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final NetworkManager INSTANCE = new NetworkManager();
    }

    /**
     * Per-call timeouts override the client ones: 3 seconds when the flag is set, otherwise 30,
     * for connect and read only. The flag is read on every call, so changing it affects later
     * requests.
     */
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request req = chain.request();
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
