/*
 * Keeps one chosen LBSItem per navigation id in a private preferences file: addOrUpdate stores the
 * item's toString() under its navigate id, get turns that text back into an item with
 * LBSItem.parse, and delete removes the key.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The city the user chose for each local (LBS) navigation, kept in the preferences under the
 * navigation's id, as the item's JSON.
 */
public class LBSUtils {
    private static final String PREFS = "lbs_choosed_items";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static LBSItem getChoosedLBSItemData(Context context, String navigateId) {
        if (context == null || TextUtils.isEmpty(navigateId)) {
            return null;
        }
        // A navigation that was never given a choice has no key, so null is returned without
        // calling parse.
        String json = prefs(context).getString(navigateId, null);
        return json == null ? null : LBSItem.parse(json);
    }

    public static void deleteChoosedLBSItemData(Context context, String navigateId) {
        if (context == null || TextUtils.isEmpty(navigateId)) {
            return;
        }
        prefs(context).edit().remove(navigateId).apply();
    }

    public static void addOrUpdateChoosedLBSItemData(Context context, LBSItem item) {
        if (context == null || item == null || TextUtils.isEmpty(item.getNavigateId())) {
            return;
        }
        // Saving under the same navigate id replaces the earlier choice; apply changes the
        // in-memory copy at once and writes to disk in the background.
        prefs(context).edit().putString(item.getNavigateId(), item.toString()).apply();
    }
}
