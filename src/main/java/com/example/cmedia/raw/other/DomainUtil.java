package com.example.cmedia.raw.other;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The host of an address ("" when it has none).
 */
public class DomainUtil {

    public static String getDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host != null ? host : "";
    }
}
