package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The tip-offs and the tip-off authors the user chose not to see, kept on the device; tip-off
 * lists leave them out.
 */
public class BaoLiaoBlockListUtils {
    private static final String PREFS = "baoliao_block";
    private static final String ITEMS = "blocked_items";
    private static final String PEOPLE = "blocked_people";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The ids of blocked tip-offs.
     */
    public static Set<String> getUserBlockedList(Context context) {
        return new HashSet<>(prefs(context).getStringSet(ITEMS, new HashSet<>()));
    }

    /**
     * The user ids of blocked authors.
     */
    public static Set<String> getUserBlockedPeopleList(Context context) {
        return new HashSet<>(prefs(context).getStringSet(PEOPLE, new HashSet<>()));
    }

    public static void addUserBlockItem(Context context, String id) {
        Set<String> set = getUserBlockedList(context);
        set.add(id);
        prefs(context).edit().putStringSet(ITEMS, set).apply();
    }

    public static void addBlockPeople(Context context, String uid) {
        Set<String> set = getUserBlockedPeopleList(context);
        set.add(uid);
        prefs(context).edit().putStringSet(PEOPLE, set).apply();
    }
}
