/*
 * A pager tab title that, on top of its base class's color transition, scales its text size
 * between two pixel sizes as the pager scrolls. In style 3 it also swaps its text for a right-hand
 * image when selection changes. setOriginTextSize must be called first, because both sizes start
 * at 0 and onEnter/onLeave interpolate between them. Selection callbacks load onSelectedImg or
 * unSelectedImg through FunKt.otherLoad with a Glide RequestListener, and fall back to the
 * icon_white_bg drawable when the URL is empty or the load fails. Each image is scaled to the
 * dimen90 height, keeping its aspect ratio, before it is set as the right compound drawable.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.cmedia.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;
    private float mScale = 1.20f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * The size is applied 15 ms later through the view's message queue, after the base class has
     * applied its color. With origin 30 px, target 40 px and enterPercent 0.5, the text becomes 30
     * + 10 × 0.5 = 35 px; at 1.0 it reaches 40 px.
     */
    @Override
    public void onEnter(final int index, final int totalCount, final float enterPercent, final boolean leftToRight) {  // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // 字号由原始大小逐渐放大到目标大小
                setTextSize(TypedValue.COMPLEX_UNIT_PX, originTextSize + ((targetScaleTextSize - originTextSize) * (enterPercent)));
            }
        }, 15L);
    }

    /**
     * Mirrors onEnter from the other end: with the same sizes and leavePercent 0.25, the size is
     * 40 − 10 × 0.25 = 37.5 px, and it returns to 30 px at 1.0.
     */
    @Override
    public void onLeave(final int index, final int totalCount, final float leavePercent, final boolean leftToRight) {  // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // 字号由目标大小逐渐缩回原始大小
                setTextSize(TypedValue.COMPLEX_UNIT_PX, targetScaleTextSize - ((targetScaleTextSize - originTextSize) * (leavePercent)));

            }
        }, 15L);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    /**
     * Start size and fully entered size in pixels; both stay 0 until setOriginTextSize runs, so
     * scroll callbacks before that would shrink the text to 0.
     */
    private float originTextSize, targetScaleTextSize;

    /**
     * Applies the start size at once so the title is right before any scroll callback arrives,
     * then stores both sizes for interpolation.
     */
    public void setOriginTextSize(float originTextSize, float targetScaleTextSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, originTextSize);
        this.originTextSize = originTextSize;
        this.targetScaleTextSize = targetScaleTextSize;
    }

    private Drawable unDrawable;
    /**
     * URL loaded in style 3 when the tab is deselected; null or empty selects the bundled
     * icon_white_bg fallback.
     */
    private String unSelectedImg;
    private Drawable onDrawable;
    /**
     * URL loaded in style 3 when the tab is selected, with the same empty-value fallback.
     */
    private String onSelectedImg;
    private int style = 0;// 3 右侧展示图片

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

    /**
     * Only style 3 changes the look beyond the base class; other styles keep their text. The image
     * becomes the right compound drawable, and it arrives asynchronously when a URL is given.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (style == 3) {
            if (!TextUtils.isEmpty(onSelectedImg)) {
                FunKt.otherLoad(getContext(), onSelectedImg, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Drawable drawableR = getResources().getDrawable(R.drawable.icon_white_bg);
                        float height = getResources().getDimensionPixelSize(R.dimen.dimen90);
                        // Keeps the fallback's aspect ratio at the dimen90 height: for a 90 px
                        // height and a drawable 120 wide and 40 high, width = 90 / 40 × 120 = 270
                        // px. The division is in float because height is a float.
                        float width = height / drawableR.getIntrinsicHeight() * drawableR.getIntrinsicWidth();
                        Bitmap newBitmap = BitmapUtil.zoomBitmap(((BitmapDrawable) drawableR).getBitmap(), width, height);
                        Drawable drawableNew = new BitmapDrawable(newBitmap);
                        setText("");
                        setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNew, null);
                        // Returning false lets Glide still pass the failure on to its target as
                        // usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only bitmap drawables are rescaled and replace the text; any other
                        // drawable type is set at its intrinsic size and the text stays visible.
                        if (resource instanceof BitmapDrawable) {
                            float height = getResources().getDimensionPixelSize(R.dimen.dimen90);
                            float width = height / resource.getIntrinsicHeight() * resource.getIntrinsicWidth();
                            Bitmap newBitmap = BitmapUtil.zoomBitmap(((BitmapDrawable) resource).getBitmap(), width, height);
                            Drawable drawableNew = new BitmapDrawable(newBitmap);
                            setText("");
                            setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNew, null);
                        } else {
                            setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                        }
                        return false;
                    }
                });
            } else {
                // No URL is configured, so the fallback is shown synchronously, scaled the same
                // way as after a load failure.
                Drawable drawableR = getResources().getDrawable(R.drawable.icon_white_bg);
                float height = getResources().getDimensionPixelSize(R.dimen.dimen90);
                float width = height / drawableR.getIntrinsicHeight() * drawableR.getIntrinsicWidth();
                Bitmap newBitmap = BitmapUtil.zoomBitmap(((BitmapDrawable) drawableR).getBitmap(), width, height);
                Drawable drawableNew = new BitmapDrawable(newBitmap);
                setText("");
                setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNew, null);
            }
        }
    }

    /**
     * Same flow as onSelected but driven by unSelectedImg, so the two states can show different
     * images.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (style == 3) {
            if (!TextUtils.isEmpty(unSelectedImg)) {
                FunKt.otherLoad(getContext(), unSelectedImg, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Drawable drawableR = getResources().getDrawable(R.drawable.icon_white_bg);
                        float height = getResources().getDimensionPixelSize(R.dimen.dimen90);
                        float width = height / drawableR.getIntrinsicHeight() * drawableR.getIntrinsicWidth();
                        Bitmap newBitmap = BitmapUtil.zoomBitmap(((BitmapDrawable) drawableR).getBitmap(), width, height);
                        Drawable drawableNew = new BitmapDrawable(newBitmap);
                        setText("");
                        setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNew, null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof BitmapDrawable) {
                            float height = getResources().getDimensionPixelSize(R.dimen.dimen90);
                            float width = height / resource.getIntrinsicHeight() * resource.getIntrinsicWidth();
                            Bitmap newBitmap = BitmapUtil.zoomBitmap(((BitmapDrawable) resource).getBitmap(), width, height);
                            Drawable drawableNew = new BitmapDrawable(newBitmap);
                            setText("");
                            setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNew, null);
                        } else {
                            setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                        }

                        return false;
                    }
                });
            } else {
                Drawable drawableR = getResources().getDrawable(R.drawable.icon_white_bg);
                float height = getResources().getDimensionPixelSize(R.dimen.dimen90);
                float width = height / drawableR.getIntrinsicHeight() * drawableR.getIntrinsicWidth();
                Bitmap newBitmap = BitmapUtil.zoomBitmap(((BitmapDrawable) drawableR).getBitmap(), width, height);
                Drawable drawableNew = new BitmapDrawable(newBitmap);
                setText("");
                setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNew, null);
            }
        }
    }
}
