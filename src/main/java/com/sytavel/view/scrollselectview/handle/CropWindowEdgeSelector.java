package com.sytavel.view.scrollselectview.handle;

import android.graphics.RectF;

import com.sytavel.view.scrollselectview.edge.Edge;

/**
 * The part of the selection window the user pressed: its right edge (resizes) or its center
 * (moves the whole window).
 */
public enum CropWindowEdgeSelector {
    RIGHT(new CropWindowScaleHelper(null, Edge.RIGHT)),
    CENTER(new CropWindowMoveHelper());

    private final CropWindowScaleHelper mHelper;

    CropWindowEdgeSelector(CropWindowScaleHelper helper) {
        mHelper = helper;
    }

    public void updateCropWindow(float x, float y, RectF moveRect, RectF imageRect) {
        mHelper.updateCropWindow(x, y, moveRect, imageRect);
    }
}
