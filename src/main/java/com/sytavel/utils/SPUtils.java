package com.sytavel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences工具，在Application里init后使用。
 * 两个存储：普通存储（退出登录、token过期时clear清空）和"NotClear"存储（主题、环境等，clear不清）。
 * get取不到时返回""。
 */
public class SPUtils {

    /**
     * 普通存储的文件名
     */
    public static final String SP_NAME = "sytavel_sp";
    /**
     * 不随clear清空的存储的文件名
     */
    public static final String SP_NAME_NOT_CLEAR = "sytavel_sp_not_clear";

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    private static SharedPreferences sp(String name) {
        return sContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        save(key, value, SP_NAME);
    }

    /**
     * 存到名为spName的存储
     */
    public static void save(String key, String value, String spName) {
        sp(spName).edit().putString(key, value).apply();
    }

    public static String get(String key) {
        return get(key, SP_NAME);
    }

    /**
     * 从名为spName的存储取值，没有时返回""
     */
    public static String get(String key, String spName) {
        String value = sp(spName).getString(key, "");
        return value == null ? "" : value;
    }

    public static void saveBoolean(String key, boolean value) {
        sp(SP_NAME).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp(SP_NAME).getBoolean(key, false);
    }

    public static void putStringSet(String key, Set<String> values) {
        sp(SP_NAME).edit().putStringSet(key, values).apply();
    }

    /**
     * 取出的是副本，可以直接修改后再putStringSet；没有时返回null
     */
    public static Set<String> getStringSet(String key) {
        Set<String> set = sp(SP_NAME).getStringSet(key, null);
        return set == null ? null : new HashSet<>(set);
    }

    public static void saveStringNotClear(String key, String value) {
        save(key, value, SP_NAME_NOT_CLEAR);
    }

    public static String getStringNotClear(String key) {
        return get(key, SP_NAME_NOT_CLEAR);
    }

    public static void saveBooleanNotClear(String key, boolean value) {
        sp(SP_NAME_NOT_CLEAR).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanNotClear(String key) {
        return sp(SP_NAME_NOT_CLEAR).getBoolean(key, false);
    }

    /**
     * 清空普通存储（登录信息等），NotClear存储保留
     */
    public static void clear(Context context) {
        context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * 两个存储的全部内容，一行一个 key=value，用于查看
     */
    public static String getAllData() {
        StringBuilder sb = new StringBuilder();
        appendAll(sb, SP_NAME);
        appendAll(sb, SP_NAME_NOT_CLEAR);
        return sb.toString();
    }

    private static void appendAll(StringBuilder sb, String spName) {
        sb.append("[").append(spName).append("]\n");
        for (Map.Entry<String, ?> entry : sp(spName).getAll().entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
        }
    }
}
