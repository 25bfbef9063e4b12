/*
 * Keeps PublicNumber objects as JSON strings in a private SharedPreferences file, one entry per
 * userId, reached through DataInvokeUtil.mContext. save overwrites the entry for the same userId.
 * queryAll parses every string entry back into a map keyed the same way. Both do nothing, or
 * return an empty map, while the context is null.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * The accounts the user opened, kept on the device by user id (with the time it was last
 * opened), so a newer post can be flagged.
 */
public class PublicNumberDao {
    private static final String PREFS = "appfac_public_number";
    private static PublicNumberDao instance;

    public static synchronized PublicNumberDao getInstance() {
        if (instance == null) {
            instance = new PublicNumberDao();
        }
        return instance;
    }

    /**
     * Assumes mContext is set; both callers check for null before reaching this.
     */
    private SharedPreferences prefs() {
        return DataInvokeUtil.mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Map<String, PublicNumber> queryAll() {
        Map<String, PublicNumber> all = new HashMap<>();
        if (DataInvokeUtil.mContext == null) {
            return all;
        }
        for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
            // Entries that are not strings are skipped rather than parsed.
            if (e.getValue() instanceof String) {
                all.put(e.getKey(), JSON.parseObject((String) e.getValue(), PublicNumber.class));
            }
        }
        return all;
    }

    public void save(PublicNumber publicNumber) {
        if (DataInvokeUtil.mContext == null || publicNumber == null || publicNumber.getUserId() == null) {
            return;
        }
        // apply writes asynchronously. Saving a userId again replaces the earlier entry.
        prefs().edit().putString(publicNumber.getUserId(), JSON.toJSONString(publicNumber)).apply();
    }
}
