/*
 * Image helpers for photo handling and list display. setImagePath turns server-relative paths into
 * full addresses for Glide, and the round loaders apply center-crop with 4dp corners. addWaterPic
 * is the main pipeline: DeviceUtil down-samples the file, readPictureDegree and setRotate turn it
 * upright from EXIF, addWatermarkBitmap draws the time text, and saveBmpToPath writes a JPEG into
 * PictureUtil's album folder. returnColor and returnColorF supply fixed or server-given colours.
 */
package com.sytavel.ums.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavel.http.HttpUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片工具：图片地址补全、圆角加载、拍照图片加水印、旋转与保存，以及巡检路线的配色
 */
public class ImageUtils {

    private static final int ROUND_RADIUS_DP = 4;

    /**
     * 巡检路线/标签的配色，按序号循环取用
     */
    private static final int[] ROUTE_COLORS = {
            0xFF0FA2FF, 0xFF25A24E, 0xFFF04055, 0xFFEECC58, 0xFF2CACEB, 0xFF68DE97, 0xFFA8A7A6
    };

    /**
     * 服务器返回的相对路径补上服务器地址；完整地址（http）与本地文件路径原样返回
     */
    public static String setImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Anything starting with http (which covers https), a slash or file: is returned
        // unchanged.
        if (path.startsWith("http") || path.startsWith("/") || path.startsWith("file:")) {
            return path;
        }
        // The base gets exactly one separating slash, e.g. base "X" and path "img/a.png" give
        // "X/img/a.png", whether or not the base already ended in a slash.
        String base = HttpUrl.BASE_URL;
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * 圆角加载网络（或本地）图片，加载中与失败时显示给定颜色
     */
    public static void showRoundImg(Context context, String url, int placeholderColor, int errorColor, ImageView imageView) {
        // The radius is 4dp in pixels, truncated, e.g. 11 at density 2.75.
        int radius = (int) (ROUND_RADIUS_DP * context.getResources().getDisplayMetrics().density);
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image
        // rather than from the source.
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(placeholderColor)
                        .error(errorColor))
                .into(imageView);
    }

    /**
     * 圆角显示一张本地资源图片
     */
    public static void showDrawableRoundImg(Context context, int resId, ImageView imageView) {
        int radius = (int) (ROUND_RADIUS_DP * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(resId)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * 压缩图片并在右下角写上时间水印，存为相册目录下的 small_文件名，返回新文件路径（失败返回 ""）。
     * time 为空时：type 1（拍照）写当前时间，否则写“时间未知”
     */
    public static String addWaterPic(Context context, String path, String time, int type) {
        File oldPic = new File(path);
        // Returns "" when the file can't be decoded, before anything is written.
        Bitmap bitmap = DeviceUtil.getSmallBitmap(path);
        if (bitmap == null) {
            return "";
        }
        // Rotation comes before the watermark so the text lands in the bottom-right corner of the
        // upright picture.
        int degree = readPictureDegree(path);
        if (degree != 0) {
            bitmap = setRotate(bitmap, degree);
        }
        String text;
        if (TextUtils.isEmpty(time)) {
            // The yyyyMMdd HH:mm:ss pattern gives an eight-digit date, a space, then the clock
            // time; other types without a time get the unknown-time text.
            text = type == 1 ? new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date(System.currentTimeMillis())) : "时间未知";
        } else {
            text = time;
        }
        // Width and height are read after rotation, so a 90-degree turn has already swapped them.
        bitmap = addWatermarkBitmap(bitmap, text, bitmap.getWidth(), bitmap.getHeight());
        // The output name is "small_" plus the source name, so a later photo with the same file
        // name overwrites the earlier result.
        File out = new File(PictureUtil.getAlbumDir(), "small_" + oldPic.getName());
        try {
            saveBmpToPath(bitmap, out.getAbsolutePath());
        } catch (RuntimeException e) {
            return "";
        }
        return out.getAbsolutePath();
    }

    /**
     * 在图片右下角画上文字（白字带阴影），返回新的图片
     */
    public static Bitmap addWatermarkBitmap(Bitmap bitmap, String str, int w, int h) {
        // Drawing goes onto a new ARGB_8888 bitmap, so the input bitmap itself is not drawn on.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size is a 24th of the width but at least 12px, e.g. 20px for a 480-wide image; the
        // black shadow keeps white text readable on light photos.
        paint.setTextSize(Math.max(12, w / 24f));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        // The margin is a 40th of the width, e.g. 12px at 480; x subtracts the measured text width
        // so the text ends at the margin, and y is the baseline.
        float margin = w / 40f;
        canvas.drawText(str, w - bounds.width() - margin, h - margin, paint);
        return result;
    }

    /**
     * 以 JPEG（质量 90）保存到指定路径
     */
    public static void saveBmpToPath(Bitmap bitmap, String path) {
        File file = new File(path);
        // Missing parent folders are created first so the FileOutputStream can open.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream even when compress or flush
            // fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            throw new RuntimeException("save bitmap to " + path + " failed", e);
        }
    }

    /**
     * 读取照片的 EXIF 旋转角度（0/90/180/270）
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Orientations other than the three plain rotations, such as mirrored ones, give 0,
            // and so does a file that can't be read.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 把图片旋转给定角度
     */
    public static Bitmap setRotate(Bitmap bitmap, float degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter=true smooths the rotated pixels; a 90 or 270 turn returns a bitmap with width and
        // height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 第 index 条路线（或标签）的颜色
     */
    public static int returnColor(int index) {
        // abs turns a negative index positive and the modulo cycles through the seven colours,
        // e.g. index 9 gives the third colour.
        return ROUTE_COLORS[Math.abs(index) % ROUTE_COLORS.length];
    }

    /**
     * 服务器给出的颜色值（如 "#FF5858"），无法解析时为浅灰
     */
    public static int returnColorF(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0xFFF5F5F5;
        }
        try {
            // A missing '#' is added, so "FF5858" and "#FF5858" give the same colour; empty or
            // unparseable text gives the light grey 0xFFF5F5F5.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return 0xFFF5F5F5;
        }
    }
}
