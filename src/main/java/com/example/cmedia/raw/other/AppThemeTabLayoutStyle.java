package com.example.cmedia.raw.other;

import android.content.Context;

import androidx.core.util.Pair;

import com.androidkun.xtablayout.XTabLayout;

/**
 * Gives a tab bar the app's theme: the text colours of its unselected and selected tabs and the
 * colour of the line under the selected one, as the server config sets them (TabLayoutColor).
 */
public class AppThemeTabLayoutStyle {

    public static void setTabLayoutColor(Context context, XTabLayout tabLayout) {
        Pair<Integer, Integer> colors = TabLayoutColorKt.getTabLayoutStateColor(context);
        tabLayout.setTabTextColors(colors.first, colors.second);
        tabLayout.setSelectedTabIndicatorColor(TabLayoutColorKt.getIndicatorLineColor(context));
    }

    /**
     * The theme colours, and the tab mode (XTabLayout.MODE_SCROLLABLE or MODE_FIXED).
     */
    public static void setTabLayoutStyle(Context context, XTabLayout tabLayout, int tabMode) {
        setTabLayoutColor(context, tabLayout);
        tabLayout.setTabMode(tabMode);
    }
}
