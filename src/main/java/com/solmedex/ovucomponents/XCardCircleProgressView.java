/*
 * Draws a ring-shaped progress indicator as a full background circle with an arc on top, whose
 * sweep is taken as a percentage of 360 degrees. Colours, stroke width and starting progress are
 * first set to defaults, then overridden by XML attributes in init. onSizeChanged fits the ring's
 * bounding rectangle inside the view with a padding, and onDraw reads that rectangle and the
 * current progress. setProgress animates the stored progress over one second and redraws each
 * frame. The other setters change a paint directly and redraw at once.
 */
package com.solmedex.ovucomponents;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class XCardCircleProgressView extends View {

    private Paint mBackgroundPaint;
    private Paint mProgressPaint;
    private RectF mRectF;
    /**
     * Progress as a percentage: 100 sweeps the whole ring and 25 sweeps 90 degrees. The value is
     * not clamped here, so the caller decides the range.
     */
    private float mProgress;
    private float mStrokeWidth;
    private int mBackgroundColor;
    private int mProgressColor;
    /**
     * Only the progress paint's shadow layer uses this colour. The background ring has no shadow.
     */
    private int mShadowColorColor;
    /**
     * Kept so that a later setProgress call can cancel an animation that is still running.
     */
    private ValueAnimator mAnimator;

    public XCardCircleProgressView(Context context) {
        super(context);
        // The defaults are assigned before init because init passes them as fallbacks to the
        // TypedArray getters. The default stroke width of 20 is in raw pixels, not dp.
        mProgress = 0;
        mStrokeWidth = 20;
        mBackgroundColor = Color.parseColor("#E5E5E5");
        mProgressColor = Color.parseColor("#27B7FF");
        mShadowColorColor = Color.parseColor("#27B7FF");
        init(null);
    }

    public XCardCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = 0;
        mStrokeWidth = 20;
        mBackgroundColor = Color.parseColor("#E5E5E5");
        mProgressColor = Color.parseColor("#27B7FF");
        mShadowColorColor = Color.parseColor("#27B7FF");
        init(attrs);
    }

    public XCardCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgress = 0;
        mStrokeWidth = 20;
        mBackgroundColor = Color.parseColor("#E5E5E5");
        mProgressColor = Color.parseColor("#27B7FF");
        mShadowColorColor = Color.parseColor("#27B7FF");
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // 使用软件绘制图层
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // 从XML属性中获取自定义属性值
        if (attrs != null) {
            // Each attribute that is missing from the XML keeps the default assigned in the
            // constructor. The array must be recycled only after every value has been read.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.XCardCircleProgressView);
            mProgressColor = typedArray.getColor(R.styleable.XCardCircleProgressView_progressColor, mProgressColor);
            mBackgroundColor = typedArray.getColor(R.styleable.XCardCircleProgressView_backgroundColor, mBackgroundColor);
            mShadowColorColor = typedArray.getColor(R.styleable.XCardCircleProgressView_shadowColor, mShadowColorColor);
            // getDimension converts dp or sp attribute values to pixels, so mStrokeWidth is always
            // in pixels.
            mStrokeWidth = typedArray.getDimension(R.styleable.XCardCircleProgressView_strokeWidth, mStrokeWidth);
            mProgress = typedArray.getFloat(R.styleable.XCardCircleProgressView_progress, mProgress);
            typedArray.recycle();
        }

        // 初始化画笔
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(mStrokeWidth);
        mBackgroundPaint.setColor(mBackgroundColor);
        // Round caps extend each end of a stroke by half the stroke width, so the progress arc
        // looks slightly longer than its sweep angle.
        mBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        // 初始化画笔
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        // The shadow has a blur radius of 6 and is offset 3 pixels downward, using the shadow
        // colour.
        mProgressPaint.setShadowLayer(6, 0, 3, mShadowColorColor);

        // The rectangle stays empty until the first onSizeChanged, and onDraw uses whatever it
        // holds.
        mRectF = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 计算圆环的外切四边形

        // 将dp值转换为像素值
        float pixelValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.4f, getResources().getDisplayMetrics());

        // The stroke is centred on the rectangle's edge, so the inset must be at least half the
        // stroke. Example: stroke 20 at density 3 gives max(10, 19.2) = 19.2px.
        float padding = Math.max(mStrokeWidth / 2, pixelValue);

        // The rectangle spans the full width and height minus padding, so a non-square view draws
        // an oval rather than a circle.
        mRectF.set(
                padding,
                padding,
                w - padding,
                h - padding
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background ring is drawn first so the arc sits on top of it. The arc starts at 270
        // degrees (the top) and uses a negative sweep, so progress grows counter-clockwise; 50
        // gives -180 degrees.
        super.onDraw(canvas);

        // 绘制背景圆环
        canvas.drawArc(mRectF, 0, 360, false, mBackgroundPaint);

        // 计算当前进度对应的角度
        float sweepAngle = (360 * mProgress) / 100;

        // 绘制进度圆环
        canvas.drawArc(mRectF, 270, -sweepAngle, false, mProgressPaint);
    }

    // 设置进度百分比
    public void setProgress(float progress) {
        if (mAnimator != null) {
            // Cancelling leaves mProgress at its last animated value, so the new animation
            // continues from where the ring currently stands.
            mAnimator.cancel();
        }

        // The animation runs from the currently displayed progress to the target, so repeated
        // calls chain smoothly.
        mAnimator = ValueAnimator.ofFloat(mProgress, progress);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(animation -> {
            // Each frame stores the interpolated value and requests a redraw, and onDraw turns
            // that value into the sweep.
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    // 设置进度颜色
    public void setProgressColor(int color) {
        mProgressColor = color;
        // onDraw reads the paint rather than the field, so the paint must be updated too.
        mProgressPaint.setColor(mProgressColor);
        invalidate();
    }

    // 设置背景颜色
    @Override
    public void setBackgroundColor(int color) {
        // Overrides View.setBackgroundColor, so calling it recolours the ring's track instead of
        // the view's background.
        mBackgroundColor = color;
        mBackgroundPaint.setColor(mBackgroundColor);
        invalidate();
    }

    // 设置背景阴影颜色
    public void setShadowColorColor(int color) {
        mShadowColorColor = color;
        // The shadow is applied to mProgressPaint, not to the background paint.
        mProgressPaint.setShadowLayer(6, 0, 3, mShadowColorColor);
        invalidate();
    }

    // 设置圆环线宽
    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        mBackgroundPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        // The padding depends on stroke width, so onSizeChanged is called again with the current
        // size to rebuild the ring rectangle.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

}
