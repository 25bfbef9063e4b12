/*
 * Starts the system camera to take a photo or record a video. The output goes to a timestamped
 * file in a camera folder named after the package on external storage. That file is kept in the
 * shared file field so the caller can read it when the result for the request code returns. A
 * second call before then replaces it.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

object CameraToolsKt {
    var file: File? = null

    /**
     * @param photo 是否拍照，默认 true, false 则录视频
     */
    fun useCamera(context: Activity, requestCode: Int , photo: Boolean = true) {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val filename: String
        if (photo) {
            intent.action = MediaStore.ACTION_IMAGE_CAPTURE
            filename = System.currentTimeMillis().toString() + ".jpg"
        } else {
            intent.action = MediaStore.ACTION_VIDEO_CAPTURE
            filename = System.currentTimeMillis().toString() + ".mp4"
        }
        val path = File(Environment.getExternalStorageDirectory(), context.packageName + "/camera")
        if (!path.exists()) {
            path.mkdirs()
        }
        //file 指定了相片存储的路径
        file = File(path, filename)
        file?.parentFile?.mkdirs()
        file?.setWritable(true)

        val authority = context.packageName + ".fileProvider"
        val uri: Uri
        // SDK levels above 23 mean Android 7.0 or later, which rejects file URIs passed to other
        // apps. For those versions, a FileProvider URI with authority packageName.fileProvider is
        // used instead.
        if (Build.VERSION.SDK_INT > 23) { //判断版本是否在7.0以上
            uri = FileProvider.getUriForFile(context, authority, file!!)
        } else {
            uri = Uri.fromFile(file)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT,uri)

        context.startActivityForResult(intent, requestCode);
    }

    const val REQUEST_CODE = 123023;
}
