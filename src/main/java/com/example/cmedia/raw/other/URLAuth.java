package com.example.cmedia.raw.other;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Signed links of the video CDN. EncrptMode reads the signing settings the server sends
 * AES-encrypted (with the configured key and iv); encode adds the auth_key parameter to a link:
 * "timestamp-rand-0-md5(path-timestamp-rand-0-key)".
 */
public class URLAuth {
    private static final long TTL_SECONDS = 3600;
    private static final long LIVE_TTL_SECONDS = 86400;

    /**
     * The signing settings, or null when there are none or they cannot be read.
     */
    public static AuthMode EncrptMode(String encrypt, String key, String iv) {
        if (TextUtils.isEmpty(encrypt) || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return null;
        }
        String plain = AesCBC.getInstance().decrypt(encrypt, "utf-8", key, iv, true);
        if (TextUtils.isEmpty(plain)) {
            return null;
        }
        AuthMode mode = new AuthMode();
        try {
            JSONObject json = new JSONObject(plain);
            mode.type = json.optString("type", "A");
            mode.key = json.optString("key");
        } catch (Exception e) {
            mode.key = plain;
        }
        mode.code = mode.key;
        return TextUtils.isEmpty(mode.key) ? null : mode;
    }

    /**
     * The link signed with the mode (unchanged without one). A live link stays valid a day,
     * others an hour; https switches the link to https.
     */
    public static String encode(AuthMode mode, String url, boolean live, boolean https) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (https && url.startsWith("http://")) {
            url = "https://" + url.substring("http://".length());
        }
        if (mode == null || TextUtils.isEmpty(mode.key)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        long timestamp = System.currentTimeMillis() / 1000 + (live ? LIVE_TTL_SECONDS : TTL_SECONDS);
        String rand = UUID.randomUUID().toString().replace("-", "");
        String path = uri.getPath() == null ? "/" : uri.getPath();
        String hash = MD5Encoder.encode(path + "-" + timestamp + "-" + rand + "-0-" + mode.key).toLowerCase();
        return uri.buildUpon().appendQueryParameter("auth_key", timestamp + "-" + rand + "-0-" + hash).build().toString();
    }
}
