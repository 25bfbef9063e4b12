/*
 * Adds one Cookie header for each entry saved in pref_cookies to every outgoing request, and sends
 * the request unchanged when nothing is saved.
 */
package com.sytavel.http;

import com.sytavel.utils.SPUtils;

import java.io.IOException;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把 SP 中 pref_cookies 保存的 cookie（如登录后的 token=…）加到每个请求上
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // ReceivedCookiesInterceptor keeps this set as name=value pairs, one per cookie name.
        Set<String> cookies = SPUtils.getStringSet("pref_cookies");
        if (cookies != null) {
            for (String cookie : cookies) {
                builder.addHeader("Cookie", cookie);
            }
        }
        return chain.proceed(builder.build());
    }
}
