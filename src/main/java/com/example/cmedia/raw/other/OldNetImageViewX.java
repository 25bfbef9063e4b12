/*
 * Network image view that shows a placeholder while an image loads or after it fails, and clears
 * it on success. The placeholder background is the resource when defaultBackGroundResId is
 * positive, and defaultBackGroundColor (gray by default) otherwise. It comes with
 * loadingScaleType, which each constructor sets to CENTER_INSIDE. On completion the background
 * turns transparent and loadCompleteScaleType applies.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class OldNetImageViewX extends NetImageViewOld {
    /**
     * Zero, the default, means the color is used instead; any positive id takes precedence.
     */
    public int defaultBackGroundResId;

    public int defaultBackGroundColor = Color.GRAY;

    public OldNetImageViewX(Context context) {
        super(context);
        loadingScaleType = ImageView.ScaleType.CENTER_INSIDE;
    }

    public OldNetImageViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingScaleType = ImageView.ScaleType.CENTER_INSIDE;
    }

    public OldNetImageViewX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadingScaleType = ImageView.ScaleType.CENTER_INSIDE;
    }

    @Override
    public void setDefaultRes() {
        if (defaultBackGroundResId > 0) {
            setBackgroundResource(defaultBackGroundResId);
        } else {
            setBackgroundColor(defaultBackGroundColor);
        }
        setScaleType(loadingScaleType);
        // The placeholder is set before the parent's default handling runs.
        super.setDefaultRes();
    }

    @Override
    public void load(String url) {
        if (defaultBackGroundResId > 0) {
            setBackgroundResource(defaultBackGroundResId);
        } else {
            setBackgroundColor(defaultBackGroundColor);
        }
        setScaleType(loadingScaleType);
        super.load(url);
    }

    @Override
    public void setDefaultRes(boolean forse) {
        if (defaultBackGroundResId > 0) {
            setBackgroundResource(defaultBackGroundResId);
        } else {
            setBackgroundColor(defaultBackGroundColor);
        }
        setScaleType(loadingScaleType);
        super.setDefaultRes(forse);
        // The forced variant also requests a new layout and a redraw.
        this.requestLayout();
        this.postInvalidate();
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
        // The parent runs first and the placeholder is reapplied after it, so the failure state
        // ends with the placeholder background and the loading scale type.
        super.onLoadingFailed(arg0, arg1, arg2);
        if (defaultBackGroundResId > 0) {
            setBackgroundResource(defaultBackGroundResId);
        } else {
            setBackgroundColor(defaultBackGroundColor);
        }
        setScaleType(loadingScaleType);
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        // Transparent, so the placeholder no longer shows around the bitmap; the final scale type
        // is set before the parent handles the bitmap.
        setBackgroundColor(Color.TRANSPARENT);
        setScaleType(loadCompleteScaleType);
        super.onLoadingComplete(arg0, arg1, arg2);
    }

}
