/*
 * Groups image helpers around three flows: showing remote images through the Universal Image
 * Loader singleton with option sets built from one shared builder, converting between files and
 * Uris, and decoding an image from a Uri scaled down to MAX_SIDE before writing it back as JPEG.
 * The two getScaledBitmap overloads work together: the four-argument one subsamples by powers of
 * two while decoding, and the two-argument one finishes with an exact resize. getRealFilePath
 * underlies both transformForMiUI methods, which differ only in their fallback and result type.
 */
package com.elvivia.lib_comgrids.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.elvivia.lib_comgrids.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具：Universal Image Loader加载网络图、各类默认图配置、拍照/相册图片的路径与压缩。
 * ImageLoader须先在Application里init。
 */
public class ImageUtils {

    /**
     * 相册/拍照图片压缩后的最长边（px）
     */
    private static final int MAX_SIDE = 1280;

    public static void displayImage(String url, ImageView imageView) {
        // Uses the default picture options, so loading, an empty url and failure all show
        // grids_default_pic.
        ImageLoader.getInstance().displayImage(url, imageView, getDefaultPic());
    }

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * 加载中、失败、地址为空时都显示defaultRes
     */
    public static void displayImage(String url, int defaultRes, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, getDefaultOptions(defaultRes));
    }

    public static DisplayImageOptions getDefaultOptions(int defaultRes) {
        return builder(defaultRes).build();
    }

    /**
     * Every option set starts here: memory and disk caching on, EXIF orientation applied, and
     * RGB_565 decoding, which uses two bytes per pixel instead of four and drops transparency.
     */
    private static DisplayImageOptions.Builder builder(int defaultRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    public static DisplayImageOptions getDefaultPic() {
        return getDefaultOptions(R.drawable.grids_default_pic);
    }

    /**
     * 圆角15px
     */
    public static DisplayImageOptions getDefaultOptionsCorner15() {
        // Rounding is applied by the displayer when the image is shown; every other setting
        // matches getDefaultPic.
        return builder(R.drawable.grids_default_pic).displayer(new RoundedBitmapDisplayer(15)).build();
    }

    public static DisplayImageOptions getDefaultAddPic() {
        return getDefaultOptions(R.drawable.grids_default_add_pic);
    }

    public static DisplayImageOptions getDefaultBannerItemPic() {
        return getDefaultOptions(R.drawable.grids_default_pic);
    }

    public static DisplayImageOptions getDefaultServiceItemPic() {
        return getDefaultOptions(R.drawable.grids_default_pic);
    }

    public static DisplayImageOptions getDefaultCity() {
        return getDefaultOptions(R.drawable.grids_default_pic);
    }

    public static DisplayImageOptions getDefaultPark() {
        return getDefaultOptions(R.drawable.grids_default_pic);
    }

    public static DisplayImageOptions getDefaultTalent() {
        return getDefaultOptions(R.drawable.grids_default_avatar);
    }

    public static DisplayImageOptions getDefaultCompanyLogo() {
        return getDefaultOptions(R.drawable.grids_default_logo);
    }

    /**
     * 圆形公司logo
     */
    public static DisplayImageOptions getDefaultCompanyLogo2() {
        // The circle displayer crops the loaded bitmap to a circle; all other settings match
        // getDefaultCompanyLogo.
        return builder(R.drawable.grids_default_logo).displayer(new CircleBitmapDisplayer()).build();
    }

    public static DisplayImageOptions getHRCompanyDefault() {
        return getDefaultOptions(R.drawable.grids_default_logo);
    }

    /**
     * 圆形用户头像
     */
    public static DisplayImageOptions getUserIconOptions() {
        return builder(R.drawable.grids_default_avatar).displayer(new CircleBitmapDisplayer()).build();
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap, so recycling the result also breaks the
        // drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so both sides are clamped to 1 px to give
        // createBitmap a valid size.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 文件转Uri：7.0以上走FileProvider（authority为 包名.fileProvider）
     */
    public static Uri file2Uri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Uri对应的文件路径：file直接取路径，content查媒体库；查不到返回null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String data = null;
            // Reads only the DATA column; the cursor may be null when the provider cannot answer,
            // and that case ends with null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
            return data;
        }
        return null;
    }

    /**
     * 小米等机型相册返回content://，转成文件路径（转不了时用uri的path）
     */
    public static String transformForMiUI(Context context, Uri uri) {
        String path = getRealFilePath(context, uri);
        // Falls back to the Uri's own path, which for content Uris is the provider path, not a
        // file path.
        return path != null ? path : uri.getPath();
    }

    /**
     * 同transformForMiUI，但返回file://的Uri；转不了时原样返回
     */
    public static Uri transformForMiUIbyUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = getRealFilePath(context, uri);
        return path != null ? Uri.fromFile(new File(path)) : uri;
    }

    /**
     * 读Uri里的图片，压到最长边不超过MAX_SIDE
     */
    public static Bitmap getScaledBitmap(Context context, Uri uri) {
        // Subsampling alone can leave the longest side at up to twice the target, so an exact
        // resize follows: a 4000x3000 photo decodes at 2000x1500 and is then scaled to 1280x960.
        Bitmap bitmap = getScaledBitmap(context, uri, MAX_SIDE, MAX_SIDE);
        if (bitmap != null) {
            int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longest > MAX_SIDE) {
                // Integer math keeps the aspect ratio; Math.max stops a side from rounding to 0 on
                // very thin images.
                int w = Math.max(1, bitmap.getWidth() * MAX_SIDE / longest);
                int h = Math.max(1, bitmap.getHeight() * MAX_SIDE / longest);
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
                // createScaledBitmap may return the source itself when the size does not change,
                // and recycling that would destroy the result.
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
        }
        return bitmap;
    }

    /**
     * 读Uri里的图片，按2的幂缩小到不小于reqWidth x reqHeight的最小尺寸；读不了返回null
     */
    public static Bitmap getScaledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into outWidth and outHeight without
            // allocating pixels; it consumes the stream, so a second stream is opened for the real
            // decode.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
            int sample = 1;
            // Doubles the sample while both halved sides still reach the request: 4000x3000
            // against 1280x1280 stops at 2, since 4000/4 is 1000.
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            // May return null when the data is not a decodable image.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
            return bitmap;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static void saveBmpToPath(Bitmap bitmap, String path) {
        saveBmpToPath(bitmap, new File(path));
    }

    /**
     * 以JPEG(质量90)写到文件，覆盖原文件
     */
    public static void saveBmpToPath(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // Creates missing parent folders so FileOutputStream can open the file.
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The stream is closed by try-with-resources even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            // Failures are only printed, so the caller cannot tell whether the file was written.
            e.printStackTrace();
        }
    }
}
