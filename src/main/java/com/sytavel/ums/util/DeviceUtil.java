/*
 * Provides the screen width, a device id built from build properties, and a down-sampled decode of
 * an image file that ImageUtils uses before watermarking. getSmallBitmap decodes twice: once for
 * bounds only, then at the sample size calculateInSampleSize picks for a 480x800 target.
 */
package com.sytavel.ums.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.util.UUID;

/**
 * 设备信息与图片缩放
 */
public class DeviceUtil {

    private static final int SMALL_WIDTH = 480;
    private static final int SMALL_HEIGHT = 800;

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 设备标识：由设备的硬件与系统信息得出，同一台设备每次相同
     */
    public static String getDEVICE_ID() {
        // Each of six Build strings adds the last digit of its length after the prefix "35"; the
        // int hash codes of this digit string and of the fingerprint become the two halves of the
        // UUID, so it stays the same while those properties do.
        String devInfo = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String serial = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        return new UUID(devInfo.hashCode(), serial.hashCode()).toString();
    }

    /**
     * 按 480x800 以内的采样率解码图片，文件不可读时返回 null
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels; when the
        // file can't be read, the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, SMALL_WIDTH, SMALL_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Ratios are rounded and the smaller one is taken, e.g. 3000x4000 gives round(6.25) =
            // 6 for width and round(5) = 5 for height, so a sample of 5.
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        // Rounding can give 0, e.g. a 500x300 image makes the width ratio round(1.04) = 1 but the
        // height ratio round(0.375) = 0; max keeps the sample at least 1.
        return Math.max(inSampleSize, 1);
    }
}
