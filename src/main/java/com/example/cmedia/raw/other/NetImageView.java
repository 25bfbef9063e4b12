/*
 * Image view that loads a network picture through FunKt.load. It implements both Universal Image
 * Loader's ImageLoadingListener and Glide's RequestListener, and routes the Glide callbacks into
 * the same handlers: onResourceReady calls onLoadingComplete and onLoadFailed calls
 * onLoadingFailed. Those handlers notify the optional completeListener, restore the placeholder,
 * and force relayout and redraw. On API levels below N, when whenDisopsedClear is set and the view
 * is outside a RecyclerView, detaching frees the image resources and marks the view disposed.
 * Reattaching then reloads the saved URL.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.cmedia.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class NetImageView extends RoundAngleImageView implements ImageLoadingListener, RequestListener<Drawable> {
    protected String TAG = NetImageView.class.getName();
    protected String JPG = "jpg";
    protected String JPEG = "jpeg";
    protected String PNG = "png";
    protected String GIF = "gif";
    protected String BMP = "bmp";
    public String imageUrl = null;
    int erroTimes = 0;
    int maxErrorTime = 10;
    int cancelTimes = 0;
    protected boolean isDispose = false;
    public boolean isRecyclerViewUse = false;
    public boolean disallowHardWareConfig = false;
    public boolean needPlaceImgStartLoading = true;
    public boolean onfailedOpenPlaceHolder = true;
    protected boolean isGif = false;
    public boolean checkFilesuffix = false;
    /**
     * Delay in milliseconds for the fallback redraw posted after loads and image changes.
     */
    protected int delayCallTime = 2000;

    public boolean openDefaultRes = true;

    /**
     * Enables the resource release in onDetachedFromWindow. It is off by default, so detaching
     * normally keeps everything.
     */
    public boolean whenDisopsedClear = false;

    public interface ImgLoadingComplete {
        public void onComplete();

        public void loadFailed();
    }

    public ImgLoadingComplete completeListener;

    private Context mContext;

    public NetImageView(Context context) {
        super(context);
        this.mContext = context;
        //初始化默认值
        setRadius(0);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRadius(0);
        this.mContext = context;
        getDefaltRes(context, attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRadius(0);
        this.mContext = context;
        getDefaltRes(context, attrs);
    }

    /**
     * Reads the placeholder from XML attributes. A drawable attribute wins, because setDefaultRes
     * resolves defaultRes only while defaultDrawable is still null.
     */
    protected void getDefaltRes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NetImageView);
        defaultDrawable = a.getDrawable(R.styleable.NetImageView_defaultDrawable);
        defaultRes = a.getInt(R.styleable.NetImageView_defaultRes, 0);
        a.recycle();
        setDefaultRes(true);
    }

    /**
     * 占位图
     */
    public Drawable defaultDrawable;

    /**
     * 占位图
     */
    public int defaultRes;

    /**
     * The colour behind the picture while it loads; 0 leaves the background as it is.
     */
    public int defaultBackGroundColor;

    public void setDefaultRes() {
        setDefaultRes(false);
    }


    public void setDefaultRes(boolean disposePre) {
        // Resolves defaultRes into defaultDrawable at most once; afterwards defaultDrawable is
        // non-null and later calls do nothing. It only stores the drawable and does not put it on
        // the view.
        if (defaultRes > 0 && defaultDrawable == null) {
            disposeDrawable();
            defaultDrawable = getResources().getDrawable(defaultRes);
        }
    }

    /**
     * Empty hook so subclasses can release their drawable. It runs before the placeholder is
     * resolved and again on detach.
     */
    protected void disposeDrawable() {

    }

    /**
     * Scales to exactly 360 by 177 dp, stretching when the aspect ratio differs. Example at
     * density 2: the target is 720 by 354 px, so a 1440 by 708 source is scaled by 0.5 on both
     * axes.
     */
    public Bitmap zoomImg(Bitmap bm) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 设置想要的大小
        int newWidth = dip2px(mContext, 360);
        int newHeight = dip2px(mContext, 177);
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. Example: 177 dp at
     * density 2.75 gives 486.75 + 0.5 = 487.25, which becomes 487.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    protected Bitmap loadedBitmap;

    /**
     * Records the URL and loads with square corners. load(String, boolean) resets the same
     * counters again.
     */
    public void load(String imgUrl) {
        erroTimes = 0;
        cancelTimes = 0;
        imageUrl = imgUrl;
        load(imgUrl, false);
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        // Shows the placeholder at load start only while needPlaceImgStartLoading is true.
        if (needPlaceImgStartLoading) {
            setDefaultRes();
        }
    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        // failReason is null when this is reached from onLoadFailed, so the log then reads null.
        Log.d(TAG, "" + failReason);
        erroTimes = 0;
        if (onfailedOpenPlaceHolder) {
            setDefaultRes(true);
        }
        if (completeListener != null) {
            completeListener.loadFailed();
        }
    }


    /**
     * Notifies the listener first, then requests relayout plus an immediate and a delayed redraw.
     * loaded becomes true only at the end. Glide's onResourceReady passes null for loadedImage.
     */
    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        if (completeListener != null) {
            completeListener.onComplete();
        }
        cancelTimes = 0;
        postInvalidateDelayed(delayCallTime);
        requestLayout();
        postInvalidate();
        loaded = true;
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
        Log.d(TAG, "onLoadingCancelled:" + uri);
        if (completeListener != null) {
            completeListener.loadFailed();
        }
    }

    public boolean whenLoadedReloadShowPlace = true;

    private boolean loadRoundCorner = false;

    /**
     * The URL is stored and loaded and the counters are cleared before the disposed check. A
     * disposed view therefore still remembers what onAttachedToWindow should reload.
     */
    public void load(String imgUrl, boolean roundCorner) {
        if (roundCorner) {
            setRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.defaultloading_roundradius));
        } else {
            setRadius(0);
        }

        // A colour of 0 means none, so the existing background stays.
        if (defaultBackGroundColor != 0) {
            setBackgroundColor(defaultBackGroundColor);
        }
        isGif = false;
        loadRoundCorner = roundCorner;
        cancelTimes = erroTimes = 0;
        imageUrl = imgUrl;
        loaded = false;
        if (isDispose) {
            return;
        }
        // URLUtil.isNetworkUrl accepts only http and https URLs. A null, empty, file or content
        // URI is therefore replaced by a fixed http URL.
        if (!URLUtil.isNetworkUrl(imageUrl)) {
            imageUrl = "http://error";
        }

        GlideUrl glideUrl = null;
        // The Referer header is added only when the open_image_refere string resource equals "1".
        if ("1".equals(mContext.getResources().getString(R.string.open_image_refere))) {
            glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder().addHeader("Referer", mContext.getResources().getString(R.string.img_referer_key)).build());
        } else {
            glideUrl = new GlideUrl(imageUrl);
        }
        // The request goes through FunKt.load with this view and the normalized URL string.
        FunKt.load(this, imageUrl);
    }

    public boolean loaded = false;

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception thrown while drawing is caught and that frame is skipped instead of
        // propagating.
        try {
            super.onDraw(canvas);
        } catch (Exception exception) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public boolean needAnimate = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads only if the view was disposed on detach and has a URL. isDispose is cleared
        // first because load returns early while it is set.
        boolean wasDisposed = isDispose;
        isDispose = false;
        if (wasDisposed && imageUrl != null) {
            load(imageUrl, loadRoundCorner);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (whenDisopsedClear && Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !isRecyclerViewUse) {
            disposeLoadedBitmap();
            setImageBitmap(null);
            // Setting isDispose after clearing the image makes later load calls return early until
            // the view is reattached.
            isDispose = true;
            disposeDrawable();
            // Clearing callbacks and unscheduling stops the background and image drawables from
            // calling back into this view.
            Drawable background = getBackground();
            if (background != null) {
                background.setCallback(null);
                unscheduleDrawable(background);
            }
            Drawable drawable = getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
                unscheduleDrawable(drawable);
            }
            // Any pending Universal Image Loader task for this view is cancelled last.
            ImageLoader.getInstance().cancelDisplayTask(this);
        }
    }

    protected void disposeLoadedBitmap() {
        if (loadedBitmap != null && !loadedBitmap.isRecycled()) {
            loadedBitmap.recycle();
        }
    }

    /**
     * Routes into the shared failure handler with a null reason, then clears the cache tag.
     * Returning false lets Glide still apply its own failure handling to the target.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        onLoadingFailed(model + "", this, null);
        setTag(R.id.glide_itemview_cached, null);
        return false;
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        super.setScaleType(scaleType);
    }

    /**
     * Tags the view with TAG as a successful load and reapplies the current scale type. Returning
     * false lets Glide still set the resource on the target.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        setTag(R.id.glide_itemview_cached, TAG);
        setScaleType(getScaleType());
        onLoadingComplete(imageUrl, this, null);
        postInvalidate();
        return false;
    }

    /**
     * A new bitmap may change the measured size, hence requestLayout. The delayed invalidate
     * redraws once more after delayCallTime.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        requestLayout();
        //保底
        postInvalidateDelayed(delayCallTime);
    }

    /**
     * Applies the same relayout and delayed redraw as setImageBitmap.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        requestLayout();
        //保底
        postInvalidateDelayed(delayCallTime);
    }
}
