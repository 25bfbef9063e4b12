/*
 * Stores one object per key as Gson JSON in a private SharedPreferences file shared by every
 * instance, so two caches with the same key overwrite each other. Writes use apply, so they are
 * queued and return before reaching disk.
 */
package com.sytavel.ums.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 把一个对象以 JSON 存进本地（SharedPreferences 文件 entity_cache 下的 key），离线时再取出
 */
public class EntityCache<T> {

    private static final String PREF_NAME = "entity_cache";

    private final SharedPreferences mPreferences;
    private final Class<T> mClass;
    private final String mKey;
    private final Gson mGson = new Gson();

    public EntityCache(Context context, Class<T> clazz, String key) {
        // The application context is taken so a cache kept longer than an Activity does not hold
        // on to that Activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mClass = clazz;
        mKey = key;
    }

    /**
     * 保存（覆盖）对象；null 时清除
     */
    public void putEntity(T entity) {
        if (entity == null) {
            mPreferences.edit().remove(mKey).apply();
        } else {
            mPreferences.edit().putString(mKey, mGson.toJson(entity, mClass)).apply();
        }
    }

    /**
     * 取出对象，没有缓存时返回 null
     */
    public T getEntity(Class<T> clazz) {
        String json = mPreferences.getString(mKey, null);
        if (json == null) {
            return null;
        }
        // The class passed here, not the one given to the constructor, decides what type Gson
        // builds.
        return mGson.fromJson(json, clazz);
    }

    public void clear() {
        mPreferences.edit().remove(mKey).apply();
    }
}
