/*
 * Reports whether the screen size class is large or bigger, and sets an activity's requested
 * orientation to portrait, sensor landscape or unspecified.
 */
package com.sytavel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class DeviceTypeDetector {

    public static boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout; LARGE and XLARGE pass, SMALL and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * activity竖屏，ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
     * @param context
     */
    public static void lockPortrait(Activity context){
        // setRequestedOrientation runs only when the requested value differs, so repeated calls
        // leave the activity alone.
        if (context.getRequestedOrientation()
                != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * activity横屏，ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
     * @param context
     */
    public static void enableLandscape(Activity context){
        if (context.getRequestedOrientation()
                != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            // SENSOR_LANDSCAPE allows either landscape direction, chosen by the sensor.
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * activity方向不限定，ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
     * @param context
     */
    public static void enableChange(Activity context){
        if (context.getRequestedOrientation()
                != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // UNSPECIFIED hands the choice back to the system.
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }


}
