/*
 * Turns loosely formatted text into a float without throwing, returning 0 for anything it cannot
 * read.
 */
package com.solmedex.ovucomponents.util;

import android.util.Log;

public class NumberUtil {
    public static float safeParseFloat(String value) {
        // 空值检查
        if (value == null || value.length() == 0) {
            return 0.0f;
        }
        // 去除首尾空格
        String trimmed = value.trim();
        // 处理"-"或空字符串
        if (trimmed.isEmpty() || trimmed.equals("-")) {
            return 0.0f;
        }
        // 尝试解析
        try {
            // Float.parseFloat also accepts forms such as "1e3", "NaN" or "Infinity", and these
            // come back as such rather than as 0.
            return Float.parseFloat(trimmed);
        } catch (NumberFormatException e) {
            // 记录异常日志
            Log.e("NumberUtil", "解析异常: " + e.getMessage());
            return 0.0f;
        }
    }
}
