package com.example.cmedia.raw.other;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Reading text zooms of the article page, in percent (the web view's text zoom, by which the title's size is
 * scaled too), smallest first; the page starts at the second, 100.
 */
public class AppConfig {
    public static final List<Integer> zoomSize = Collections.unmodifiableList(Arrays.asList(85, 100, 115, 130, 145));

    private static final String PREFS = "cmedia_app_config";
    private static final String KEY_LBS_AUTO = "lbs_auto_mode";
    private final Context context;

    public AppConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Whether local navigations follow the city the phone is in (on until the user turns it off).
     */
    public boolean lbsIsAutoMode() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_LBS_AUTO, true);
    }

    public void setLbsIsAutoMode(boolean autoMode) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_LBS_AUTO, autoMode).apply();
    }
}
