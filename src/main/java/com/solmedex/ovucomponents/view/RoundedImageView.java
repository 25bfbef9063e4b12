/*
 * Draws the image clipped to a rounded rectangle: each onDraw rebuilds the clip path from the
 * current size and corner radius, clips the canvas to it, lets the normal image drawing run, then
 * restores the canvas.
 */
package com.solmedex.ovucomponents.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn with rounded corners (avatars and thumbnails on the cards).
 */
public class RoundedImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default radius is 6 dp in pixels, e.g. 18 px at density 3.0.
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(float radius) {
        mRadius = radius;
        // Queues a redraw so the new radius is used at the next onDraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // save and restore keep the clip from applying to anything drawn after this view.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
