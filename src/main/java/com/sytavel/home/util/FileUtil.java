/*
 * Gives the app one shared helper for downloading, opening and naming files. Callers get the
 * singleton through INSTANCE() and must call with(context) first, because every instance method
 * uses the stored context and the dialog built there. downloadFile queues a DownloadManager job
 * and registers a receiver that hands the finished file, through openDownloadedFile, to preOpen,
 * which offers the installed browsers in a chooser. The static helpers derive a file name from a
 * Content-Disposition header or the URL. parseBlobUrl builds a javascript: snippet that reads a
 * blob and passes its base64 data to an object named nativeMethod.
 */
package com.sytavel.home.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.ToastUtils;

import java.io.File;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileUtil {
    /**
     * Volatile so the double-checked locking in INSTANCE() never hands out a half-built object.
     */
    private volatile static FileUtil instance;
    /**
     * Shared by every caller of the singleton; each with() call replaces it, so the most recent
     * caller's context is used.
     */
    private Context mContext;
    private LoadingDialog loadingDialog;

    public static FileUtil INSTANCE() {
        if (instance == null) {
            synchronized (FileUtil.class) {
                if (instance == null) {
                    instance = new FileUtil();
                }
            }
        }
        return instance;
    }

    public FileUtil() {
    }

    /**
     * Must run before any instance method. Each call also builds a new loading dialog for the
     * given context, replacing the old one.
     */
    public FileUtil with(Context mContext) {
        this.mContext = mContext;
        initLoadingDialog();
        return this;
    }

    /**
     * 下载文件 预览文件
     * @param url
     * @param userAgent
     * @param fileName
     * @param cookie
     */
    public void downloadFile(String url, String userAgent, String fileName, String cookie) {
        // 请求存储权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            && !hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Below Android 10, writing to the public Downloads folder needs
            // WRITE_EXTERNAL_STORAGE. Without it the user is told, a request with code 1 is made,
            // and the download is not queued; the caller has to call again once permission is
            // granted.
            ToastUtils.showLong(mContext, "请开启存储权限后再试");
            requestPermission(1, "android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }
        com.sytavel.chat.common.utils.ToastUtils.showToast("开始下载文件");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setDescription("下载文件中...");
        // The system notification shows while downloading and stays after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(false);

        // 指定保存路径
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        // 携带Cookie策略
        if (!TextUtils.isEmpty(cookie)) {
            // The cookie and user agent are sent only when present, so servers that tie downloads
            // to the caller's session get the same credentials.
            request.addRequestHeader("Cookie", cookie);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            request.addRequestHeader("User-Agent", userAgent);
        }

        // 提交下载任务
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // This id is captured by the receiver below and is how it tells this job apart from other
        // completions.
        final long downloadID = manager.enqueue(request);

        // 监听下载完成
        final Context appContext = mContext.getApplicationContext();
        // Registered on the application context so it outlives the calling screen. It ignores
        // completions for other ids and unregisters itself after the matching one, so a receiver
        // stays only until its own download completes.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadID == id) {
                    com.sytavel.chat.common.utils.ToastUtils.showToast("下载文件完成");
                    openDownloadedFile(downloadID);
                    appContext.unregisterReceiver(this);
                }
            }
        };
        appContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 打开下载完成的文件
     * @param downloadID DownloadManager中的下载ID
     */
    private void openDownloadedFile(long downloadID) {
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadID);

        // If the job is no longer in the DownloadManager, or its status is not successful, nothing
        // is opened.
        Cursor cursor = manager.query(query);
        if (cursor.moveToFirst()) {
            int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(statusIndex);
            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                int uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                String downloadUriString = cursor.getString(uriIndex);
                Uri downloadUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File file = new File(Uri.parse(downloadUriString).getPath());
                    downloadUri = FileProvider.getUriForFile(mContext,
                        mContext.getPackageName() + ".fileProvider", file);
                } else {
                    downloadUri = Uri.parse(downloadUriString);
                }
                preOpen(downloadUri);
            }
        }
        // Reached on every path through this method, so the cursor is always closed.
        cursor.close();
    }

    /**
     * 打开文件
     * @param uri 文件URI
     */
    private void openFile(Uri uri) {
        ContentResolver contentResolver = mContext.getContentResolver();

        // 获取文件的MIME类型
        String mimeType = contentResolver.getType(uri);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有应用能处理该文件类型，显示提示
            Toast.makeText(mContext, "未找到支持打开该文件的应用，请前往文件管理中查看", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理文件打开逻辑（支持Intent链式选择）
     */
    public void preOpen(Uri downloadUri) {
        ContentResolver contentResolver = mContext.getContentResolver();
        String mimeType = contentResolver.getType(downloadUri);

        String browserActionViews = Intent.ACTION_VIEW;
        Intent browserIntents = new Intent(browserActionViews);
        //这里设为固定的http方便找出手机内置支持的浏览器应用，并不会真正向host发起请求
        Uri browserUris = Uri.parse("http://");
        browserIntents.setData(browserUris);

        List<Intent> targetedIntents = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // MATCH_ALL lists every app that handles http links, not just the default one; the
            // flag needs API 23, so older devices get an empty list and the "no browser" toast.
            List<ResolveInfo> browserList = mContext.getPackageManager().queryIntentActivities(browserIntents,
                PackageManager.MATCH_ALL);
            //为每个浏览器构建打开该文件的Intent
            for (ResolveInfo resolveInfo : browserList) {
                Intent target = new Intent(browserActionViews);
                target.setDataAndType(downloadUri, mimeType);
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Pinning each intent to one browser package, with a read grant, lets that browser
                // open the content URI directly.
                target.setPackage(resolveInfo.activityInfo.packageName);
                targetedIntents.add(target);
            }
        }

        if (targetedIntents.size() > 0) {
            // The first browser intent becomes the chooser's main target and the rest go in as
            // initial intents, so each browser appears once; with browsers A, B and C, A is the
            // target and B and C are the extras.
            Intent chooserIntent = Intent.createChooser(targetedIntents.remove(0), "选择浏览器");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedIntents.toArray(new Parcelable[]{}));
            mContext.startActivity(chooserIntent);
        } else {
            Toast.makeText(mContext, "暂无可用浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从Content-Disposition或URL中提取文件名
     */
    public static String getFileName(String url, String contentDisposition) {
        String fileName = null;

        // 1. 尝试从Content-Disposition头获取文件名
        if (contentDisposition != null && !contentDisposition.isEmpty()) {
            int filenameIndex = contentDisposition.indexOf("filename=");
            // Only a match after the start counts, as in "attachment; filename=...". A header that
            // begins with filename= falls through to the URL step.
            if (filenameIndex > 0) {
                // Example: attachment; filename="a%20b.pdf"; size=3 becomes "a%20b.pdf" after
                // cutting at the semicolon and trimming, then a%20b.pdf once the quotes are
                // removed, and a b.pdf after URL decoding.
                fileName = contentDisposition.substring(filenameIndex + 9); // 跳过"filename="
                int semicolonIndex = fileName.indexOf(';');
                if (semicolonIndex >= 0) {
                    fileName = fileName.substring(0, semicolonIndex);
                }
                fileName = fileName.trim();
                // 去除引号
                if (fileName.startsWith("\"") && fileName.endsWith("\"")) {
                    fileName = fileName.substring(1, fileName.length() - 1);
                }
                // 处理URL编码的中文文件名
                if (fileName.contains("%")) {
                    try {
                        fileName = URLDecoder.decode(fileName, "UTF-8");
                    } catch (Exception e) {
                        // A decoding failure is logged and the still-encoded name is kept.
                        Log.e("applog", "解码文件名失败", e);
                    }
                }
            }
        }

        // 2. 如果没有获取到文件名，从URL中提取
        if (fileName == null || fileName.isEmpty()) {
            int lastSlashIndex = url.lastIndexOf('/');
            if (lastSlashIndex >= 0) {
                fileName = url.substring(lastSlashIndex + 1);
                // 移除URL参数
                int questionMarkIndex = fileName.indexOf('?');
                if (questionMarkIndex > 0) {
                    fileName = fileName.substring(0, questionMarkIndex);
                }
            }
        }

        // 3. 如果还是没有文件名，生成默认文件名
        if (fileName == null || fileName.isEmpty()) {
            fileName = "downloaded_file";
            // 尝试从URL获取扩展名
            String extension = getFileExtensionFromUrl(url);
            if (extension != null && !extension.isEmpty()) {
                fileName += "." + extension;
            }
        }

        return fileName;
    }

    /**
     * 从URL中提取文件扩展名
     */
    private static String getFileExtensionFromUrl(String url) {
        if (url == null) return "";

        // 移除URL参数
        int questionMarkIndex = url.indexOf('?');
        if (questionMarkIndex > 0) {
            url = url.substring(0, questionMarkIndex);
        }

        int lastDotIndex = url.lastIndexOf('.');
        int lastSlashIndex = url.lastIndexOf('/');

        // 确保点号在最后一个斜杠之后
        if (lastDotIndex > lastSlashIndex && lastDotIndex < url.length() - 1) {
            return url.substring(lastDotIndex + 1);
        }
        return "";
    }

    // 初始化加载Dialog
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setText("正在加载中...");
    }

    // 显示加载 Dialog
    public void showLoading() {
        // Both guards make repeated show or hide calls harmless, and both do nothing before with()
        // has created the dialog.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    // 隐藏加载loading
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 检查是否已获取指定的权限
     */
    public boolean hasPermission(String... permissions) {
        // All permissions must be granted for true; an empty argument list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission)
                != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求指定的权限
     */
    public void requestPermission(int code, String... permissions) {
        // mContext must be an Activity or the cast throws. The result is delivered to that
        // Activity's permission callback with the given code.
        ActivityCompat.requestPermissions((Activity) mContext, permissions, code);
    }

    /**
     * 解析blob URL并将其转换为可下载的JavaScript代码
     * @param blobUrl blob URL
     * @param mimetype MIME类型
     * @param fileName 文件名
     * @return 处理blob URL的JavaScript代码
     */
    public String parseBlobUrl(String blobUrl, String mimetype, String fileName) {
        // 生成文件名 - 优先使用传入的文件名，否则生成带时间戳的默认文件名
        String filename = fileName;
        // Without a name, one is built from the current time and the MIME type, e.g. download_
        // plus a yyyyMMdd_HHmmss stamp plus .pdf for application/pdf.
        if (filename == null || filename.isEmpty()) {
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String extension = getExtensionFromMimeType(mimetype);
            filename = "download_" + timestamp + extension;
        }

        // 构建JavaScript代码
        StringBuilder jsCode = new StringBuilder();
        // The script fetches the blob URL inside the page, reads the response as a data URL and
        // calls nativeMethod.processBase64Data with it and the MIME type and name. A non-200
        // status or an XHR error goes to nativeMethod.onDownloadError, and every embedded value
        // passes through escapeJs first.
        jsCode.append("javascript:(function() {")
            .append("    var xhr = new XMLHttpRequest();")
            .append("    xhr.open('GET', '")
            .append(escapeJs(blobUrl))
            .append("', true);")
            .append("    xhr.responseType = 'blob';")
            .append("    xhr.onload = function() {")
            .append("        if (this.status === 200) {")
            .append("            var blob = this.response;")
            .append("            var reader = new FileReader();")
            .append("            reader.readAsDataURL(blob);")
            .append("            reader.onloadend = function() {")
            .append("                var base64data = reader.result;")
            .append("                nativeMethod.processBase64Data(base64data, '")
            .append(escapeJs(mimetype))
            .append("', '")
            .append(escapeJs(filename))
            .append("');")
            .append("            };")
            .append("        } else {")
            .append("            nativeMethod.onDownloadError('Failed to download: HTTP status ' + this.status);")
            .append("        }")
            .append("    };")
            .append("    xhr.onerror = function() {")
            .append("        nativeMethod.onDownloadError('XHR error occurred');")
            .append("    };")
            .append("    xhr.send();")
            .append("})()");

        return jsCode.toString();
    }

    // 转义为JS单引号字符串中的内容，防止注入
    private static String escapeJs(String value) {
        if (value == null) return "null";
        // Backslashes are escaped first so the backslashes added for quotes and line breaks are
        // not doubled; O'Brien becomes O\'Brien. A null value becomes the text null inside the
        // quotes.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 根据MIME类型获取文件扩展名
     * @param mimetype MIME类型
     * @return 文件扩展名（包含点号）
     */
    private String getExtensionFromMimeType(String mimetype) {
        if (mimetype == null) return ".bin";

        // Matching ignores case, so IMAGE/PNG gives .png; any type not listed, like a null one,
        // gives .bin.
        switch (mimetype.toLowerCase()) {
            case "application/pdf":
                return ".pdf";
            case "image/jpeg":
                return ".jpg";
            case "image/png":
                return ".png";
            case "application/zip":
                return ".zip";
            case "application/msword":
                return ".doc";
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                return ".docx";
            case "text/plain":
                return ".txt";
            case "application/vnd.ms-excel":
                return ".xls";
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                return ".xlsx";
            case "application/vnd.ms-powerpoint":
                return ".ppt";
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                return ".pptx";
            default:
                return ".bin";
        }
    }

    /**
     * 从Content-Disposition头解析文件名
     * @param contentDisposition Content-Disposition头
     * @return 文件名
     */
    public String parseFileNameFromContentDisposition(String contentDisposition) {
        String filename = null;

        if (contentDisposition != null) {
            // Takes the first part that starts with filename= and strips its quotes, so
            // attachment; filename="r.xlsx" gives r.xlsx. Unlike getFileName it does no URL
            // decoding and returns null when there is no such part.
            String[] parts = contentDisposition.split(";");
            for (String part : parts) {
                part = part.trim();
                if (part.startsWith("filename=")) {
                    filename = part.substring(9);
                    // 去除引号
                    if (filename.startsWith("\"") && filename.endsWith("\"")) {
                        filename = filename.substring(1, filename.length() - 1);
                    }
                    break;
                }
            }
        }

        return filename;
    }
}
