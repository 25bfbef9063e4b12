// Stand-in for the Easemob IM SDK's TextFormater (com.hyphenate.util), not the vendor SDK.
package com.hyphenate.util;

import java.text.DecimalFormat;

public class TextFormater {
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /** A byte count as "512B", "1.50KB", "2.00MB" or "1.00GB". */
    public static String getDataSize(long size) {
        DecimalFormat f = new DecimalFormat("###.00");
        if (size < KB) {
            return size + "B";
        } else if (size < MB) {
            return f.format(size / (double) KB) + "KB";
        } else if (size < GB) {
            return f.format(size / (double) MB) + "MB";
        }
        return f.format(size / (double) GB) + "GB";
    }
}
