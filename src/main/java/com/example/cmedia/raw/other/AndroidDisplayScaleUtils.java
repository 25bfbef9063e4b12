package com.example.cmedia.raw.other;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Keeps the app's layout size when the user changes the system display size: the resources use
 * the device's stable density.
 */
public class AndroidDisplayScaleUtils {

    @SuppressWarnings("deprecation")
    public static Resources disabledDisplayDpiChange(Resources resources) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration configuration = resources.getConfiguration();
            if (configuration.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
                configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }
}
