/*
 * Stand-in for the Qiniu Android SDK (com.qiniu:qiniu-android-sdk), whose uploads can reach only
 * Qiniu's cloud: the outcome of one upload, as UploadManager's stand-in reports it.
 */
package com.qiniu.android.http;

public final class ResponseInfo {
    /** The HTTP status of the upload, or -1 when no answer came. */
    public final int statusCode;
    /** Why the upload failed; null when it succeeded. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{status=" + statusCode + ", error=" + error + "}";
    }
}
