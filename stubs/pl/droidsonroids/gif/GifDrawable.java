// Stand-in for android-gif-drawable (pl.droidsonroids.gif), not the library: that library decodes
// GIFs natively, which cannot load on the JVM (Robolectric); this drawable decodes them in Java
// with Glide's GIF decoder and plays the frames at their delays, loopCount times (0: forever),
// telling its listeners at the end of each loop. A resource that is no GIF plays as one frame.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Decodes a resource that starts with the GIF signature using Glide's StandardGifDecoder, and
 * plays it by posting mNextFrame on the main looper, one frame after another. It keeps any other
 * resource's ordinary drawable as a single 100 ms frame. Unlike android-gif-drawable, which throws
 * an IOException for data that is no GIF, this stub shows such a resource as a still.
 */
public class GifDrawable extends Drawable implements Animatable {
    private static final int STILL_FRAME_DELAY = 100;

    private final StandardGifDecoder mDecoder;
    private final Drawable mStill;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> mListeners = new CopyOnWriteArrayList<>();
    private Bitmap mFrame;
    private int mLoopCount;
    private int mLoopNumber;
    private boolean mRunning;
    private boolean mRecycled;

    private final Runnable mNextFrame = this::showNextFrame;

    public GifDrawable(Resources res, int id) throws IOException {
        byte[] data;
        try (InputStream in = res.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            data = out.toByteArray();
        } catch (Resources.NotFoundException e) {
            data = new byte[0];
        }
        StandardGifDecoder decoder = null;
        if (data.length > 6 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            decoder = new StandardGifDecoder(new SimpleBitmapProvider());
            if (decoder.read(data) != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) decoder = null;
        }
        mDecoder = decoder;
        mStill = decoder == null ? res.getDrawable(id, null) : null;
        if (mDecoder != null) {
            mDecoder.advance();
            mFrame = mDecoder.getNextFrame();
        }
        start();
    }

    private int frameCount() {
        return mDecoder == null ? 1 : mDecoder.getFrameCount();
    }

    private int currentDelay() {
        return mDecoder == null ? STILL_FRAME_DELAY : Math.max(20, mDecoder.getNextDelay());
    }

    private void showNextFrame() {
        if (!mRunning || mRecycled) return;
        boolean lastFrame = mDecoder == null || mDecoder.getCurrentFrameIndex() == frameCount() - 1;
        if (lastFrame) {
            mLoopNumber++;
            for (AnimationListener l : mListeners) l.onAnimationCompleted(mLoopNumber - 1);
            if (mLoopCount != 0 && mLoopNumber >= mLoopCount) {
                mRunning = false;
                return;
            }
        }
        if (mDecoder != null) {
            mDecoder.advance();
            mFrame = mDecoder.getNextFrame();
            invalidateSelf();
        }
        mHandler.postAtTime(mNextFrame, SystemClock.uptimeMillis() + currentDelay());
    }

    @Override
    public void start() {
        if (mRunning || mRecycled) return;
        mRunning = true;
        mHandler.postAtTime(mNextFrame, SystemClock.uptimeMillis() + currentDelay());
    }

    @Override
    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mNextFrame);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    /** Back to the first frame and the first loop, and playing. */
    public void reset() {
        stop();
        mLoopNumber = 0;
        if (mDecoder != null) {
            mDecoder.resetFrameIndex();
            mDecoder.advance();
            mFrame = mDecoder.getNextFrame();
            invalidateSelf();
        }
        start();
    }

    /** How many loops to play; 0 plays forever. */
    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    public void addAnimationListener(AnimationListener listener) {
        mListeners.add(listener);
    }

    /** Stops for good and frees the frames. */
    public void recycle() {
        stop();
        mRecycled = true;
        if (mDecoder != null) mDecoder.clear();
        mFrame = null;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mFrame != null) {
            canvas.drawBitmap(mFrame, null, getBounds(), null);
        } else if (mStill != null) {
            mStill.setBounds(getBounds());
            mStill.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mDecoder != null ? mDecoder.getWidth() : mStill != null ? mStill.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return mDecoder != null ? mDecoder.getHeight() : mStill != null ? mStill.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter reach only the still drawable, because decoded GIF frames are
        // drawn with no paint; the library applies both to its frames.
        if (mStill != null) mStill.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mStill != null) mStill.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static class SimpleBitmapProvider implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
