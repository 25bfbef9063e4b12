/*
 * Delegates to NetUtil.isNetworkConnected, so the same offline rules apply, including for a null
 * context.
 */
package com.sytavel.ums.util;

import android.content.Context;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetwork(Context context) {
        return NetUtil.isNetworkConnected(context);
    }
}
