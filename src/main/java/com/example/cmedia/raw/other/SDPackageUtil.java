/*
 * Checks by package name whether an app is installed, with a shortcut for QQ_PACKAGE.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the apps the sub-app signs in or shares with are installed.
 */
public class SDPackageUtil {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters; on Android 11 and later a package not
            // declared in the manifest's queries also reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, QQ_PACKAGE);
    }
}
