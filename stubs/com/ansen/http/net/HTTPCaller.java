// Stand-in for ansen http (com.ansen.http), not the library: the shared HTTP caller; the app only
// gives it its settings (nothing in the app sends a request through it).
package com.ansen.http.net;

import com.ansen.http.entity.HttpConfig;

public class HTTPCaller {
    private static HTTPCaller instance;
    private HttpConfig httpConfig = new HttpConfig();

    public static synchronized HTTPCaller getInstance() {
        if (instance == null) instance = new HTTPCaller();
        return instance;
    }

    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }
}
