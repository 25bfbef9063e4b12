/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hexadecimal.
 */
package com.sytavel.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5Util {

    /**
     * 字符串（UTF-8）的MD5，32位小写十六进制
     */
    public static String getMD5Str(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps signed bytes to 0–255, and %02x pads to two digits. For
                // example, -1 gives "ff" and 5 gives "05", for 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Unchecked because every Java platform is required to provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
