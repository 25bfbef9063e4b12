/*
 * Draws five stars across the view's width and, when clickable, sets a whole-star rating from
 * where a touch is lifted. setStar clamps, stores and redraws; onDraw fills stars up to the
 * rounded rating, and the listener fires only after a touch rating.
 */
package com.sytavel.ums.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：可点击时点第 n 颗星即评 n 分（回调 OnRatingChangeListener），setStar 直接显示分数
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILL = 0xFFFFB400;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;

    private float mStar;
    private boolean mClickable = true;
    private OnRatingChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        mClickable = clickable;
    }

    public void setStar(float star) {
        // Clamps to 0..5, so a touch past the last cell still gives 5.
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public float getStar() {
        return mStar;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable) {
            // Returning false leaves the touch to other views.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // Maps x to a 1-based cell: width 500 gives cells of 100, so x 250 gives 3, and x 520
            // gives 6, which setStar clamps to 5.
            int star = (int) (event.getX() / (getWidth() / (float) STAR_COUNT)) + 1;
            setStar(star);
            if (mListener != null) {
                mListener.onRatingChange(mStar);
            }
        }
        // Consuming the down event is what keeps later events, including the up, coming to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STAR_COUNT;
        float r = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Math.round fills half stars upward, so 2.5 fills three and 2.4 fills two.
            mPaint.setColor(i < Math.round(mStar) ? COLOR_FILL : COLOR_EMPTY);
            float cx = cell * i + cell / 2f;
            float cy = getHeight() / 2f;
            mPath.reset();
            // Ten points alternate between the outer radius and 0.45 of it, 36 degrees apart,
            // starting straight up; y is subtracted because screen y grows downward.
            for (int k = 0; k < 10; k++) {
                double a = Math.PI / 2 + k * Math.PI / 5;
                float rr = (k % 2 == 0) ? r : r * 0.45f;
                float x = (float) (cx + rr * Math.cos(a));
                float y = (float) (cy - rr * Math.sin(a));
                if (k == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
