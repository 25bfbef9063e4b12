/*
 * Wraps Glide image loading with an optional Referer header and a three-method callback. Every
 * path builds a GlideUrl, adding a Referer read from a string resource when the open_image_refere
 * resource equals "1". Each path also attaches a RequestListener that maps Glide failure to
 * failed() and success to success() and then success(drawable). The ImageView overloads chain
 * down, filling defaults, to one method that loads into the view. The other variants either run a
 * detached request with submit() or load into any Glide Target. Some paths reject empty or
 * non-network URLs before Glide runs and call failed() directly.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.cmedia.R;

public class GlideUtils {
    /**
     * Called from Glide's RequestListener; on success both success methods fire, the one without
     * arguments first.
     */
    public interface GlideLoadListener {
        void success();

        void success(Drawable drawable);

        void failed();
    }

    /**
     * No-op implementation, so callers override only the callbacks they need.
     */
    public static class SimpleGlidelistener implements GlideLoadListener {
        @Override
        public void success() {
        }

        @Override
        public void success(Drawable drawable) {
        }

        @Override
        public void failed() {
        }
    }


    /**
     * 加载图片
     *
     * @param url     图片路径
     * @param context 上下文
     */
    public static void loadUrl(String url, Context context) {
        // Passes a null listener, so the image is fetched and nobody is told the outcome.
        loadUrl(url, context, null);
    }


    /**
     * 加载图片
     *
     * @param url     图片路径
     * @param context 上下文
     */
    public static void loadUrl(final String url, Context context, int[] size, final GlideLoadListener listener) {
        // A null or empty URL calls failed() at once and never starts a request.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.failed();
            }
            return;
        }
        GlideUrl glideUrl = null;
        // The Referer header is added only when the resource flag is exactly "1"; any other value
        // loads the plain URL.
        if ("1".equals(context.getResources().getString(R.string.open_image_refere))) {
            glideUrl =
                    new GlideUrl(url, new LazyHeaders.Builder().addHeader("Referer", context.getResources()
                            .getString(R.string.img_referer_key)).build());
        } else {
            glideUrl = new GlideUrl(url);
        }
        // submit() loads with no view attached, so the drawable reaches the caller only through
        // listener.success(drawable).
        Glide.with(context)
                .asDrawable()
                .load(glideUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                if (listener != null) {
                    listener.failed();
                }
                // Returning false keeps Glide's normal handling, so the request's target is still
                // notified of the failure.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawableSafe, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                if (listener != null) {
                    listener.success();
                }
                if (listener != null) {
                    listener.success(drawableSafe);
                }
                // Returning false lets Glide still deliver the drawable to the target after the
                // callbacks run.
                return false;
            }
        }).submit();

    }

    /**
     * 加载图片
     *
     * @param url      图片路径
     * @param context  上下文
     * @param listener 监听器
     */
    public static void loadUrl(String url, Context context, final GlideLoadListener listener) {
        GlideUtils.loadUrl(url, context, null, listener);
    }

    public static void loadUrl(String url, ImageView imageView, final GlideLoadListener listener) {
        // Defaults down the chain: no error drawable, isCache true, isCenterCrop false, no custom
        // transform.
        loadUrl(url, imageView, listener, null);
    }

    public static void loadUrl(String url, ImageView imageView) {
        loadUrl(url, imageView, null);
    }


    /**
     * 加载图片<br>
     * Target必须是ImageView或者其子类实例
     *
     * @param url      图片路径
     * @param target   显示的控件
     * @param listener 监听器
     */
    public static void loadUrl(String url, ImageView target, final GlideLoadListener listener, Drawable loadError) {
        loadUrl(url, target, listener, loadError, true);
    }

    public static void loadUrl(String url, ImageView target, final GlideLoadListener listener, Drawable loadError, boolean isCache) {
        loadUrl(url, target, listener, loadError, isCache, false);
    }

    public static void loadUrl(String url, ImageView target, final GlideLoadListener listener, Drawable loadError, boolean isCache, boolean isCenterCrop) {
        loadUrl(url, target, listener, loadError, isCache, isCenterCrop, null);
    }

    /**
     * 加载图片<br>
     * Target必须是ImageView或者其子类实例
     *
     * @param url       图片路径
     * @param target    显示的控件
     * @param listener  监听器
     * @param loadError 替补(展位图)
     */

    public static void loadUrl(String url, ImageView target, final GlideLoadListener listener, Drawable loadError, boolean isCache, boolean isCenterCrop, BitmapTransformation customTransform) {

        if (customTransform != null && !URLUtil.isNetworkUrl(url)) {
            if (listener != null) {
                listener.failed();
            }
            if (loadError != null) {
                // Puts the fallback drawable in the view so a failed URL does not leave the view's
                // previous image in place.
                Glide.with(target.getContext())
                        .load(loadError)
                        .into(target);
            }
            return;
        }
        GlideUrl glideUrl = null;

        // Resources come from the view's context, so the same "1" flag rule applies as in the
        // Context overloads.
        if ("1".equals(target.getContext().getResources().getString(R.string.open_image_refere))) {

            glideUrl =
                    new GlideUrl(url, new LazyHeaders.Builder().addHeader("Referer", target.getContext().getResources()
                            .getString(R.string.img_referer_key)).build());
        } else {
            glideUrl = new GlideUrl(url);
        }
        Glide.with(target.getContext())
                .load(glideUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                if (listener != null) {
                    listener.failed();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawableSafe, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                if (listener != null) {
                    listener.success();
                }
                if (listener != null) {
                    listener.success(drawableSafe);
                }
                return false;
            }
        }).into(target);

    }

    /**
     * 加载图片
     *
     * @param url      图片路径
     * @param target   显示的控件
     * @param listener 监听器
     */
    public static void loadUrl(String url, Context context, Target target, int[] size, final GlideLoadListener listener,
                               Drawable loadErrorDrawable, boolean isCache, boolean isCenterCrop, BitmapTransformation customTransform) {
        // Unlike the ImageView path, every non-network URL is rejected here, including null or
        // empty, whether or not a transform is given.
        if (!URLUtil.isNetworkUrl(url)) {
            if (listener != null) {
                listener.failed();
            }
            if (loadErrorDrawable != null) {
                Glide.with(context)
                        .load(loadErrorDrawable)
                        .into(target);
            }
            return;
        }

        GlideUrl glideUrl = null;
        if ("1".equals(context.getResources().getString(R.string.open_image_refere))) {
            glideUrl =
                    new GlideUrl(url, new LazyHeaders.Builder().addHeader("Referer", context.getResources()
                            .getString(R.string.img_referer_key)).build());
        } else {
            glideUrl = new GlideUrl(url);
        }
        // The loaded drawable goes into the caller's Target as well as to the listener.
        Glide.with(context)
                .load(glideUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                if (listener != null) {
                    listener.failed();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawableSafe, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                if (listener != null) {
                    listener.success();
                }
                if (listener != null) {
                    listener.success(drawableSafe);
                }
                return false;
            }
        }).into(target);
    }
}
