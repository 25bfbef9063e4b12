/*
 * Plays a gif decoded with android.graphics.Movie. The resource id comes from the gif attribute or
 * from setGifResource, onMeasure sizes the view to the movie's frame, and onDraw picks the frame
 * from the uptime elapsed since the first draw. While visible, the view redraws itself every
 * frame. setGifResource and onDraw share mMovieStart, and resetting it to 0 restarts playback from
 * the first frame.
 */
package com.elvivia.lib_comview.view.selview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.elvivia.lib_comview.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 循环播放一张gif（app:gif指向raw或drawable里的gif），居中绘制，可见时一直刷新。
 */
public class MyGifView extends View {

    private Movie mMovie;
    private long mMovieStart;

    public MyGifView(Context context) {
        this(context, null);
    }

    public MyGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses a software layer because Movie cannot draw on a hardware-accelerated canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyGifView, defStyleAttr, 0);
        int gifId = a.getResourceId(R.styleable.MyGifView_gif, 0);
        a.recycle();
        if (gifId != 0) {
            setGifResource(gifId);
        }
    }

    public void setGifResource(int resId) {
        InputStream is = getResources().openRawResource(resId);
        // The stream is closed in finally even if decoding throws. decodeStream can return null,
        // in which case the view draws nothing.
        try {
            mMovie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        mMovieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie != null && mMovie.width() > 0 && mMovie.height() > 0) {
            // resolveSize uses the movie's pixel size for wrap_content, capped by an AT_MOST limit
            // and replaced by an EXACTLY size.
            setMeasuredDimension(resolveSize(mMovie.width(), widthMeasureSpec),
                    resolveSize(mMovie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        // A zero-length movie falls back to a 1000 ms loop so the modulo never divides by zero.
        // The modulo wraps elapsed time, e.g. 2500 ms into a 1000 ms gif sets the frame time to
        // 500.
        int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
        mMovie.setTime((int) ((now - mMovieStart) % duration));
        // Centres the frame. When the view is smaller than the movie the offsets go negative and
        // the frame is clipped on both sides.
        float left = (getWidth() - mMovie.width()) / 2f;
        float top = (getHeight() - mMovie.height()) / 2f;
        mMovie.draw(canvas, left, top);
        // postInvalidateOnAnimation schedules the next frame for the next display refresh. Once
        // the view is hidden the loop stops until some later draw runs.
        if (getVisibility() == View.VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
