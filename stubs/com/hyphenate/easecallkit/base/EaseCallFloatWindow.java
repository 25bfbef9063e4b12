// Stand-in for EaseCallKit's EaseCallFloatWindow (com.hyphenate.easecallkit.base), not the vendor
// SDK: whether the small floating window of a call is showing.
package com.hyphenate.easecallkit.base;

import android.content.Context;

public class EaseCallFloatWindow {
    private static EaseCallFloatWindow instance;
    private boolean showing;

    public static synchronized EaseCallFloatWindow getInstance(Context context) {
        if (instance == null) {
            instance = new EaseCallFloatWindow();
        }
        return instance;
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
