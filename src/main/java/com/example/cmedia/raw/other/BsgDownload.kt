/*
 * Downloads a file from a given URL to a fixed cache path, at most once per process once a
 * download succeeds. The call is skipped when the URL matches the value stored under the
 * BsgDownload key in default shared preferences and the saved file is usable. The download itself
 * runs asynchronously through xUtils, which reports back through the callback.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import com.fenralia.app.user.net.SSLSocketClient
import java.io.File
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

public class BsgDownload {

    companion object {
        const val TAG = "BsgDownload"
        @JvmStatic
        val SavePath = FileUtil.CACHE + "offline_word.bsg";

        // 标记已缓存，避免重复网络下载
        var cached = false

        @JvmStatic
        @Synchronized
        public fun downloadBsg(path: String, context: Context) {
            // After a successful download or a cache hit, every later call returns at once. The
            // flag is held only in memory, so it resets when the process restarts.
            if (cached) return

            val sp = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            if (sp.getString("BsgDownload", "") == path && FileUtil.isFileEnable(SavePath)) {
                cached = true
                return
            }

            // Clears any earlier or partial file so the save path holds only this download.
            FileUtil.delFile(SavePath)
            val params = RequestParams(path);
            params.setSaveFilePath(SavePath)
            params.sslSocketFactory = SSLSocketClient.getSSLSocketFactory()
            x.http().get(params, object : org.xutils.common.Callback.CommonCallback<File> {
                override fun onSuccess(result: File?) {
                    // Only a non-null result marks the file as cached. Errors and cancellations
                    // leave the flag false, so the next call tries again.
                    if (result != null) {
                        cached = true
                        Log.w(TAG, "下载完成")
                    }

                }

                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    Log.w(TAG, ex?.message.toString())
                }

                override fun onCancelled(cex: Callback.CancelledException?) {
                    Log.w(TAG, cex?.message.toString())
                }

                override fun onFinished() {
                }
            })
        }
    }


}
