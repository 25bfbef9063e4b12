/*
 * Streams a file into an OkHttp request body in chunks of BUFFER bytes and reports how far the
 * write has got. Each chunk updates a running byte count, which is turned into a whole percentage
 * of the file's length. The listener hears about it only when that percentage changes. All
 * callbacks are posted through a Handler on the main looper, so they run on the main thread
 * whatever thread OkHttp writes on. If reading or writing fails, onError is posted and the
 * exception is rethrown, and onFinish is posted only after the whole file was written.
 */
package com.example.cmedia.raw.other;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * The body of an uploaded file that reports how far the upload went (0-100) while it is
 * written, then onFinish; onError when the file cannot be read. The callbacks run on the main
 * thread.
 */
public class ProgressRequestBody extends RequestBody {
    private static final int BUFFER = 2048;
    private final File file;
    private final MediaType contentType;
    private final UploadCallbacks listener;
    /**
     * Bound to the main looper, so each post below runs its callback on the main thread, after
     * writeTo may already have moved on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(File file, String contentType, UploadCallbacks listener) {
        this.file = file;
        this.contentType = MediaType.parse(contentType);
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long length = file.length();
        byte[] buffer = new byte[BUFFER];
        long uploaded = 0;
        try (InputStream in = new FileInputStream(file)) {
            int read;
            int last = -1;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Integer percentage of the bytes written so far. For 2048 of 10000 bytes this is
                // 100*2048/10000 = 20. An empty file counts as 100. The product is a long, so
                // large files do not overflow.
                int percent = length > 0 ? (int) (100 * uploaded / length) : 100;
                // last starts at -1, so the first chunk always reports. After that, chunks giving
                // the same percentage are skipped, which keeps the posts to at most about 101.
                if (listener != null && percent != last) {
                    last = percent;
                    final int p = percent;
                    handler.post(() -> listener.onProgressUpdate(p));
                }
            }
        } catch (IOException e) {
            if (listener != null) {
                handler.post(listener::onError);
            }
            // Rethrown so the call fails. onFinish below is then never posted.
            throw e;
        }
        if (listener != null) {
            handler.post(listener::onFinish);
        }
    }
}
