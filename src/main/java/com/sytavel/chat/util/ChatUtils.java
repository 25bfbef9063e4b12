/*
 * Static helpers for the chat screens. A click throttle shares one static timestamp. File helpers
 * read and write UTF-8 text in the app's external files directory, or in internal storage when
 * that directory is missing. Thin wrappers copy text, start a call or SMS screen, and request
 * missing runtime permissions. readJsonFromSdCard and writeJsonToSdCard use the fixed organ.json
 * name; the *File variants take any name in the same directory.
 */
package com.sytavel.chat.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天模块的工具：防重复点击、组织架构数据的本地文件、复制、拨号、短信、权限申请
 */
public class ChatUtils {
    private static final String TAG = "ChatUtils";
    /** 组织架构树的本地缓存文件 */
    private static final String ORGAN_FILE = "organ.json";
    /** 连续点击的最小间隔（毫秒） */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Every caller shares this value, so a click on one button also blocks a click on any other
     * button within the interval.
     */
    private static long lastClickTime;

    /**
     * 距上次点击不足 FAST_CLICK_INTERVAL 毫秒时返回 true
     */
    public static synchronized boolean isFastClick() {
        // Example: clicks at 1000 ms and 1300 ms differ by 300, which is under 500, so the second
        // returns true. The timestamp is updated even on a fast click, so tapping every 300 ms
        // stays blocked.
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    private static File dir(Context context) {
        // getExternalFilesDir can return null when shared storage is unavailable. Reads and writes
        // then use internal storage, and a file written to one location is not seen from the
        // other.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * 读取本地缓存的组织架构树，没有时返回空串
     */
    public static String readJsonFromSdCard(Context context) {
        return readJsonFromSdCardFile(context, ORGAN_FILE);
    }

    /**
     * 保存组织架构树到本地
     */
    public static void writeJsonToSdCard(Context context, String json) throws IOException {
        writeJsonToSdCardFile(context, json, ORGAN_FILE);
    }

    /**
     * 读取本地文件的内容，文件不存在时返回空串
     */
    public static String readJsonFromSdCardFile(Context context, String fileName) {
        File file = new File(dir(context), fileName);
        if (!file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length. The loop keeps reading because one read
            // may return fewer bytes. If the stream ends early it stops and decodes only the bytes
            // actually read.
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "readJsonFromSdCardFile: " + e.getMessage());
            return "";
        }
    }

    /**
     * 把内容写入本地文件（覆盖原内容）
     */
    public static void writeJsonToSdCardFile(Context context, String json, String fileName) throws IOException {
        File file = new File(dir(context), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            // A null json writes an empty file. FileOutputStream truncates the old content, and
            // write errors go to the caller.
            out.write((json == null ? "" : json).getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    /**
     * 已有全部权限时返回 true；否则申请缺少的权限并返回 false，结果回到 onRequestPermissionsResult
     */
    public static boolean applyPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            // Only permissions not yet granted are requested. Example: with camera granted and
            // storage missing, only storage is asked for.
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    public static void makePhoneCall(Context context, String phone) {
        // ACTION_CALL dials straight away and needs the CALL_PHONE permission.
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start it.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendSMS(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
