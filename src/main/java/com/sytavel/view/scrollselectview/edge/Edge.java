package com.sytavel.view.scrollselectview.edge;

import android.graphics.RectF;

/**
 * The four edges of the selection window. Each edge holds its current coordinate (x for LEFT and
 * RIGHT, y for TOP and BOTTOM); the handles move them while the user drags.
 */
public enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    private float mCoordinate;

    public void initCoordinate(float coordinate) {
        mCoordinate = coordinate;
    }

    public float getCoordinate() {
        return mCoordinate;
    }

    public void offset(float distance) {
        mCoordinate += distance;
    }

    /**
     * Moves this edge to the touch point, kept inside imageRect and maxCropResultRect and never
     * past the opposite edge.
     */
    public void updateCoordinate(float x, float y, RectF imageRect, RectF maxCropResultRect) {
        switch (this) {
            case LEFT:
                mCoordinate = Math.min(Math.max(x, Math.max(imageRect.left, maxCropResultRect.left)), RIGHT.getCoordinate());
                break;
            case RIGHT:
                mCoordinate = Math.max(Math.min(x, Math.min(imageRect.right, maxCropResultRect.right)), LEFT.getCoordinate());
                break;
            case TOP:
                mCoordinate = Math.min(Math.max(y, Math.max(imageRect.top, maxCropResultRect.top)), BOTTOM.getCoordinate());
                break;
            case BOTTOM:
                mCoordinate = Math.max(Math.min(y, Math.min(imageRect.bottom, maxCropResultRect.bottom)), TOP.getCoordinate());
                break;
        }
    }

    /**
     * Whether this edge lies outside the given rectangle on its own side.
     */
    public boolean isOutsideMargin(RectF rect) {
        switch (this) {
            case LEFT:
                return mCoordinate < rect.left;
            case TOP:
                return mCoordinate < rect.top;
            case RIGHT:
                return mCoordinate > rect.right;
            default:
                return mCoordinate > rect.bottom;
        }
    }

    public static float getWidth() {
        return RIGHT.getCoordinate() - LEFT.getCoordinate();
    }

    public static float getHeight() {
        return BOTTOM.getCoordinate() - TOP.getCoordinate();
    }
}
