// Stand-in for Umeng share's SocializeUtils (com.umeng.socialize.utils), not the vendor SDK.
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {

    /** Dismisses the dialog when it is showing; never throws. */
    public static void safeCloseDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
