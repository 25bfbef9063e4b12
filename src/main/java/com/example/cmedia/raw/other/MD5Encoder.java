package com.example.cmedia.raw.other;

/**
 * MD5 of a text as 32 upper-case hex digits; null for a null text.
 */
public class MD5Encoder {
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Md5Encryption.md5(text).toUpperCase();
    }
}
