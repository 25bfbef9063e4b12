package com.sytavel.ems.inteface;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.sytavel.ems.bean.GFImageView;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations must hold only serializable state or serializing a
 * loader fails.
 */
public interface GFImageLoader extends Serializable{
    /**
     * 显示Image
     * @param activity              当前activity
     * @param path                  图片路径
     * @param imageView             gafimageview
     * @param defaultDrawable       默认资源图片
     * @param width                 宽度
     * @param height                高度
     */
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    /**
     * 清除缓存
     */
    void clearMemoryCache();

}
