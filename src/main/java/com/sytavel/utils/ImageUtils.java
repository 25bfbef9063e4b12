/*
 * Extends the inherited image helpers with makeBitmap, which turns a resource id into a Bitmap.
 */
package com.sytavel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具：在com.elvivia.lib_comgrids.utils.ImageUtils之上加从资源生成Bitmap。
 */
public class ImageUtils extends com.elvivia.lib_comgrids.utils.ImageUtils {

    /**
     * 资源图转Bitmap（矢量/形状图按drawable绘制）
     */
    public static Bitmap makeBitmap(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // decodeResource gives null for resources that are not bitmap files, such as vector or
        // shape drawables. Those are drawn through the inherited drawable2Bitmap instead.
        if (bitmap == null) {
            bitmap = drawable2Bitmap(androidx.core.content.ContextCompat.getDrawable(context, resId));
        }
        return bitmap;
    }
}
