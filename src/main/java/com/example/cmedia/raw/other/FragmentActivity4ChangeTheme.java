package com.example.cmedia.raw.other;

import android.graphics.Color;
import android.os.Bundle;

/**
 * A screen that follows the sub-app's theme: its status bar takes getStatusBarColor().
 */
public abstract class FragmentActivity4ChangeTheme extends FragmentActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColorNoTranslucent(this, getStatusBarColor());
        if (getBarTextColorIsDefault()) {
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setDarkMode(this);
        }
    }

    /**
     * The status bar color: the sub-app's main color.
     */
    public int getStatusBarColor() {
        return DefaultBgUtil.getTintColor(this);
    }

    /**
     * Whether the status bar shows its default dark text and icons (true on a light bar) rather
     * than white ones.
     */
    public boolean getBarTextColorIsDefault() {
        return isLightColor(getStatusBarColor());
    }

    static boolean isLightColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.7;
    }
}
