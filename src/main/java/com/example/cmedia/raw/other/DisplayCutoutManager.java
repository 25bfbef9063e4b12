package com.example.cmedia.raw.other;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * The display cutout (notch) of an activity's window: whether the screen has one, and how the
 * window is laid out around it (set(mode), a WindowManager.LayoutParams
 * LAYOUT_IN_DISPLAY_CUTOUT_MODE_* value: 0 default, 1 short edges, 2 never).
 */
public class DisplayCutoutManager {
    private final Activity activity;

    public DisplayCutoutManager(Activity activity) {
        this.activity = activity;
    }

    public void set(int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = mode;
            activity.getWindow().setAttributes(params);
        }
    }

    public boolean isCutoutScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = activity.getWindow().getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }
}
