/*
 * Gives the image browser library a loader that fetches the URL with Glide and fits it to the
 * view's centre. It hides the progress view once the request ends, whether it failed or succeeded.
 */
package com.sytavel.utils.ImageEngine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.maning.imagebrowserlibrary.ImageEngine;

/**
 * 大图浏览（MNImageBrowser）的图片加载引擎：用Glide加载，加载完成或失败后隐藏进度条。
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView, final View progressView) {
        Glide.with(context)
                .load(url)
                .fitCenter()
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide carry on with its normal failure handling after
                    // the progress view is hidden.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        hide(progressView);
                        return false;
                    }

                    // Returning false lets Glide still put the drawable into the ImageView itself.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        hide(progressView);
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Accepts null, so callers may pass no progress view.
     */
    private static void hide(View progressView) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
