/*
 * Adds the app version code, the device brand and the system release to the inherited utilities,
 * reading them from the package manager and the Build constants.
 */
package com.sytavel.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 应用常用工具：在com.elvivia.lib_comgrids.utils.AppUtils之上加版本号和机型信息。
 */
public class AppUtils extends com.elvivia.lib_comgrids.utils.AppUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields 0 instead of an exception.
            return 0;
        }
    }

    /**
     * 手机品牌
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 系统版本，如 "10"
     */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }
}
