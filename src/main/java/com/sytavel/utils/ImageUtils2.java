/*
 * Completes server image paths against HttpUrl.BASE_URL and inserts bitmaps into the device media
 * store.
 */
package com.sytavel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.sytavel.http.HttpUrl;

/**
 * 大图浏览用：图片地址补全、保存到相册
 */
public class ImageUtils2 {

    /**
     * 服务器返回的相对路径补成完整地址；已是http(s)地址的原样返回，空的返回""
     */
    public static String setImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http")) {
            return path;
        }
        // A leading slash is dropped before joining. For example, "/img/a.png" becomes BASE_URL +
        // "img/a.png".
        return HttpUrl.BASE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * 把图片存进系统相册，返回相册里的地址（失败时为null）
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        // A millisecond timestamp serves as both the title and the description.
        String title = "IMG_" + System.currentTimeMillis();
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title);
    }
}
