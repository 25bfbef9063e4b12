package com.sytavel.view.scrollselectview.handle;

import android.graphics.RectF;

import com.sytavel.view.scrollselectview.edge.Edge;

/**
 * Helper class that scales the crop window by updating the vertical edge it was created with.
 */
class CropWindowScaleHelper {
    private Edge mHorizontalEdge;
    /**
     * This may be null. In that case updateCropWindow leaves the crop window unchanged.
     */
    private Edge mVerticalEdge;

    /**
     * Either edge may be null. Only the vertical edge is used when updating.
     */
    CropWindowScaleHelper(Edge horizontalEdge, Edge verticalEdge) {
        mHorizontalEdge = horizontalEdge;
        mVerticalEdge = verticalEdge;
    }

    /**
     * Update the crop window by moving the pressed handle by the move distance (in image relative
     * points)
     */
    void updateCropWindow(
            float x,
            float y,
            RectF imageRect,
            RectF maxCropResultRect) {
        // Adjust the crop window.
        if (mVerticalEdge != null) mVerticalEdge.updateCoordinate(x, y, imageRect, maxCropResultRect);
    }
}
