/*
 * Stand-in for the Qiniu Android SDK (com.qiniu:qiniu-android-sdk): the options of an upload.
 * The app passes none (null), so the stand-in has no members.
 */
package com.qiniu.android.storage;

public final class UploadOptions {
}
