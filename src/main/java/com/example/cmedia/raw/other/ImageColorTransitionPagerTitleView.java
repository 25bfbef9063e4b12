/*
 * Shows an image at the right edge of a pager title and switches between a selected and an
 * unselected image as the indicator calls onSelected and onDeselected. For each state, a preset
 * Drawable is used when one is set and is scaled to a fixed height. Otherwise the state's image
 * string is loaded through FunKt.otherLoad with a Glide RequestListener. One counter, raised by
 * both callbacks, lets a selected-image load that finishes after a state change be ignored.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.cmedia.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ImageColorTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private Drawable onDrawable;
    private String onSelectedImg;
    private Drawable unDrawable;
    private String unSelectedImg;
    /**
     * Raised on every selection change; a selected-image load remembers the value it started with
     * and drops its result once the two differ.
     */
    private int loadToken;

    public Drawable getUnDrawable() {
        return unDrawable;
    }

    public void setUnDrawable(Drawable unDrawable) {
        this.unDrawable = unDrawable;
    }

    public Drawable getOnDrawable() {
        return onDrawable;
    }

    public void setOnDrawable(Drawable onDrawable) {
        this.onDrawable = onDrawable;
    }

    public String getUnSelectedImg() {
        return unSelectedImg;
    }

    public void setUnSelectedImg(String unSelectedImg) {
        this.unSelectedImg = unSelectedImg;
    }

    public String getOnSelectedImg() {
        return onSelectedImg;
    }

    public void setOnSelectedImg(String onSelectedImg) {
        this.onSelectedImg = onSelectedImg;
    }

    public ImageColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        final int token = ++loadToken;
        // A preset drawable takes priority over the image string and is applied at once, without
        // clearing the title text.
        if (onDrawable != null) {
            float zoom = (float) getResources().getDimensionPixelSize(R.dimen.dimen100);
            // Keeps the aspect ratio at the target height: a 200x50 px drawable at a 60 px target
            // gives 60 / 50 * 200 = 240 px wide; this needs a positive intrinsic height.
            float zoomWith = zoom / onDrawable.getIntrinsicHeight() * onDrawable.getIntrinsicWidth();
            // The cast requires onDrawable to be a BitmapDrawable; any other Drawable type throws
            // ClassCastException here.
            Bitmap mbp = BitmapUtil.zoomBitmap(((BitmapDrawable) onDrawable).getBitmap(), zoomWith, zoom);
            BitmapDrawable bmdrawable = new BitmapDrawable(mbp);
            setCompoundDrawablesWithIntrinsicBounds(null, null, bmdrawable, null);
        } else {
            if (!TextUtils.isEmpty(onSelectedImg)) {
                FunKt.otherLoad(getContext(), onSelectedImg, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Example: selecting sets the counter to 1 and captures 1, a deselect
                        // raises it to 2 before this runs, so 1 != 2 and the selected image is not
                        // shown.
                        if (token != loadToken) {
                            return false;
                        }
                        // Clearing the text leaves only the loaded image, shown at its intrinsic
                        // size; returning false still lets Glide pass the result to the request's
                        // target.
                        setText("");
                        setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // Makes any selected-image load still in progress stale, so its result cannot replace the
        // unselected state.
        loadToken++;
        // Same order as onSelected: the preset unselected drawable first, then the image string,
        // with the same height rule.
        if (unDrawable != null) {
            float zoom = (float) getResources().getDimensionPixelSize(R.dimen.dimen100);
            float zoomWith = zoom / unDrawable.getIntrinsicHeight() * unDrawable.getIntrinsicWidth();
            Bitmap mbp = BitmapUtil.zoomBitmap(((BitmapDrawable) unDrawable).getBitmap(), zoomWith, zoom);
            Drawable bmdrawable = new BitmapDrawable(mbp);
            setCompoundDrawablesWithIntrinsicBounds(null, null, bmdrawable, null);
        } else {
            if (!TextUtils.isEmpty(unSelectedImg)) {
                FunKt.otherLoad(getContext(), unSelectedImg, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Applied whenever the load completes, with no counter comparison.
                        setText("");
                        setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                        return false;
                    }
                });
            }
        }
    }
}
