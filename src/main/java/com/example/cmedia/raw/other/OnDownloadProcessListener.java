package com.example.cmedia.raw.other;

/**
 * 文件下载进度回调接口
 *
 */
public interface OnDownloadProcessListener {

    /**
     *
     * @param requestId 请求id，用于区分是哪个下载请求
     * @param totalLength 文件总大小
     * @param process 下载进度
     * @param filePath 文件下载到本地的存放地址
     */
    void onProcess(String requestId, long totalLength, long process, String filePath);

}
