/*
 * Gives the app's album folder inside the shared Pictures directory, which addWaterPic uses as the
 * output folder for watermarked photos.
 */
package com.sytavel.ums.util;

import android.os.Environment;

import java.io.File;

/**
 * 拍照与压缩图片的存放目录
 */
public class PictureUtil {

    private static final String ALBUM_NAME = "ums";

    /**
     * 公共图片目录下的本应用相册目录，不存在时创建
     */
    public static File getAlbumDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_NAME);
        if (!dir.exists()) {
            // The folder is created whenever a call finds it absent, so callers can write into it
            // directly.
            dir.mkdirs();
        }
        return dir;
    }
}
