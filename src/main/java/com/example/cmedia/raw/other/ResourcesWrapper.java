package com.example.cmedia.raw.other;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The application's resources with the system font scale ignored: text keeps its normal size
 * whatever the user's font setting.
 */
public class ResourcesWrapper extends Resources {

    /**
     * The resources this one wraps.
     */
    public Resources mResources;

    @SuppressWarnings("deprecation")
    public ResourcesWrapper(Resources resources) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
        mResources = resources;
    }

    @Override
    public Configuration getConfiguration() {
        Configuration configuration = super.getConfiguration();
        configuration.fontScale = 1;
        return configuration;
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = super.getDisplayMetrics();
        metrics.scaledDensity = metrics.density;
        return metrics;
    }
}
