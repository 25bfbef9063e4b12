/*
 * Draws the image clipped to a circle centred in the view, with the shorter side as its diameter,
 * so a 200×100 view shows a 100-pixel circle in its middle. The path is rebuilt on every draw, so
 * size changes need no extra handling.
 */
package com.sytavel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its picture clipped to the largest circle that fits (head portraits).
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * Reused on every draw so onDraw allocates no Path; it is reset before each use.
     */
    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClipPath.reset();
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore bracket the clip so it applies only to this image's drawing and not to
        // what the canvas draws afterwards.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
