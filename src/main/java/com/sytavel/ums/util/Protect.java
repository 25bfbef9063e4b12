/*
 * Static checks that report whether a hosting activity is still alive, plus small helpers that
 * pick a display name and pass picture strings through.
 */
package com.sytavel.ums.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.elvivia.lib_comview.utils.StringUtils;

/**
 * <pre>
 *   desc   : 防闪退检查
 * </pre>
 */
public class Protect {

    /**
     * isDestroyed is only checked from API 17 upward, so on older versions this always returns
     * true.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean checkLoadImageStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return false;
        }
        return true;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean checkLoadImageStatus(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && fragment.getActivity().isDestroyed()) {
            return false;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean checkLoadImageStatus(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    public static String returnOssPath (int status , String lastPath){
        return "";
    }

    /**
     * Returns remName when it is not empty, otherwise name; when both are empty it returns "".
     * Example: ("name1", "") returns "name1".
     */
    public static String setName(String name, String remName) {
        if (StringUtils.isEmpty(name) && StringUtils.isEmpty(remName)) return "";
        if (!TextUtils.isEmpty(remName))
            return remName;
        return name;
    }

    /**
     * Null or empty input becomes ""; any other value is returned unchanged.
     */
    public static String setPic(String pic) {

        if (StringUtils.isEmpty(pic)) return "";
        if (!pic.contains("http")) {
            pic.contains("https");
        }
        return pic;

    }
}
