/*
 * Reads and writes typed values in the app's private "configuration" preferences file; every
 * instance opens that same file, so values written through one are seen by all.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The sub-app's reader settings, kept in the "configuration" preferences.
 */
public class ConfiguRation {
    private final SharedPreferences preferences;

    public ConfiguRation(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /** Keeps a shared string (a header token...) under the key, as putString does. */
    public void shardString(String key, String value) {
        putString(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
