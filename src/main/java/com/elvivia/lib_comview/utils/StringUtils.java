/*
 * String checks used across the library. isEmpty is the single rule for emptiness, and
 * checkNullStr and removePoint both build on it, so text that trims to "null" counts as empty in
 * all three.
 */
package com.elvivia.lib_comview.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null、空串、全空白以及"null"都算空
     */
    public static boolean isEmpty(CharSequence str) {
        if (str == null) {
            return true;
        }
        String s = str.toString().trim();
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }

    /**
     * 空值转成""，其余原样返回
     */
    public static String checkNullStr(String str) {
        return isEmpty(str) ? "" : str;
    }

    /**
     * 去掉小数末尾多余的0和小数点，例如 "12.00" -> "12"，"12.50" -> "12.5"
     */
    public static String removePoint(String str) {
        if (isEmpty(str)) {
            return "";
        }
        String s = str.trim();
        if (s.indexOf('.') < 0) {
            return s;
        }
        // Reached only when a dot is present, so the zeros stripped are fractional. For example,
        // "100" is kept, while "100.0" becomes "100." and then "100".
        s = s.replaceAll("0+$", "");
        if (s.endsWith(".")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
