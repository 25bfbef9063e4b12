// Stand-in for the XYLink UI SDK's TextUtils (com.xylink.uisdk.utils), not the vendor SDK.
package com.xylink.uisdk.utils;

public class TextUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().equals(b.toString());
    }
}
