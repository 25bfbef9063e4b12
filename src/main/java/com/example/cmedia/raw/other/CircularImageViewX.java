/*
 * Clips the image drawing to a circle centred in the view, with a diameter equal to the shorter
 * side.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * A NetImageViewX drawn inside the largest circle that fits the view (avatars, float buttons).
 */
public class CircularImageViewX extends NetImageViewX {
    private final Path circle = new Path();

    public CircularImageViewX(Context context) {
        super(context);
    }

    public CircularImageViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageViewX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Clipping is skipped until layout gives a size; a 200 by 100 view clips to a circle at
        // (100, 50) with radius 50.
        if (w > 0 && h > 0) {
            // The single Path is reset and rebuilt on each draw, so changes in size are followed.
            circle.reset();
            circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            canvas.clipPath(circle);
        }
        super.onDraw(canvas);
    }
}
