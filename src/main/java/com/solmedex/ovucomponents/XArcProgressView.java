/*
 * Draws an open arc progress gauge: a grey track arc with a coloured, shadowed progress arc over
 * it, both stroked with round caps inside the view bounds. init reads the colours, stroke width,
 * starting progress, start angle and direction from XML. The setters change the same fields later
 * and then ask for a redraw. onSizeChanged builds the drawing rectangle once per size change.
 * onDraw recomputes both arcs from mStartAngle, mProgress and mClockwise on every draw, and
 * setProgress animates mProgress toward its target.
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

/**
 * 贴边弧形进度条View
 * 功能特性：
 * - 支持自定义进度值(不超过100)、进度颜色、背景颜色、阴影颜色
 * - 支持设置起始角度和顺时针方向
 * - 支持进度动画效果
 */
public class XArcProgressView extends View {

    // 绘制相关的画笔和对象
    private Paint mBackgroundPaint, mProgressPaint;  // 背景和进度绘制画笔
    /**
     * Set by onSizeChanged, inset from the view bounds so the stroke and shadow fit; it stays all
     * zero until the first size change.
     */
    private RectF mRectF;  // 绘制区域矩形

    // 动画相关
    private ValueAnimator mAnimator;  // 进度动画器

    // 属性值
    private float mProgress = 0f;  // 当前进度(0-100)
    /**
     * Stroke width in pixels, since the XML value comes through getDimension; the same width feeds
     * both paints and the inset margin.
     */
    private float mStrokeWidth = 20f;  // 进度条粗细
    private int mBackgroundColor = Color.parseColor("#E5E5E5");  // 背景颜色
    private int mProgressColor = Color.parseColor("#27B7FF");  // 进度颜色
    /**
     * Used only as the shadow colour of the progress paint; the track arc has no shadow.
     */
    private int mShadowColorColor = Color.parseColor("#27B7FF");  // 阴影颜色

    // 弧形控制属性
    private float mStartAngle = 13f;  // 起始角度(度)
    /**
     * false grows the progress counterclockwise from mStartAngle; true grows it clockwise from the
     * mirrored angle 180 - mStartAngle.
     */
    private boolean mClockwise = false;  // 是否顺时针，默认逆时针

    /**
     * 构造函数
     * 
     * @param context 上下文环境
     */
    public XArcProgressView(Context context) {
        super(context);
        // Passing null skips the XML block in init, so every field keeps its declared default.
        init(null);
    }

    /**
     * 构造函数
     * 
     * @param context 上下文环境
     * @param attrs 属性集合
     */
    public XArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * 构造函数
     * 
     * @param context 上下文环境
     * @param attrs 属性集合
     * @param defStyleAttr 默认样式属性
     */
    public XArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr goes only to the super constructor; init reads attributes without a default
        // style.
        init(attrs);
    }

    /**
     * 初始化视图
     * 处理XML属性、初始化画笔、设置矩形区域
     * 
     * @param attrs 属性集合
     */
    private void init(AttributeSet attrs) {
        // 设置图层类型，避免启用硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // 处理XML自定义属性
        if (attrs != null) {
            // Each lookup below falls back to the current field value, so an attribute left out of
            // the XML keeps its default.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.XArcProgressView);

            // 获取进度颜色
            mProgressColor = a.getColor(R.styleable.XArcProgressView_arcProgressColor, mProgressColor);
            // 获取背景颜色
            mBackgroundColor = a.getColor(R.styleable.XArcProgressView_arcBackgroundColor, mBackgroundColor);
            // 获取阴影颜色
            mShadowColorColor = a.getColor(R.styleable.XArcProgressView_arcShadowColor, mShadowColorColor);
            // 获取进度条粗细
            mStrokeWidth = a.getDimension(R.styleable.XArcProgressView_arcStrokeWidth, mStrokeWidth);
            // 获取初始进度值，最大不超过100
            mProgress = a.getFloat(R.styleable.XArcProgressView_arcProgress, mProgress);
            // Values above 100 are capped here, e.g. an XML value of 150 is stored as 100 and
            // drawn as the full arc.
            if (mProgress > 100) mProgress = 100;
            // 获取起始角度
            mStartAngle = a.getFloat(R.styleable.XArcProgressView_arcStartAngle, mStartAngle);
            // 获取方向设置
            mClockwise = a.getBoolean(R.styleable.XArcProgressView_arcClockwise, mClockwise);

            // The TypedArray goes back to the system pool and must not be read after this.
            a.recycle();
        }

        // 初始化背景画笔
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);  // 开启抗锯齿
        mBackgroundPaint.setStyle(Paint.Style.STROKE);  // 描边样式
        mBackgroundPaint.setStrokeWidth(mStrokeWidth);  // 设置画笔宽度
        mBackgroundPaint.setColor(mBackgroundColor);    // 设置背景颜色
        // Round caps add a half circle of radius strokeWidth / 2 at each arc end.
        mBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);  // 设置圆形笔触

        // 初始化进度画笔
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);  // 开启抗锯齿
        mProgressPaint.setStyle(Paint.Style.STROKE);      // 描边样式
        mProgressPaint.setStrokeWidth(mStrokeWidth);      // 设置画笔宽度
        mProgressPaint.setColor(mProgressColor);          // 设置进度颜色
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);     // 设置圆形笔触

        // 设置阴影效果
        mProgressPaint.setShadowLayer(6, 0, 3, mShadowColorColor);

        // 初始化矩形区域
        mRectF = new RectF();
    }

    /**
     * 视图尺寸变化回调
     * 重新计算绘制区域，确保阴影不被截断
     * 
     * @param w 新宽度
     * @param h 新高度
     * @param oldw 旧宽度
     * @param oldh 旧高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The inset is the larger of half the stroke and 6.4dp of shadow room; e.g. a 20px stroke
        // at density 3 gives max(10, 19.2) = 19.2px per side, so a 300x200 view draws in
        // 19.2..280.8 by 19.2..180.8. Width and height are inset independently, so a non-square
        // view gives an elliptical arc.
        super.onSizeChanged(w, h, oldw, oldh);
        
        // 需要给阴影预留的空间
        float shadowExtend = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.4f, getResources().getDisplayMetrics());
        
        // 计算最小边距，确保阴影完整显示
        float minMargin = Math.max(mStrokeWidth / 2, shadowExtend);
        
        // 设置绘制矩形的位置和大小，考虑阴影扩展空间
        mRectF.set(minMargin, minMargin, w - minMargin, h - minMargin);
    }

    /**
     * 绘制回调
     * 绘制背景弧形和进度弧形
     * 
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Canvas angles start at 3 o'clock and grow clockwise, so the track, drawn with a negative
        // sweep, runs counterclockwise over the top. The sweep is 180 + 2 * mStartAngle: with the
        // default 13 it is 206, from 13 to -193 (that is 167), dipping 13 degrees below the
        // horizontal at each side.
        super.onDraw(canvas);
        
        // 计算弧形参数
        float sweepAngle = 360f - (180f - mStartAngle - mStartAngle); // 计算总扫描角度
        float startAngle = mStartAngle; // 起始角度
        
        // 绘制背景弧形
        canvas.drawArc(mRectF, startAngle, -sweepAngle, false, mBackgroundPaint);
        
        // 绘制进度弧形
        float progressSweepAngle = mProgress * Math.abs(sweepAngle) / 100;
        // Progress is a share of the track, e.g. 50 gives 50 * 206 / 100 = 103 degrees.
        // Counterclockwise it sweeps -103 from 13, along the track; clockwise it starts at 180 -
        // 13 = 167, the track's other end, and sweeps +103, so both modes stay on the track.
        if (!mClockwise) {
            progressSweepAngle = -progressSweepAngle; // 逆时针时角度为负值
            startAngle = mStartAngle; // 逆时针时起始角度不变
        } else {
            startAngle = 180f - mStartAngle; // 顺时针时从弧形另一端开始
        }
        // Drawn after the track so the progress arc and its shadow sit on top.
        canvas.drawArc(mRectF, startAngle, progressSweepAngle, false, mProgressPaint);
    }

    /**
     * 设置进度值（带动画效果）
     * 
     * @param progress 目标进度值(最大100)
     */
    public void setProgress(float progress) {
        // 取消之前的动画
        if (mAnimator != null) {
            // Cancelling stops the old animator at its current value, so the new one starts from
            // wherever mProgress was left and two animators never write it at once.
            mAnimator.cancel();
        }
        
        // 进度值最大不超过100
        if (progress > 100) {
            // Capped before animating so the animation never runs past the full arc.
            progress = 100;
        }
        
        // 创建进度动画
        mAnimator = ValueAnimator.ofFloat(mProgress, progress);
        // Each call takes a fixed 1000 ms however far the value moves; 0 to 100 and 40 to 45 both
        // take one second.
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(animation -> {
            // Writes the field onDraw reads; invalidate then schedules a redraw with this step's
            // value.
            mProgress = (float) animation.getAnimatedValue();
            invalidate(); // 触发重绘
        });
        mAnimator.start();
    }

    /**
     * 设置进度颜色
     * 
     * @param color 进度条颜色
     */
    public void setProgressColor(int color) {
        mProgressColor = color;
        // The paint must be updated too, because onDraw takes colours only from the paints.
        mProgressPaint.setColor(mProgressColor);
        invalidate();
    }

    /**
     * 设置背景颜色
     * 
     * @param color 背景颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        // Overrides View.setBackgroundColor without calling super, so the view's own background is
        // untouched and only the track colour changes.
        mBackgroundColor = color;
        mBackgroundPaint.setColor(mBackgroundColor);
        invalidate();
    }
    
    /**
     * 设置阴影颜色
     * 
     * @param color 阴影颜色
     */
    public void setShadowColorColor(int color) {
        mShadowColorColor = color;
        // Same radius 6 and offset (0, 3) as in init, so only the shadow colour changes.
        mProgressPaint.setShadowLayer(6, 0, 3, mShadowColorColor);
        invalidate();
    }
    
    /**
     * 设置进度条粗细
     * 
     * @param width 粗细值
     */
    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        mBackgroundPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        // The inset depends on the stroke width, so onSizeChanged is called with the current size;
        // otherwise the rectangle would change only on the next real resize.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }
    
    // 弧形控制相关方法
    
    /**
     * 设置起始角度
     * 
     * @param angle 角度（度）
     */
    public void setStartAngle(float angle) {
        // No rectangle change is needed; onDraw derives both sweeps from this angle, e.g. 0 gives
        // a plain 180-degree semicircle.
        mStartAngle = angle;
        invalidate();
    }
    
    /**
     * 设置顺时针方向
     * 
     * @param clockwise true为顺时针，false为逆时针
     */
    public void setClockwise(boolean clockwise) {
        // Only the progress arc's start and direction change; the track is drawn the same either
        // way.
        mClockwise = clockwise;
        invalidate();
    }
    
    /**
     * 获取起始角度
     * 
     * @return 起始角度（度）
     */
    public float getStartAngle() {
        return mStartAngle;
    }
    
    /**
     * 获取顺时针方向
     * 
     * @return true为顺时针，false为逆时针
     */
    public boolean isClockwise() {
        return mClockwise;
    }
}
