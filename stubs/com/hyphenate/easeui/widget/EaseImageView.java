// Stand-in for EaseIMKit's EaseImageView (com.hyphenate.easeui.widget), not the vendor SDK:
// an ImageView drawn as a circle (shape 1) or a rounded rectangle (shape 2), with a border.
// XML attributes: ease_shape_type, ease_radius, ease_border_width, ease_border_color.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sytavel.R;

public class EaseImageView extends ImageView {
    public static final int SHAPE_NONE = 0;
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_RECTANGLE = 2;

    private int shapeType = SHAPE_NONE;
    private int radius;
    private int borderWidth;
    private int borderColor;
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EaseImageView);
            shapeType = a.getInt(R.styleable.EaseImageView_ease_shape_type, SHAPE_NONE);
            radius = a.getDimensionPixelSize(R.styleable.EaseImageView_ease_radius, 0);
            borderWidth = a.getDimensionPixelSize(R.styleable.EaseImageView_ease_border_width, 0);
            borderColor = a.getColor(R.styleable.EaseImageView_ease_border_color, 0);
            a.recycle();
        }
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shapeType == SHAPE_NONE) {
            super.onDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        if (shapeType == SHAPE_CIRCLE) {
            clip.addOval(rect, Path.Direction.CW);
        } else {
            clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(clip, borderPaint);
        }
    }
}
