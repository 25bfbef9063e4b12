package com.sytavel.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * 分享相关
 */
public class ShareUtil {

    /**
     * 手机上是否装了包名为packageName的应用（微信、QQ、高德地图等）
     */
    public static boolean isWeixinAvilible(Context context, String packageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
