package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The earlier form of the network image view: a NetImageView that keeps the scale type to use
 * while the placeholder shows and the one to use once the image arrived.
 */
public class NetImageViewOld extends NetImageView {
    public ImageView.ScaleType loadingScaleType = ImageView.ScaleType.CENTER_INSIDE;

    public ImageView.ScaleType loadCompleteScaleType = ImageView.ScaleType.CENTER_CROP;

    public NetImageViewOld(Context context) {
        super(context);
    }

    public NetImageViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageViewOld(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
