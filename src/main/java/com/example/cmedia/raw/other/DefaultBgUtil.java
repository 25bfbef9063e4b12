package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.example.cmedia.R;

/**
 * The theme colors of the sub-app, from its server configuration: the tint (main color), the
 * title color, and the default background of images that have not loaded.
 */
public class DefaultBgUtil {

    public static int getTintColor(Context context) {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor();
    }

    /**
     * The color of titles on the top bar: the configured top color, else dark grey.
     */
    public static int getappfacTitleColor(Context context) {
        String color = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getTop_color();
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return 0xFF333333;
        }
    }

    public static int getDefaultImageBg(Context context) {
        return R.drawable.default_image_bg;
    }

    public static GradientDrawable generateRoundShapeDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * The color with its alpha set to the fraction (0-1).
     */
    public static int getColorWithAlpha(float alpha, int color) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return (a << 24) | (color & 0x00FFFFFF);
    }
}
