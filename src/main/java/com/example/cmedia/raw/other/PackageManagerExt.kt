package com.example.cmedia.raw.other

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/**
 * The package manager seen through a ContextWrapperExt, whose package name carries the tenant id:
 * a look-up of that name is answered for the application's real package.
 */
class PackageManagerExt(val context: Context, val packageManager: PackageManager) {

    fun getPackageInfo(packageName: String, flags: Int): PackageInfo {
        val realName = context.applicationContext.packageName
        return packageManager.getPackageInfo(
            if (packageName.startsWith("$realName.")) realName else packageName, flags
        )
    }
}
