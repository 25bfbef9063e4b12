/*
 * Receives gesture results: drag deltas, fling start and velocity, scale factor with focus point.
 */
package com.sytavel.ums.itface;

public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
