package com.example.cmedia.raw.other;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the beginning of the short videos next to the one on screen, so they start at once.
 * Each page adds its address with its position; while the pager rests the videos ahead in the
 * scroll direction are fetched (the first PRELOAD_LENGTH bytes), while it moves those are paused.
 * A video that fits in that length entirely is then played from the local copy (getPlayUrl).
 */
public class PreloadManager {
    static final int PRELOAD_LENGTH = 512 * 1024;

    private static PreloadManager sInstance;

    private final File cacheDir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, PreloadTask> tasks = new LinkedHashMap<>();
    private final OkHttpClient client = new OkHttpClient();
    private boolean startPreload = true;

    private PreloadManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "tiktok_preload");
        cacheDir.mkdirs();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    /**
     * Adds the video of page position; it is fetched now unless the pager is moving.
     */
    public synchronized void addPreloadTask(String rawUrl, int position) {
        if (rawUrl == null || rawUrl.isEmpty() || tasks.containsKey(rawUrl)) {
            return;
        }
        PreloadTask task = new PreloadTask(rawUrl, position);
        tasks.put(rawUrl, task);
        if (startPreload) {
            task.execute();
        }
    }

    public synchronized void removePreloadTask(String rawUrl) {
        PreloadTask task = tasks.remove(rawUrl);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * The pager moves: stops fetching the videos it is moving towards.
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        startPreload = false;
        for (PreloadTask task : tasks.values()) {
            if (isReverseScroll ? task.position < position : task.position > position) {
                task.cancel();
            }
        }
    }

    /**
     * The pager rests on position: fetches the videos ahead of it in the scroll direction.
     */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        startPreload = true;
        for (PreloadTask task : tasks.values()) {
            if (isReverseScroll ? task.position < position : task.position > position) {
                if (!task.done) {
                    task.execute();
                }
            }
        }
    }

    /**
     * The local copy of a video fetched entirely, otherwise the address itself.
     */
    public String getPlayUrl(String rawUrl) {
        PreloadTask task;
        synchronized (this) {
            task = tasks.get(rawUrl);
        }
        File file = cacheFile(rawUrl);
        if (task != null && task.complete && file.exists()) {
            return file.getAbsolutePath();
        }
        return rawUrl;
    }

    private File cacheFile(String rawUrl) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            String name = new BigInteger(1, md.digest(rawUrl.getBytes("UTF-8"))).toString(16);
            return new File(cacheDir, name);
        } catch (Exception e) {
            return new File(cacheDir, String.valueOf(rawUrl.hashCode()));
        }
    }

    private class PreloadTask implements Runnable {
        final String rawUrl;
        final int position;
        volatile boolean done = false;
        volatile boolean complete = false;
        private volatile boolean cancelled = false;
        private Future<?> future;

        PreloadTask(String rawUrl, int position) {
            this.rawUrl = rawUrl;
            this.position = position;
        }

        void execute() {
            if (future != null && !future.isDone()) {
                return;
            }
            cancelled = false;
            future = executor.submit(this);
        }

        void cancel() {
            cancelled = true;
            if (future != null) {
                future.cancel(true);
            }
        }

        @Override
        public void run() {
            if (!rawUrl.startsWith("http")) {
                done = true;
                return;
            }
            File file = cacheFile(rawUrl);
            Request request = new Request.Builder().url(rawUrl)
                    .header("Range", "bytes=0-" + (PRELOAD_LENGTH - 1)).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                long total = response.body().contentLength();
                boolean whole = response.code() == 200 || total < PRELOAD_LENGTH;
                int read = 0;
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while (!cancelled && read < PRELOAD_LENGTH && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                    }
                }
                if (!cancelled) {
                    done = true;
                    complete = whole && read < PRELOAD_LENGTH;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
