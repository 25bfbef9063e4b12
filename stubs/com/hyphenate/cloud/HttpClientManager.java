// Stand-in for the Easemob IM SDK's HttpClientManager (com.hyphenate.cloud), not the vendor SDK:
// one HTTP request over HttpURLConnection, answered with its status and body.
package com.hyphenate.cloud;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpClientManager {
    public static final String Method_GET = "GET";
    public static final String Method_POST = "POST";
    public static final String Method_PUT = "PUT";
    public static final String Method_DELETE = "DELETE";

    public static HttpResponse httpExecute(String url, Map<String, String> headers, String body, String method)
            throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod(method);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = conn.getResponseCode();
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        String content = "";
        if (in != null) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            content = buf.toString("UTF-8");
        }
        conn.disconnect();
        return new HttpResponse(code, content);
    }
}
