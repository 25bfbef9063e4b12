/*
 * Static helpers that read, write and clear whole SharedPreferences files in private mode, each
 * file named by the title argument. Each method returns early without touching storage when title
 * is empty or context is null; the two writers also do so when content is null or empty.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

public class AppSharePreference {

    //title: 保存sharedPreference的文件名
    //content: 里面有放（String ,Integer ,Float ,Boolean ,Long ,Set）的Map。
    //context：上下文参数
    public static <E> void saveData(String title, Map<String, E> content, Context context) {
        if (TextUtils.isEmpty(title) || content == null || content.size() < 1 || context == null) {
            return;
        }
        SharedPreferences shared = context.getSharedPreferences(title, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Entries with an empty key are skipped, and so is any value that is null or of another
        // type, because none of the instanceof tests match it.
        for (Map.Entry<String, E> entry : content.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            if (entry.getValue() instanceof String) {
                editor.putString(entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) entry.getValue());
            } else if (entry.getValue() instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) entry.getValue());
            } else if (entry.getValue() instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
            } else if (entry.getValue() instanceof Long) {
                editor.putLong(entry.getKey(), (Long) entry.getValue());
            } else if (entry.getValue() instanceof Set) {
                editor.putStringSet(entry.getKey(), (Set<String>) entry.getValue());
            }
        }
        // commit writes synchronously, so every queued entry is stored when the method returns.
        editor.commit();
    }
    //存储 java.util.Set<java.lang.String> 类型
    public static void saveSetStringData(String title, Set<String> content, Context context) {
        if (TextUtils.isEmpty(title) || content == null || content.size() < 1 || context == null) {
            return;
        }
        SharedPreferences shared = context.getSharedPreferences(title, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // The title is both the file name and the single key, so a later call with the same title
        // replaces the whole set.
        editor.putStringSet(title,content);
        // apply persists in the background, unlike the commit used by saveData and clearShareData.
        editor.apply();
    }
    //title: 保存sharedPreference的文件名
    //context：上下文参数
    @SuppressWarnings("unchecked")
    public static Map<String, Object> getSharedData(String title, Context context) {
        if (TextUtils.isEmpty(title) || context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(title, Context.MODE_PRIVATE);
        // getAll gives every key of the file with its stored value; the map is returned as is,
        // only cast to Object values.
        Map<String, ?> map = sharedPreferences.getAll();
        return (Map<String, Object>) map;
    }

    //title: 保存sharedPreference的文件名
    //context：上下文参数
    public static void clearShareData(String title, Context context) {
        if (TextUtils.isEmpty(title) || context == null) {
            return;
        }
        SharedPreferences shared = context.getSharedPreferences(title, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // clear removes every key in the file but leaves the file itself.
        editor.clear();
        editor.commit();
    }
}
