/*
 * Draws a ring chart in which each slice is a stroked arc. Its sweep is its share of the summed
 * slice values, and the arcs are laid one after another around the circle. setSlices keeps the
 * caller's list and requests a redraw, and onDraw reads values and colors from that list on every
 * pass.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PieView extends View {

    private Paint paint;
    private List<PieSlice> slices;
    private float strokeWidth = 30f;

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        slices = new ArrayList<>();
    }

    public void setSlices(List<PieSlice> slices) {
        // The list itself is kept, so edits to it or to its slices appear only after the next
        // redraw; PieSlice setters do not invalidate the view.
        this.slices = slices;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (slices == null || slices.isEmpty()) {
            return;
        }

        // 计算总值
        float total = 0;
        for (PieSlice slice : slices) {
            total += slice.getValue();
        }

        float startAngle = 0;
        // Insetting the bounds by half the stroke keeps the stroke inside the view. For example, a
        // 200x300 view gives diameter 170 and bounds 15..185, so the 30-pixel stroke spans 0..200.
        float diameter = Math.min(getWidth(), getHeight()) - strokeWidth;
        RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, diameter + strokeWidth / 2, diameter + strokeWidth / 2);

        // 绘制每个扇区
        for (PieSlice slice : slices) {
            // Values 1 and 3 give sweeps of 90 and 270 degrees. The first arc starts at angle 0
            // (three o'clock), and each later arc begins where the previous one ended.
            float sweepAngle = (slice.getValue() / total) * 360;
            paint.setColor(slice.getColor());
            canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
            startAngle += sweepAngle;
        }
    }

    public static class PieSlice {
        private float value;
        private int color;

        public PieSlice(float value, int color) {
            this.value = value;
            this.color = color;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
