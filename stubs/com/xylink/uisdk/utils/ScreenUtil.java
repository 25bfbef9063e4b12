// Stand-in for the XYLink UI SDK's ScreenUtil (com.xylink.uisdk.utils), not the vendor SDK.
package com.xylink.uisdk.utils;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
