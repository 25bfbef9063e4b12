/*
 * Banner that builds each page as a NetImageViewX4VR. Each addItem overload sets the page's
 * placeholder background and default image, and in some overloads a newsType. It then starts
 * loading a non-empty URL and appends an ImageItem to mItems. initPagerExtraPrev_End wraps the
 * finished list with a copy of the last page in front and a copy of the first page at the end. The
 * nested view draws a scaled label bitmap over its picture when newsType is 9, and frees that
 * bitmap on detach under the same conditions NetImageView uses.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.cmedia.R;

public class NetImageBannerX extends NetImageBanner {
    public NetImageBannerX(Context context) {
        super(context);
    }

    /**
     * 设置图片加载时默认占位背景色
     */
    public int defaultLoadBackground = Color.GRAY;


    public NetImageBannerX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置图片加载时默认占位背景图
     */
    public int defaultBackGroundResId;

    /**
     * Page view that can overlay a label bitmap at its top-left corner. bitmap holds the scaled
     * copy of the label and is recycled by disposeMark.
     */
    public static class NetImageViewX4VR extends NetImageViewX {
        Paint paint;
        public int newsType = 0;
        Bitmap bitmap;
        protected BitmapDrawable vrBitmapDrawable;
        /**
         * Starting edge length in pixels. initVr replaces it with the vr_banner_size dimension
         * before any drawing.
         */
        protected float size = 156;

        public NetImageViewX4VR(Context context) {
            super(context);
            this.paint = new Paint();
            initVr(context);
        }

        public NetImageViewX4VR(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.paint = new Paint();
            initVr(context);
        }

        public NetImageViewX4VR(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            this.paint = new Paint();
            initVr(context);
        }

        /**
         * Loads the label resource and keeps a copy scaled to size by size in bitmap. The cast
         * assumes the resource is a BitmapDrawable. If the drawable or its bitmap is missing or
         * recycled, bitmap stays null and no label is drawn.
         */
        protected void initVr(Context context) {
            vrBitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.virtual_bigvideo_list_label);
            size = context.getResources().getDimensionPixelSize(R.dimen.vr_banner_size);
            if (vrBitmapDrawable != null && vrBitmapDrawable.getBitmap() != null && !vrBitmapDrawable.getBitmap().isRecycled()) {
                Bitmap bitmapMask = vrBitmapDrawable.getBitmap();
                bitmap = BitmapUtil.zoomBitmap(bitmapMask, size, size);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A disposed view, or one with no drawable, draws only the base image and never the
            // label.
            if (isDispose || getDrawable() == null) {
                super.onDraw(canvas);
                return;
            }
            // The base image is drawn first so the label lands on top of it.
            super.onDraw(canvas);
            if (newsType == 9) {
                // A missing or recycled scaled bitmap is rebuilt from the resource before drawing.
                // If rebuilding fails, the label is skipped for this frame.
                if (bitmap == null || bitmap.isRecycled()) {
                    disposeMark();
                    initVr(getContext());
                }
                if (bitmap != null) {
                    // An identity matrix puts the label's top-left at the view's top-left with no
                    // scaling.
                    canvas.drawBitmap(bitmap, new Matrix(), paint);
                }
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Only on API levels below N, with whenDisopsedClear set and outside a RecyclerView,
            // does detaching mark the view disposed and free the label.
            if (whenDisopsedClear && Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !isRecyclerViewUse) {
                isDispose = true;
                disposeMark();
            }
        }

        /**
         * 清除标签中的bitmap
         */
        protected void disposeMark() {
            // The resource drawable only has its callback cleared and its reference dropped; its
            // bitmap is not recycled. The scaled copy in bitmap is recycled and nulled, so onDraw
            // rebuilds it the next time it draws the label.
            if (vrBitmapDrawable != null && vrBitmapDrawable.getBitmap() != null && !vrBitmapDrawable.getBitmap().isRecycled()) {
                vrBitmapDrawable.setCallback(null);
                vrBitmapDrawable = null;
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        }
    }

    @Override
    public void addItem(String imageUrl, CharSequence title, Drawable defaultDrawable) {
        // A null mItems makes the call a silent no-op. Each call creates a fresh view, so no two
        // pages share an ImageView.
        if (mItems == null) return;
        NetImageViewX4VR imageView = new NetImageViewX4VR(getContext());
        // A positive defaultBackGroundResId takes precedence; otherwise the defaultLoadBackground
        // colour is used. Either value is copied into the view at creation, so changing the fields
        // later does not affect pages already added.
        if (defaultBackGroundResId > 0) {
            imageView.defaultBackGroundResId = defaultBackGroundResId;
        } else {
            imageView.defaultBackGroundColor = defaultLoadBackground;
        }
        imageView.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A caller drawable becomes the placeholder. Otherwise the default thumbnail is both
        // recorded as defaultRes and shown at once, so the page displays it before any load.
        if (defaultDrawable != null) {
            imageView.defaultDrawable = defaultDrawable;
            imageView.setDefaultRes(true);
        } else {
            imageView.defaultRes = R.drawable.default_thumbnail_banner;
            imageView.setImageResource(R.drawable.default_thumbnail_banner);
        }
        // A null or empty URL skips loading, and the page stays on its placeholder.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.load(imageUrl);
        }
        mItems.add(new ImageItem(imageView, title, null));
    }

    @Override
    public void addItem(String imageUrl, CharSequence title, int defaultRes) {
        if (mItems == null) return;
        NetImageViewX4VR imageView = new NetImageViewX4VR(getContext());
        if (defaultBackGroundResId > 0) {
            imageView.defaultBackGroundResId = defaultBackGroundResId;
        } else {
            imageView.defaultBackGroundColor = defaultLoadBackground;
        }
        imageView.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A defaultRes of 0 or less falls back to the default thumbnail, just as a null drawable
        // does in the other overload.
        if (defaultRes > 0) {
            imageView.defaultRes = defaultRes;
            imageView.setDefaultRes(true);
        } else {
            imageView.defaultRes = R.drawable.default_thumbnail_banner;
            imageView.setImageResource(R.drawable.default_thumbnail_banner);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.load(imageUrl);
        }
        mItems.add(new ImageItem(imageView, title, null));
    }

    /**
     * Same as addItem(String, CharSequence, Drawable), but also stores newsType, which onDraw
     * checks for 9 to overlay the label.
     */
    public void addItem(String imageUrl, CharSequence title, Drawable defaultDrawable, int newsType) {
        if (mItems == null) return;
        NetImageViewX4VR imageView = new NetImageViewX4VR(getContext());
        imageView.newsType = newsType;
        if (defaultBackGroundResId > 0) {
            imageView.defaultBackGroundResId = defaultBackGroundResId;
        } else {
            imageView.defaultBackGroundColor = defaultLoadBackground;
        }
        imageView.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (defaultDrawable != null) {
            imageView.defaultDrawable = defaultDrawable;
            imageView.setDefaultRes(true);
        } else {
            imageView.defaultRes = R.drawable.default_thumbnail_banner;
            imageView.setImageResource(R.drawable.default_thumbnail_banner);
        }

        if (!TextUtils.isEmpty(imageUrl))
            imageView.load(imageUrl);
        mItems.add(new ImageItem(imageView, title, null));
    }

    /**
     * Resource-id variant that also returns the created view so the caller can configure it
     * further. It returns null and adds nothing when mItems is null.
     */
    public NetImageViewX4VR addItem(String imageUrl, String title, int defaultRes, int newsType) {
        if (mItems == null) return null;
        NetImageViewX4VR imageView = new NetImageViewX4VR(getContext());
        imageView.newsType = newsType;
        if (defaultBackGroundResId > 0) {
            imageView.defaultBackGroundResId = defaultBackGroundResId;
        } else {
            imageView.defaultBackGroundColor = defaultLoadBackground;
        }
        imageView.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (defaultRes > 0) {
            imageView.defaultRes = defaultRes;
            imageView.setDefaultRes(true);
        } else {
            imageView.defaultRes = R.drawable.default_thumbnail_banner;
            imageView.setImageResource(R.drawable.default_thumbnail_banner);
        }
        if (!TextUtils.isEmpty(imageUrl))
            imageView.load(imageUrl);
        mItems.add(new ImageItem(imageView, title, null));
        return imageView;
    }

    protected boolean needTintFocustDotColor() {
        return false;
    }

    /**
     * Requires at least one item, each holding a NetImageViewX4VR, or the get calls and casts
     * throw. Example: pages [A, B, C] become [C', A, B, C, A']. C' and A' are new
     * NetImageView4EndOrPev views carrying the same URL, placeholder, newsType and title. A single
     * item [A] becomes [A', A, A''].
     */
    @Override
    protected void initPagerExtraPrev_End() {
        //最后一张图
        NetImageViewX4VR lastimageOld = (NetImageViewX4VR) mItems.get(mItems.size() - 1).image;
        NetImageViewX4VR lastimage = new NetImageView4EndOrPev(getContext());
        lastimage.newsType = lastimageOld.newsType;
        if (defaultBackGroundResId > 0) {
            lastimage.defaultBackGroundResId = defaultBackGroundResId;
        } else {
            lastimage.defaultBackGroundColor = defaultLoadBackground;
        }
        lastimage.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (lastimageOld.defaultDrawable != null) {
            // newDrawable from the constant state gives the copy its own Drawable instance. A
            // Drawable holds a single callback and bounds, so it is not shared between two views.
            lastimage.defaultDrawable = lastimageOld.defaultDrawable.getConstantState().newDrawable();
        } else if (lastimageOld.defaultRes > 0) {
            lastimage.defaultRes = lastimageOld.defaultRes;
        } else {
            // Only when the original had neither a drawable nor a positive resource is the
            // thumbnail set directly on the copy.
            lastimage.setImageResource(R.drawable.default_thumbnail_banner);
        }
        if (!TextUtils.isEmpty(lastimageOld.imageUrl)) {
            lastimage.load(lastimageOld.imageUrl);
        }
        lastimage.setDefaultRes(true);
        ImageItem lastimageItem = new ImageItem(lastimage, mItems.get(mItems.size() - 1).title, null);

        //第一张
        NetImageViewX4VR firstImageOld = (NetImageViewX4VR) mItems.get(0).image;
        NetImageViewX4VR firstImage = new NetImageView4EndOrPev(getContext());
        firstImage.newsType = firstImageOld.newsType;
        if (defaultBackGroundResId > 0) {
            firstImage.defaultBackGroundResId = defaultBackGroundResId;
        } else {
            firstImage.defaultBackGroundColor = defaultLoadBackground;
        }
        firstImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        if (firstImageOld.defaultDrawable != null) {
            firstImage.defaultDrawable = firstImageOld.defaultDrawable.getConstantState().newDrawable();
        } else if (firstImageOld.defaultRes > 0) {
            firstImage.defaultRes = firstImageOld.defaultRes;
        } else {
            firstImage.setImageResource(R.drawable.default_thumbnail_banner);
        }
        firstImage.setDefaultRes(true);
        if (!TextUtils.isEmpty(firstImageOld.imageUrl)) {
            firstImage.load(firstImageOld.imageUrl);
        }

        // Both copies are built from the unchanged list before anything is inserted. The front
        // insertion then shifts every original page up by one index.
        ImageItem firstImageItem = new ImageItem(firstImage, mItems.get(0).title, null);
        mItems.add(0, lastimageItem);
        mItems.add(firstImageItem);
    }

    /**
     * Resource ids for the indicator dot images; subclasses can override these to swap them.
     */
    protected int getBannerDotFocusRes() {
        return R.drawable.bannerx_dot_focus;
    }

    protected int getBannerDotNormalRes() {
        return R.drawable.bannerx_dot_normal;
    }

    /**
     * Marks the wrap-around copies made by initPagerExtraPrev_End. Its onLoadingCancelled only
     * delegates, so it behaves like its parent.
     */
    protected class NetImageView4EndOrPev extends NetImageViewX4VR {
        public NetImageView4EndOrPev(Context context) {
            super(context);
        }

        @Override
        public void onLoadingCancelled(String uri, View view) {
            super.onLoadingCancelled(uri, view);
        }
    }

}
