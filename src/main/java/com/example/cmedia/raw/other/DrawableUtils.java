package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/**
 * Drawables made in code from a shape resource.
 */
public class DrawableUtils {

    /**
     * A copy of a shape drawable resource with its corner radius and fill colour changed.
     */
    public static class GradientDrawableBuilder {
        private final GradientDrawable drawable;

        public GradientDrawableBuilder(Context context, int drawableRes) {
            Drawable d = ContextCompat.getDrawable(context, drawableRes);
            drawable = d instanceof GradientDrawable
                    ? (GradientDrawable) d.mutate()
                    : new GradientDrawable();
        }

        public GradientDrawableBuilder setRadius(int radius) {
            drawable.setCornerRadius(radius);
            return this;
        }

        public GradientDrawableBuilder setColor(int color) {
            drawable.setColor(color);
            return this;
        }

        public GradientDrawable create() {
            return drawable;
        }
    }
}
