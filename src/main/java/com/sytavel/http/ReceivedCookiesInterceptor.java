/*
 * Stores cookies from every response's Set-Cookie headers in pref_cookies. Only the name=value
 * part is kept, and a saved cookie with the same name is replaced, so AddCookiesInterceptor sends
 * the latest value. Attributes such as Path or Expires are dropped.
 */
package com.sytavel.http;

import com.sytavel.utils.SPUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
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
            // The saved set is copied before changes, so the set read from preferences is not
            // edited in place.
            Set<String> cookies = saved == null ? new HashSet<>() : new HashSet<>(saved);
            for (String header : headers) {
                // Example: "token=abc; Path=/; HttpOnly" is stored as "token=abc".
                String pair = header.split(";")[0];
                String name = cookieName(pair);
                for (Iterator<String> it = cookies.iterator(); it.hasNext(); ) {
                    if (cookieName(it.next()).equals(name)) {
                        it.remove();
                    }
                }
                cookies.add(pair);
            }
            SPUtils.putStringSet("pref_cookies", cookies);
        }
        return originalResponse;
    }

    private static String cookieName(String pair) {
        int eq = pair.indexOf('=');
        // A pair without '=' is treated as its own name.
        return eq < 0 ? pair : pair.substring(0, eq);
    }
}
