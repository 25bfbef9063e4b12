/*
 * Turns a pager title into an image-only tab when its style is 3, loading one image string for the
 * selected state and one for the unselected state through FunKt.otherLoad with a Glide
 * RequestListener. Bitmap results are rescaled to the dimen90 height with their aspect ratio kept,
 * then placed at the right edge with the text cleared. The bundled icon_white_bg gets the same
 * treatment and is used when the string is empty or the load fails. Both callbacks raise one
 * generation counter, so only the latest request may change the title; any other style leaves
 * everything to the base class.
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

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ImageSimplePagerTitleView extends SimplePagerTitleView {
    /**
     * Compared only against 3; the default 0 keeps the plain text title.
     */
    private int style = 0;
    private Drawable onDrawable;
    private Drawable unDrawable;
    private String unSelectedImg;
    private String onSelectedImg;
    /**
     * Raised by each style-3 selection change; a load's callbacks act only while it still equals
     * the value captured when that load began, so a slow earlier load cannot replace a newer
     * state's image.
     */
    private int loadGeneration;
    public String getUnSelectedImg() {
        return unSelectedImg;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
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

    public ImageSimplePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (style == 3) {
            // Raised even when no load starts, so an empty string here still makes a pending
            // unselected load stale.
            final int gen = ++loadGeneration;
            if (!TextUtils.isEmpty(onSelectedImg)) {
                FunKt.otherLoad(getContext(), onSelectedImg, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Example: a selection captures 4, a quick deselect raises the counter to
                        // 5, and this failure for generation 4 is ignored.
                        if (gen != loadGeneration) {
                            return false;
                        }
                        // Fallback icon scaled to the dimen90 height, e.g. a 120x40 px icon at a
                        // 30 px height becomes 30 / 40 * 120 = 90 px wide; the cast requires the
                        // resource to be a BitmapDrawable.
                        Drawable errDrawable = getResources().getDrawable(R.drawable.icon_white_bg);
                        float f = (float) getResources().getDimensionPixelSize(R.dimen.dimen90);
                        float f2 = f / ((float) errDrawable.getIntrinsicHeight()) * ((float) errDrawable.getIntrinsicWidth());
                        BitmapDrawable drawable = new BitmapDrawable(BitmapUtil.zoomBitmap(((BitmapDrawable) errDrawable).getBitmap(), f2, f));
                        setText("");
                        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (gen != loadGeneration) {
                            return false;
                        }
                        // Only a BitmapDrawable exposes a Bitmap that can be rescaled here.
                        if (resource instanceof BitmapDrawable) {
                            float f = (float) getResources().getDimensionPixelSize(R.dimen.dimen90);
                            float f2 = f / ((float) resource.getIntrinsicHeight()) * ((float) resource.getIntrinsicWidth());
                            BitmapDrawable mBitmapDrawable = new BitmapDrawable(BitmapUtil.zoomBitmap(((BitmapDrawable) resource).getBitmap(), f2, f));
                            setText("");
                            setCompoundDrawablesWithIntrinsicBounds(null, null, mBitmapDrawable, null);

                        } else {
                            // Other drawable types are shown at their intrinsic size and the text
                            // is not cleared, so it stays beside the image.
                            setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                        }
                        // Returning false still lets Glide hand the result on to the request's
                        // target.
                        return false;
                    }
                });

            } else {
                // With no image string the fallback icon is applied at once, so the title still
                // becomes an image.
                Drawable drawableId = getResources().getDrawable(R.drawable.icon_white_bg);
                float f = (float) getResources().getDimensionPixelSize(R.dimen.dimen90);
                float f2 = f / ((float) drawableId.getIntrinsicHeight()) * ((float) drawableId.getIntrinsicWidth());
                BitmapDrawable bitmapDrawable = new BitmapDrawable(BitmapUtil.zoomBitmap(((BitmapDrawable) drawableId).getBitmap(), f2, f));
                setText("");
                setCompoundDrawablesWithIntrinsicBounds(null, null, bitmapDrawable, null);
            }
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (style == 3) {
            // Same counter bump as onSelected, so whichever of the two ran last controls the
            // title.
            final int gen = ++loadGeneration;
            if (!TextUtils.isEmpty(unSelectedImg)) {
                FunKt.otherLoad(getContext(), unSelectedImg, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Ignores the failure once a later selection change has started its own
                        // load or fallback.
                        if (gen != loadGeneration) {
                            return false;
                        }
                        Drawable errDrawable = getResources().getDrawable(R.drawable.icon_white_bg);
                        float f = (float) getResources().getDimensionPixelSize(R.dimen.dimen90);
                        float f2 = f / ((float) errDrawable.getIntrinsicHeight()) * ((float) errDrawable.getIntrinsicWidth());
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(BitmapUtil.zoomBitmap(((BitmapDrawable) errDrawable).getBitmap(), f2, f));
                        setText("");
                        setCompoundDrawablesWithIntrinsicBounds(null, null, bitmapDrawable, null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (gen != loadGeneration) {
                            return false;
                        }
                        // Same height rule as the selected branch; both states are scaled to
                        // dimen90.
                        if (resource instanceof BitmapDrawable) {
                            float f = (float) getResources().getDimensionPixelSize(R.dimen.dimen90);
                            float f2 = f / ((float) resource.getIntrinsicHeight()) * ((float) resource.getIntrinsicWidth());
                            BitmapDrawable mBitmapDrawable = new BitmapDrawable(BitmapUtil.zoomBitmap(((BitmapDrawable) resource).getBitmap(), f2, f));
                            setText("");
                            setCompoundDrawablesWithIntrinsicBounds(null, null, mBitmapDrawable, null);
                        } else {
                            setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                        }
                        return false;
                    }
                });
            } else {
                // Empty unselected string: the fallback icon replaces the title text immediately.
                Drawable drawableId = getResources().getDrawable(R.drawable.icon_white_bg);
                float f = (float) getResources().getDimensionPixelSize(R.dimen.dimen90);
                float f2 = f / ((float) drawableId.getIntrinsicHeight()) * ((float) drawableId.getIntrinsicWidth());
                BitmapDrawable bitmapDrawable = new BitmapDrawable(BitmapUtil.zoomBitmap(((BitmapDrawable) drawableId).getBitmap(), f2, f));
                setText("");
                setCompoundDrawablesWithIntrinsicBounds(null, null, bitmapDrawable, null);
            }
        }
    }
}
