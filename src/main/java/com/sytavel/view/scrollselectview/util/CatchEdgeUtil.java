package com.sytavel.view.scrollselectview.util;

import android.graphics.PointF;

import com.sytavel.view.scrollselectview.handle.CropWindowEdgeSelector;

/**
 * Utility method for handling edges.
 */
public class CatchEdgeUtil {


    /**
     * This returns RIGHT, CENTER or null. The right-edge zone is tested first, so it wins inside
     * the window too. With right 300 and radius 20, any x in 280..320 between top and bottom picks
     * RIGHT, even up to 20 px outside the window. It returns null when the touch is in neither
     * zone.
     */
    public static CropWindowEdgeSelector getPressedHandle(
            float x,
            float y,
            float left,
            float top,
            float right,
            float bottom,
            float targetRadius) {

        // The right edge handle has priority over the center area

        if (isInVerticalTargetZone(x, y, right, top, bottom, targetRadius)) {
            return CropWindowEdgeSelector.RIGHT;
        } else if (isWithinBounds(x, y, left, top, right, bottom)) {
            return CropWindowEdgeSelector.CENTER;
        } else {
            return null;
        }
    }

    /**
     * Get the x or y offset the pressed position is from the ideal touch location of the selected
     * handle.
     *
     * @param handle    the handle used to determine touch position
     * @param x         the touch center x position
     * @param y         the touch center y position
     * @param leftOut   the crop window left value used to determine touch position
     * @param topOut    the crop window top value used to determine touch position
     * @param rightOut  the crop window right value used to determine touch position
     * @param bottomOut the crop window bottom value used to determine touch position
     * @param output    the touch offset point value to set the x, y offset results on
     */
    public static void getOffset(
            CropWindowEdgeSelector handle,
            float x,
            float y,
            float leftOut,
            float topOut,
            float rightOut,
            float bottomOut,
            PointF output) {
        float touchOffsetX = 0;
        float touchOffsetY = 0;
        // handle must not be null. A switch on null throws NullPointerException, and
        // getPressedHandle returns null for touches outside both zones.
        switch (handle) {
            case RIGHT:
                // Only the x offset is set here, so y stays 0 for the right handle.
                touchOffsetX = rightOut - x;
                break;

            case CENTER:
                // The offset is measured from the window center. With left 100, right 300, top 0
                // and bottom 100, a touch at (180, 40) gives an offset of (20, 10).
                float xCoordinate = (rightOut + leftOut) / 2;
                float yCoordinate = (topOut + bottomOut) / 2;
                touchOffsetX = xCoordinate - x;
                touchOffsetY = yCoordinate - y;
                break;
            // Any other handle gives an offset of (0, 0).
            default:
                break;
        }
        // output is always overwritten, including with zeros.
        output.x = touchOffsetX;
        output.y = touchOffsetY;
    }


    /**
     * Determines if the specified coordinate is in the target touch zone for a vertical bar handle.
     *
     * @param x            the x-coordinate of the touch point
     * @param y            the y-coordinate of the touch point
     * @param handleX      the x-coordinate of the vertical bar handle
     * @param handleStartY the start y-coordinate of the vertical bar handle
     * @param handleEndY   the end y-coordinate of the vertical bar handle
     * @param targetRadius the target radius in pixels
     * @return true if the touch point is in target touch zone, false otherwise
     */
    private static boolean isInVerticalTargetZone(
            float x,
            float y,
            float handleX,
            float handleStartY,
            float handleEndY,
            float targetRadius) {
        // x is inclusive within targetRadius, but y is strict. A touch exactly at the top or
        // bottom end of the bar is outside the zone.
        return (Math.abs(x - handleX) <= targetRadius && y > handleStartY && y < handleEndY);
    }

    /**
     * Calculates the distance between the two given points.
     *
     * @param x1 the x-coordinate of the first point
     * @param y1 the y-coordinate of the first point
     * @param x2 the x-coordinate of the second point
     * @param y2 the y-coordinate of the second point
     * @return the distance between the 2 points (in pixels).
     */
    private static float calculateDistance(float x1, float y1, float x2, float y2) {
        float side1 = x2 - x1;
        float side2 = y2 - y1;
        return (float) Math.sqrt((side1 * side1) + (side2 * side2));
    }

    /**
     * Determines if the specified coordinate is in the bounds of the rectangle.
     *
     * @param x      the x-coordinate of the touch point
     * @param y      the y-coordinate of the touch point
     * @param left   the left x-coordinate of the rectangle
     * @param top    the top y-coordinate of the rectangle
     * @param right  the right x-coordinate of the rectangle
     * @param bottom the bottom y-coordinate of the rectangle
     * @return true if the touch point is in the rectangle bounds, false otherwise
     */
    private static boolean isWithinBounds(
            float x,
            float y,
            float left,
            float top,
            float right,
            float bottom) {
        // All four edges are inclusive. A touch exactly on the border counts as inside.
        return x >= left && x <= right && y >= top && y <= bottom;
    }
}
