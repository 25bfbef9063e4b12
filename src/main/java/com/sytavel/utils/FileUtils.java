/*
 * Lazily created singleton that hands out the http_cache folder under the application context's
 * cache directory, creating the folder when it is missing.
 */
package com.sytavel.utils;

import com.sytavel.MyApplication;

import java.io.File;

/**
 * 应用用到的目录
 */
public class FileUtils {

    private static FileUtils instance;

    private FileUtils() {
    }

    public static synchronized FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    /**
     * 网络请求缓存目录（应用cache下的http_cache），没有时建好
     */
    public File getCacheFolder() {
        File folder = new File(MyApplication.getgAppContext().getCacheDir(), "http_cache");
        if (!folder.exists()) {
            // The mkdirs result is not checked; the File is returned either way.
            folder.mkdirs();
        }
        return folder;
    }
}
