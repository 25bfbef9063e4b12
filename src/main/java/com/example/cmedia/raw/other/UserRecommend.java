/*
 * Counts keyword reads in a private preferences file, one int per keyword. addItemKeyWord
 * increments the count of each keyword of an article. getKeyWords sorts all the counts in
 * descending order and returns up to max keys.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What the user reads, for recommendation: each keyword of a read article counts one more read in
 * the preferences; getKeyWords gives the keywords read most, first.
 */
public class UserRecommend {
    private static final String PREFS = "user_recommend_keywords";

    public static void addItemKeyWord(ArticleItem item, Context context) {
        // A null item, context or keyword list leaves the counts unchanged.
        if (item == null || context == null || item.getKeyword() == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (String word : item.getKeyword()) {
            if (!TextUtils.isEmpty(word)) {
                // Reads the saved count, not the editor's pending one, so a word listed twice in
                // one article still rises by one. For example, a stored 2 becomes 3.
                editor.putInt(word, prefs.getInt(word, 0) + 1);
            }
        }
        // apply writes in the background. The in-memory values that later reads use change at
        // once.
        editor.apply();
    }

    public static List<String> getKeyWords(Context context, int max) {
        Map<String, ?> all = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll();
        List<Map.Entry<String, ?>> entries = new ArrayList<>(all.entrySet());
        // Sorts by count, highest first. Words with equal counts keep the map's iteration order,
        // which is not defined. Every value in this file is an Integer written by addItemKeyWord.
        Collections.sort(entries, (a, b) -> Integer.compare((Integer) b.getValue(), (Integer) a.getValue()));
        List<String> words = new ArrayList<>();
        // A max of 0 or less gives an empty list. Fewer stored words than max gives all of them.
        for (int i = 0; i < entries.size() && i < max; i++) {
            words.add(entries.get(i).getKey());
        }
        return words;
    }
}
