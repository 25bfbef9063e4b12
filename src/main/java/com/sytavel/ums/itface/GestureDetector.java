/*
 * Takes in MotionEvents, reports whether it is scaling or dragging, and passes results to an
 * OnGestureListener.
 */
package com.sytavel.ums.itface;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);
}
