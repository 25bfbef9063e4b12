// Stand-in for the hedgehog RatingBar (com.hedgehog.ratingbar), not the library: a row of five
// stars, as many filled as the rating; while clickable a tap on a star sets the rating to it.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars are drawn as paths, 24dp each, and only whole stars are set. The attributes are
 * passed to View but never read, so the library's XML settings for star count, size and images
 * have no effect here.
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private int mStars;
    private boolean mClickable;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setStar(int starCount) {
        mStars = Math.max(0, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) STAR_COUNT, r = Math.min(w, getHeight()) / 2f * 0.9f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = w * i + w / 2, cy = getHeight() / 2f;
            mStar.reset();
            for (int k = 0; k < 10; k++) {
                double a = Math.PI / 5 * k - Math.PI / 2;
                float rr = k % 2 == 0 ? r : r * 0.45f;
                float x = (float) (cx + rr * Math.cos(a)), y = (float) (cy + rr * Math.sin(a));
                if (k == 0) mStar.moveTo(x, y);
                else mStar.lineTo(x, y);
            }
            mStar.close();
            mPaint.setColor(i < mStars ? 0xFFFFB400 : Color.LTGRAY);
            canvas.drawPath(mStar, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            setStar((int) (event.getX() / (getWidth() / (float) STAR_COUNT)) + 1);
        }
        return true;
    }
}
