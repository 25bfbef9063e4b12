/*
 * Image view that clips its drawing to a rounded rectangle the size of the view when radius is
 * positive; with a radius of 0 or less it draws like a plain ImageView.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundAngleImageView extends ImageView {
    // 这里是定义圆角的大小,以像素为单位,默认为0,也就是直角.
    public int radius = 0;

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Read on every draw, so the new value appears at the next redraw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            Path path = new Path();
            // Uses the measured size, so the clip covers the whole view including padding; both
            // corner radii are the same value.
            RectF rectF = new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
