/*
 * Wraps the platform Base64 with NO_WRAP, so encoded text has no line breaks and decoding expects
 * the same form.
 */
package com.sytavel.utils;

import android.util.Base64;

/**
 * Base64编解码（不换行）
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }
}
