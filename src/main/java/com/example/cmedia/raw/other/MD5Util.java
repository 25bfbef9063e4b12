/*
 * Turns a string into its MD5 digest as 32 lowercase hex characters, or returns null if anything
 * throws.
 */
package com.example.cmedia.raw.other;

import java.security.MessageDigest;

public class MD5Util {

    private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    private static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }
        return resultSb.toString();
    }

    private static String byteToHexString(byte b) {
        // Java bytes are signed, so adding 256 maps them to 0..255: byte -1 becomes 255, giving d1
        // 15 and d2 15, so "ff".
        int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;

        return hexDigits[d1] + hexDigits[d2];
    }

    public static String MD5Encode(String origin, String charsetname) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset name uses the platform default encoding; an unknown name
            // throws, and the method returns null.
            if (charsetname == null || "".equals(charsetname))
                resultString =  byteArrayToHexString(md.digest(resultString.getBytes()));
            else
                resultString =  byteArrayToHexString(md.digest(resultString
                        .getBytes(charsetname)));
        } catch (Exception exception) {
            resultString = null;
        }
        return resultString;
    }

}
