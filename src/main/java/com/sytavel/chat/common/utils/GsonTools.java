/*
 * Parses JSON text into an object of the given class through one shared Gson instance; Gson throws
 * on malformed text.
 */
package com.sytavel.chat.common.utils;

import com.google.gson.Gson;

/**
 * Json 与对象的转换
 */
public class GsonTools {
    private static final Gson GSON = new Gson();

    public static <T> T changeGsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

}
