/*
 * Switches the view between a placeholder look and a finished-image look around the base view's
 * loading steps. load, both setDefaultRes forms and the failure callback apply the placeholder;
 * only the success callback clears the background to transparent and switches to
 * loadCompleteScaleType before the base handler runs. The public fields are read at each call, so
 * changing them takes effect from the next load or callback.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * A NetImageView that shows a placeholder background while it loads or after a failure: the
 * resource when defaultBackGroundResId > 0, otherwise defaultBackGroundColor, with
 * loadingScaleType. On success the background is cleared and loadCompleteScaleType applies.
 */
public class NetImageViewX extends NetImageView {
    /**
     * Zero, the default, or a negative value selects defaultBackGroundColor instead.
     */
    public int defaultBackGroundResId;

    public int defaultBackGroundColor = Color.GRAY;

    public ImageView.ScaleType loadingScaleType = ImageView.ScaleType.CENTER_INSIDE;

    public ImageView.ScaleType loadCompleteScaleType = ImageView.ScaleType.CENTER_CROP;

    public NetImageViewX(Context context) {
        super(context);
    }

    public NetImageViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageViewX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void setPlaceBackground() {
        if (defaultBackGroundResId > 0) {
            setBackgroundResource(defaultBackGroundResId);
        } else {
            setBackgroundColor(defaultBackGroundColor);
        }
        // A null scale type leaves the current scale type as it is.
        if (loadingScaleType != null) {
            setScaleType(loadingScaleType);
        }
    }

    @Override
    public void setDefaultRes() {
        setPlaceBackground();
        super.setDefaultRes();
    }

    @Override
    public void setDefaultRes(boolean forse) {
        setPlaceBackground();
        super.setDefaultRes(forse);
        // postInvalidate queues the redraw, so this also works when called off the UI thread.
        requestLayout();
        postInvalidate();
    }

    @Override
    public void load(String url) {
        // Placeholder is set before the base starts loading, so it shows for the whole load.
        setPlaceBackground();
        super.load(url);
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
        // The base handler runs first, so the placeholder background and loading scale type are
        // applied after it.
        super.onLoadingFailed(arg0, arg1, arg2);
        setPlaceBackground();
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        setBackgroundColor(Color.TRANSPARENT);
        if (loadCompleteScaleType != null) {
            setScaleType(loadCompleteScaleType);
        }
        super.onLoadingComplete(arg0, arg1, arg2);
    }
}
