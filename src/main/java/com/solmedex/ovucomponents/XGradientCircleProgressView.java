/*
 * Draws a circular progress ring: a full background circle, and on top of it an arc whose sweep is
 * progress out of 100 times 360 degrees. The arc starts at mStartAngle and runs clockwise or
 * counterclockwise. On every draw the arc's gradient is rebuilt along the straight line from the
 * arc's start point to its end point, so the colours follow the current span. Colours, stroke
 * width, starting progress, start angle and direction can come from XML attributes or from
 * setters, and each setter redraws. setProgress moves the value over a 3-second animation whose
 * frames update mProgress and invalidate.
 */
package com.solmedex.ovucomponents;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class XGradientCircleProgressView extends View {
    // 进度值（0-100）
    private float mProgress = 0f;
    // 进度条宽度
    private float mStrokeWidth = 8f;
    // 背景圆环颜色
    private int mBackgroundColor = Color.parseColor("#EEEEEE");
    // 进度条渐变起止颜色
    private int mProgressStartColor = Color.parseColor("#FF7A1B");
    private int mProgressEndColor = Color.parseColor("#FEDB17");
    // 阴影颜色
    private int mShadowColor = Color.parseColor("#FF7A1B");

    // 起始角度（默认-90度，即12点钟方向）
    private float mStartAngle = -90;
    // 是否顺时针旋转（默认顺时针）
    private boolean mClockwise = true;

    private ValueAnimator mAnimator;

    // 画笔
    private Paint mBackgroundPaint;
    private Paint mProgressPaint;
    private RectF mRectF;
    private Shader mShader;

    public XGradientCircleProgressView(Context context) {
        super(context);
        init(null);
    }

    public XGradientCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public XGradientCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Software rendering lets the shadow layer set in setShadowColor be drawn, because
        // hardware-accelerated canvases on older Android versions do not draw shadow layers on
        // arcs.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // 从XML属性读取配置
        if (attrs != null) {
            // Each attribute falls back to the field's current default when it is absent from the
            // XML.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.XGradientCircleProgressView);
            mProgressStartColor = ta.getColor(R.styleable.XGradientCircleProgressView_progressGradientStartColor, mProgressStartColor);
            mProgressEndColor = ta.getColor(R.styleable.XGradientCircleProgressView_progressGradientEndColor, mProgressEndColor);
            mBackgroundColor = ta.getColor(R.styleable.XGradientCircleProgressView_progressBackgroundColor, mBackgroundColor);
            mShadowColor = ta.getColor(R.styleable.XGradientCircleProgressView_progressShadowColor, mShadowColor);
            mStrokeWidth = ta.getDimension(R.styleable.XGradientCircleProgressView_progressStrokeWidth, mStrokeWidth);
            mProgress = ta.getFloat(R.styleable.XGradientCircleProgressView_progressStep, mProgress);
            mStartAngle = ta.getFloat(R.styleable.XGradientCircleProgressView_progressStartAngle, mStartAngle);
            mClockwise = ta.getBoolean(R.styleable.XGradientCircleProgressView_progressClockwise, mClockwise);
            ta.recycle();
        }

        // 背景画笔
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(mStrokeWidth);
        mBackgroundPaint.setColor(mBackgroundColor);
        // Round caps make the stroke ends semicircular, so a drawn arc reaches half a stroke width
        // past its computed angles.
        mBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        // 进度画笔
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        mRectF = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float padding = ringInset();
        // The rect is inset on each side by ringInset so that a stroke centred on it stays inside
        // the view.
        mRectF.set(padding, padding, w - padding, h - padding);

        setupGradient();
    }

    private float ringInset() {
        float shadowSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6.4f, getResources().getDisplayMetrics()
        );
        // The inset is at least 6.4 dp for the shadow and grows with thick strokes; at density 2
        // with a 20-pixel stroke, half the stroke is 10 and 6.4 dp is 12.8, so 12.8 is used.
        return Math.max(mStrokeWidth / 2f, shadowSize);
    }

    // 清除进度画笔的着色器（渐变在 onDraw 中创建）
    private void setupGradient() {
        mProgressPaint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The radius is inset by ringInset, as in onSizeChanged, so the stroke and its shadow
        // stay inside the view. For example, a 100x80 view at density 1 with stroke 8 gives
        // radius 33.6.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringInset();

        // 1. 绘制背景圆环
        canvas.drawCircle(centerX, centerY, radius, mBackgroundPaint);

        // 调整 RectF 区域为圆环的外接矩形
        mRectF.set(
                centerX - radius,  // 左上角X（中心X - 半径）
                centerY - radius,  // 左上角Y（中心Y - 半径）
                centerX + radius,  // 右下角X
                centerY + radius   // 右下角Y
        );

        // Maps progress 0 to 100 onto degrees; 25 gives 90, so from -90 the clockwise end is 0
        // (three o'clock) and the counterclockwise end is -180 (nine o'clock).
        float sweepAngle = (mProgress * 360) / 100;

        // 计算结束角度（顺逆时针处理）
        float endAngle = mClockwise ?
                mStartAngle + sweepAngle :  // 顺时针：起始角度 + 扫过角度
                mStartAngle - sweepAngle;   // 逆时针：起始角度 - 扫过角度

        // 计算进度条起点、终点坐标（用于渐变方向）
        float startX = (float) (centerX + radius * Math.cos(Math.toRadians(mStartAngle)));
        // Canvas angles grow clockwise from the positive x axis because y points down, so -90
        // degrees gives the top of the circle at (centerX, centerY - radius).
        float startY = (float) (centerY + radius * Math.sin(Math.toRadians(mStartAngle)));
        float endX = (float) (centerX + radius * Math.cos(Math.toRadians(endAngle)));
        float endY = (float) (centerY + radius * Math.sin(Math.toRadians(endAngle)));

        // 创建线性渐变（起点坐标 → 终点坐标）
        LinearGradient linearGradient = new LinearGradient(
                startX, startY,  // 渐变起点：进度条起始角度对应的点
                endX, endY,      // 渐变终点：进度条结束角度对应的点
                mProgressStartColor,  // 起始颜色
                mProgressEndColor,    // 结束颜色
                Shader.TileMode.CLAMP // 超出范围时颜色保持边缘值
        );

        // 渐变方向已由起点、终点坐标确定（与进度条走向一致），不再额外旋转

        // 应用渐变到进度画笔
        mProgressPaint.setShader(linearGradient);

        // 2. 绘制进度条（顺逆时针都从起始角度开始绘制）
        // 逆时针时，扫过角度取负值，确保绘制方向正确
        canvas.drawArc(
                mRectF,
                mStartAngle,                  // 起始绘制角度（统一从mStartAngle开始）
                mClockwise ? sweepAngle : -sweepAngle,  // 逆时针时为负值
                false,
                mProgressPaint
        );
    }

    // 动画设置进度
    public void setProgress(final float progress) {
        // Cancelling leaves mProgress at its last frame value, so the new animation continues from
        // there instead of jumping.
        if (mAnimator != null) mAnimator.cancel();
        // Values above 100 are capped, so 150 draws a full circle.
        float animProgress = progress > 100 ? 100 : progress;
        mAnimator = ValueAnimator.ofFloat(mProgress, animProgress); // 从当前进度到目标进度
        // The duration is 3000 ms for any distance, so a small change moves more slowly than a
        // large one.
        mAnimator.setDuration(3000);
        mAnimator.addUpdateListener(valueAnimator -> {
            mProgress = (float) valueAnimator.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    // 设置渐变起始颜色
    public void setProgressStartColor(int color) {
        this.mProgressStartColor = color;
        // The gradient colours are read when onDraw builds the gradient, so invalidate is what
        // applies the new colour.
        setupGradient();
        invalidate();
    }

    // 设置渐变结束颜色
    public void setProgressEndColor(int color) {
        this.mProgressEndColor = color;
        setupGradient();
        invalidate();
    }

    // 设置背景圆环颜色
    @Override
    public void setBackgroundColor(int color) {
        // Overrides View's method: the colour goes to the background ring's paint, and the view's
        // own background is left as it is.
        this.mBackgroundColor = color;
        mBackgroundPaint.setColor(color);
        invalidate();
    }

    // 设置阴影颜色
    public void setShadowColor(int color) {
        this.mShadowColor = color;
        // The shadow is set on the progress paint only, with a 6-pixel blur offset 3 pixels down,
        // so the background ring has none.
        mProgressPaint.setShadowLayer(6f, 0f, 3f, mShadowColor); // 重新设置阴影
        invalidate();
    }

    // 设置进度条宽度
    public void setStrokeWidth(float width) {
        // The radius in onDraw shrinks once half the new width exceeds the 6.4 dp minimum inset,
        // which keeps a thicker stroke inside the view.
        this.mStrokeWidth = width;
        mBackgroundPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        invalidate();
    }

    // 设置起始角度
    public void setStartAngle(float angle) {
        // Angles are in degrees on the canvas, where -90 is twelve o'clock and 0 is three o'clock.
        this.mStartAngle = angle;
        invalidate();
    }

    // 设置旋转方向（顺时针/逆时针）
    public void setClockwise(boolean clockwise) {
        this.mClockwise = clockwise;
        invalidate();
    }

    // 获取进度
    public float getProgress(){
        return mProgress;
    }

    // 获取起始角度
    public float getStartAngle(){
        return mStartAngle;
    }

    // 获取旋转方向
    public boolean isClockwise(){
        return mClockwise;
    }

    private int blendColors(int start, int end, float fraction) {
        final float inverseFraction = 1f - fraction;
        float a = Color.alpha(start) * inverseFraction + Color.alpha(end) * fraction;
        float r = Color.red(start) * inverseFraction + Color.red(end) * fraction;
        float g = Color.green(start) * inverseFraction + Color.green(end) * fraction;
        float b = Color.blue(start) * inverseFraction + Color.blue(end) * fraction;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
