/*
 * Downloads an APK on a background thread into a fixed file under /sdcard/ovu_temp/ and reports
 * progress, completion and failure to an optional DownloadListener. The worker thread never calls
 * the listener directly. Instead it posts message codes to mHandler, whose handleMessage maps each
 * code to one listener method. Progress travels between the two threads through a field. The
 * listener should be set before downloadAPK is called, because messages arriving while it is null
 * are dropped.
 */
package com.sytavel.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sytavel.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDownloader {

    /**
     * The only constructor overwrites this, so this initial value is never the one downloaded.
     */
    private String apkUrl = "http://localhost:8080/download/export";
    private Context mContext;


    private static final int DOWNLOADING = 1;
    private static final int DOWNLOADED = 2;
    private static final int DOWNLOAD_FAILED = 3;
    private static final int DOWNLOAD_FILE_NOT_FOUND = 4;

    /**
     * Written by the worker thread and read by handleMessage when a DOWNLOADING message is
     * delivered, so the listener sees the value current at delivery.
     */
    private int progress;// 下载进度

    private static final String savePath = "/sdcard/ovu_temp/";
    /**
     * Public so other code can open the downloaded file once onFinish fires.
     */
    public static final String saveFileName = savePath + "ovupark.apk";


    // 取消下载标志
    private boolean cancelFlag = false;// 是否取消下载
    private DownloadListener mDownloadListener;


    /**
     * @param context
     * @param apkUrl apk下载地址
     */
    public UpdateDownloader(Context context, String apkUrl){
        this.mContext = context;
        this.apkUrl = apkUrl;
    }


    /**
     * handler引用外部类变量，可能会造成内存泄沫;
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING: // 设置进度条位置
                    // Each case checks for a null listener, so messages sent while none is set are
                    // silently dropped.
                    if(mDownloadListener != null){
                        mDownloadListener.onDownload(progress);
                    }
                    break;
                case DOWNLOADED: // 下载成功
                    if(mDownloadListener != null){
                        mDownloadListener.onFinish();
                    }
                    break;
                case DOWNLOAD_FAILED: // 下载失败
                    if(mDownloadListener != null){
                        mDownloadListener.onFail();
                    }
                    break;
                case DOWNLOAD_FILE_NOT_FOUND:
                    if(mDownloadListener != null){
                        mDownloadListener.onServerFileNotFound();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 开始下载
    public void downloadAPK() {
        // A URL with anything after ".apk", such as a query string, is rejected. The rejection
        // still goes through mHandler, so the listener receives onServerFileNotFound.
        if (TextUtils.isEmpty(apkUrl) || !apkUrl.endsWith(".apk")) {
            ToastUtils.show(mContext, "下载地址不是有效的apk文件");
            mHandler.sendEmptyMessage(DOWNLOAD_FILE_NOT_FOUND);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream ins = null;
                FileOutputStream fos = null;
                try {
                    URL url = new URL(apkUrl);
                    conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    // The content length is -1 when the server gives no length, which makes every
                    // progress value below 0.
                    int length = conn.getContentLength();
                    ins = conn.getInputStream();
                    //判断创建目录是否存在，若不存在则创建目录
                    File fileDir = new File(savePath);
                    if (!fileDir.exists()) {
                        // mkdir creates only the last directory level, so the parent path must
                        // already exist.
                        fileDir.mkdir();
                    }

                    File file = new File(saveFileName);
                    fos = new FileOutputStream(file);
                    int count = 0;
                    byte buf[] = new byte[1024];
                    // Example: with length 2048 and 1024 bytes read so far, (1024 / 2048) * 100
                    // gives 50.
                    do {
                        int numread = ins.read(buf);
                        count += numread;
                        // 下载进度
                        progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOADING);
                        // A read returning -1 marks end of stream; DOWNLOADED is posted and the
                        // loop exits before anything is written.
                        if (numread <= 0) {
                            // 下载完成通知安装
                            mHandler.sendEmptyMessage(DOWNLOADED);
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (!cancelFlag);
                    // 取消时停止下载
                    fos.close();
                    ins.close();
                } catch (FileNotFoundException e) {
                    // Raised when getInputStream meets an error response such as 404, or when the
                    // target file cannot be opened for writing; both reach the listener as
                    // onServerFileNotFound.
                    mHandler.sendEmptyMessage(DOWNLOAD_FILE_NOT_FOUND);
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                    e.printStackTrace();
                } finally {
                    // Runs on every outcome. It closes both streams and disconnects, ignoring
                    // close errors so one failing close does not skip the rest.
                    try {
                        if (fos != null) fos.close();
                    } catch (Exception e) {
                    }
                    try {
                        if (ins != null) ins.close();
                    } catch (Exception e) {
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }


    public void setDownloadListener(DownloadListener downloadListener){
        this.mDownloadListener = downloadListener;
    }


    public interface DownloadListener{

        void onDownload(int progress);

        void onFinish();

        void onFail();

        void onServerFileNotFound();
    }

}
