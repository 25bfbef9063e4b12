package com.example.cmedia.raw.other;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits a URL's query into its parameters and joins parameters back into a query.
 */
public class AnalysisURLUti {

    /**
     * The parameters of url's query ("a=1&b=2" after the "?", up to a "#"), in their order. With
     * decode the values are URL-decoded, else kept as written. A key without "=" maps to "".
     */
    public static Map<String, String> getUrlParam(String url, boolean decode) {
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            if (decode) {
                try {
                    value = URLDecoder.decode(value, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            params.put(key, value);
        }
        return params;
    }

    /**
     * "k1=v1&k2=v2" from the map, values as they are; "" for an empty or null map.
     */
    public static String insertParam(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return query.toString();
    }
}
