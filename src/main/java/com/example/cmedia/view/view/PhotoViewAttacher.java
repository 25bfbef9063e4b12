package com.example.cmedia.view.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Watches the touches of a picture view for single taps and reports each one, with its place in
 * the view, to the OnViewTapListener set on it.
 */
public class PhotoViewAttacher {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final View mView;
    private final GestureDetector mTapDetector;
    private OnViewTapListener mViewTapListener;

    public PhotoViewAttacher(View view) {
        mView = view;
        mTapDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(mView, e.getX(), e.getY());
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    public OnViewTapListener getOnViewTapListener() {
        return mViewTapListener;
    }

    /**
     * Feeds one touch event to the tap detector; true when it was a reported tap.
     */
    public boolean onTouch(MotionEvent event) {
        return mTapDetector.onTouchEvent(event);
    }
}
