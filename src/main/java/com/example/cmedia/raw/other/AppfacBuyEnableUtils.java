package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * While a page shows bought (paid) content its window is kept from screenshots and screen
 * recording; refresh(false) lifts that again.
 */
public class AppfacBuyEnableUtils {

    public static void refresh(Context context, boolean paidContentShown) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.getWindow() == null) {
            return;
        }
        if (paidContentShown) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
