/*
 * Wraps touch handling: events go to onTouchEvent, scaling and dragging state can be queried, and
 * one gesture listener is registered.
 */
package com.sytavel.ems.inteface;

import android.view.MotionEvent;

import com.sytavel.ums.itface.OnGestureListener;

/**
 * 功能：手势管理
 */

public interface GestureDetector{
    boolean onTouchEvent(MotionEvent event);
    boolean isScaling();
    boolean isDragging();
    void setOnGestureListener(OnGestureListener listener);
}
