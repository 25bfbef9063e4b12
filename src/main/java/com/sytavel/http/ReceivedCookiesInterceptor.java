package com.sytavel.http;

import com.sytavel.utils.SPUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 把响应 Set-Cookie 中的 cookie（name=value 部分）加入 SP 的 pref_cookies
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        List<String> headers = originalResponse.headers("Set-Cookie");
        if (!headers.isEmpty()) {
            Set<String> saved = SPUtils.getStringSet("pref_cookies");
            Set<String> cookies = saved == null ? new HashSet<>() : new HashSet<>(saved);
            for (String header : headers) {
                cookies.add(header.split(";")[0]);
            }
            SPUtils.putStringSet("pref_cookies", cookies);
        }
        return originalResponse;
    }
}
