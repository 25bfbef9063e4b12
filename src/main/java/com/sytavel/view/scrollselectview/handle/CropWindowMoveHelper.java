package com.sytavel.view.scrollselectview.handle;

import android.graphics.RectF;

import com.sytavel.view.scrollselectview.edge.Edge;

/**
 * A Move helper to help move the crop window by keeping the width/height with respect to the new
 * center location.
 */
class CropWindowMoveHelper extends CropWindowScaleHelper {
    CropWindowMoveHelper() {
        // No edges are passed because this override moves LEFT and RIGHT itself. The base method
        // does nothing while its vertical edge is null.
        super(null, null);
    }

    /**
     * Moved the crop window by keeping the width and height of the crop window the same as before
     * the move.
     */
    @Override
    void updateCropWindow(
            float x,
            float y,
            RectF moveRect,
            RectF imageRect) {
        // The mean of LEFT and RIGHT is the window's current center x, so the next value is the
        // shift that puts the center under x. For example, LEFT 100 and RIGHT 300 give center 200,
        // and x 250 shifts the window to 150..350.
        float newHalfWidth = (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2;
        float newCenterX =x-newHalfWidth ;
        Edge.LEFT.offset(newCenterX);
        Edge.RIGHT.offset(newCenterX);

        // Only one side is corrected. The other edge gets the same change, so the width stays as
        // it was before the move.
        if (Edge.LEFT.isOutsideMargin(imageRect)) {
            float previousLeft = Edge.LEFT.getCoordinate();
            Edge.LEFT.initCoordinate(imageRect.left);
            float change = Edge.LEFT.getCoordinate() - previousLeft;
            Edge.RIGHT.offset(change);
        } else if (Edge.RIGHT.isOutsideMargin(imageRect)) {
            float previousRight = Edge.RIGHT.getCoordinate();
            Edge.RIGHT.initCoordinate(imageRect.right);
            float change = Edge.RIGHT.getCoordinate() - previousRight;
            Edge.LEFT.offset(change);
        }
    }
}
