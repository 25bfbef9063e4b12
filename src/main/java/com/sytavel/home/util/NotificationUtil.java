/*
 * Sends the user to the system screen where this app's notifications can be switched on or off.
 */
package com.sytavel.home.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 打开本应用的通知设置页
 */
public class NotificationUtil {

    /**
     * 打开本应用的通知设置页（低版本打开应用详情页）
     */
    public static void openPush(Activity activity) {
        Intent intent = new Intent();
        // From API 26 the per-app notification settings screen exists and takes the package as an
        // extra. Older releases fall back to the app details screen, addressed by a package: URI
        // built from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
