package com.example.cmedia.raw.other;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The sub-app's folders on the device (CACHE for downloads such as fonts and word lists,
 * PHOTO_APP for saved posters) and small file helpers.
 */
public class FileUtil {
    public static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cmedia/";
    public static final String CACHE = ROOT + "cache/";
    public static final String PHOTO_APP = ROOT + "photo";

    /**
     * Whether path is a file with content.
     */
    public static boolean isFileEnable(String path) {
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    public static boolean delFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * Writes bitmap to path as PNG (creating its folder); false when it cannot.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
