/*
 * Glide-backed image loader for the photo picker. Each call loads a local path as a file URI,
 * shows defaultDrawable while loading and on error, decodes at the requested size and writes
 * nothing to the disk cache.
 */
package com.sytavel.ems.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sytavel.ems.bean.GFImageView;
import com.sytavel.ems.inteface.GFImageLoader;

/**
 * 相册选择用 Glide 加载本地图片
 */
public class GlideImageLoader implements GFImageLoader {

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(activity)
                .load("file://" + path)
                .apply(new RequestOptions()
                        .placeholder(defaultDrawable)
                        .error(defaultDrawable)
                        .override(width, height)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
