// Stand-in for RealtimeBlurView (com.github.mmin18.widget), not the library: shows a blurred copy
// of what lies behind it (the window content under its bounds, drawn small and scaled back up)
// under a translucent overlay colour.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Shows what lies behind it, drawn eight times smaller and scaled back up, under a translucent
 * overlay; unlike RealtimeBlurView it applies no blur radius, keeps a fixed downsample factor and
 * overlay colour, and ignores the library's XML attributes.
 */
public class RealtimeBlurView extends View {
    private static final int DOWNSAMPLE = 8;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mDst = new Rect();
    private int mOverlayColor = 0xAAFFFFFF;
    private Bitmap mBlurred;
    private boolean mCapturing;

    private final ViewTreeObserver.OnPreDrawListener mPreDraw = () -> {
        capture();
        return true;
    };

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the window content behind this view into a small bitmap. */
    private void capture() {
        if (getVisibility() != VISIBLE || getWidth() == 0 || getHeight() == 0) return;
        View root = getRootView();
        int w = Math.max(1, getWidth() / DOWNSAMPLE), h = Math.max(1, getHeight() / DOWNSAMPLE);
        if (mBlurred == null || mBlurred.getWidth() != w || mBlurred.getHeight() != h) {
            mBlurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        int[] mine = new int[2], rootLoc = new int[2];
        getLocationInWindow(mine);
        root.getLocationInWindow(rootLoc);
        Canvas canvas = new Canvas(mBlurred);
        canvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        canvas.translate(rootLoc[0] - mine[0], rootLoc[1] - mine[1]);
        mCapturing = true;
        try {
            root.draw(canvas);
        } finally {
            mCapturing = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mPreDraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mPreDraw);
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mCapturing) return;
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBlurred != null) {
            mDst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(mBlurred, null, mDst, mPaint);
        }
        canvas.drawColor(mOverlayColor);
    }
}
