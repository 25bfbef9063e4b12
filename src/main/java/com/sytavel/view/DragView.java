/*
 * A draggable image view: once a touch moves more than 10 px from where it pressed, the view
 * follows the finger. The new bounds are clamped inside the parent, or inside the display when the
 * parent is not a view, and a configurable gap is kept above the bottom. onMeasure stores the
 * sizes that onTouchEvent uses to compute those bounds. The overridden layout keeps applying them
 * on later layout passes, so the view stays where it was dropped.
 */
package com.sytavel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import com.sytavel.R;
import com.elvivia.lib_comview.utils.LogUtils;

public class DragView extends AppCompatImageView {

    private int screenWidth, screenHeight;
    private int width, height;
    /**
     * Bounds from the last drag; they take effect through layout only after mLayoutChanged is set.
     */
    int dragTop, dragBottom;
    int dragLeft, dragRight;

    /**
     * 触摸点位置
     */
    private float downX, downY;

    /**
     * 是否在拖动
     */
    private boolean isDrag = false;
    /**
     * Once the first real drag sets it, nothing clears it, so every later layout pass uses the
     * drag bounds.
     */
    private boolean mLayoutChanged = false;
    private Context context;

    /**
     * Stays true after the finger lifts until the next press, so a click handler triggered through
     * super.onTouchEvent on release can tell a drag from a tap.
     */
    public boolean isDrag() {
        return isDrag;
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DragView, 0, 0);
        // Attribute 0 is read as a whole number in dp and converted to pixels. For example, 20 at
        // density 2.0 keeps 40 px clear above the bottom of the parent while dragging.
        mBottomMargin = (int) (arr.getInt(0, 0) * density);
        arr.recycle();
        LogUtils.LogD("DragView","DragView Start !");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth(); // 控件宽
        height = getMeasuredHeight(); // 控件高
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE); // 获取窗口管理器
        DisplayMetrics dm = new DisplayMetrics();
        // These are full-display pixels, used by the clamping below only when the parent is not a
        // view.
        manager.getDefaultDisplay().getMetrics(dm);
        // 获取屏幕大小
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // 拖动后使用拖动得到的位置
        if (mLayoutChanged) {
            // The bounds the parent passes in are ignored here, which keeps a dragged view from
            // jumping back on relayout.
            super.layout(dragLeft, dragTop, dragRight, dragBottom);
        } else {
            super.layout(l, t, r, b);
        }
    }

    private final int mBottomMargin;

    // 获取通知栏高度
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // If the platform has no such dimension, the identifier is 0 and this lookup throws
        // Resources.NotFoundException.
        return getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        int action = event.getAction();
        float moveX, moveY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // getX and getY are relative to this view, and the view is moved by the same
                // offset, so the press point stays under the finger and each move is measured from
                // that spot.
                moveX = event.getX() - downX; // 与按下点的差
                moveY = event.getY() - downY; // 与按下点的差
                // Moves of 10 px or less on both axes count as jitter: nothing moves and isDrag
                // stays false.
                if (Math.abs(moveX) <= 10 && Math.abs(moveY) <= 10) {
                    break;
                }
                isDrag = true;
                mLayoutChanged = true;
                dragLeft = (int) (getLeft() + moveX); // 算改变后的位置
                dragRight = dragLeft + width;
                dragTop = (int) (getTop() + moveY);
                dragBottom = dragTop + height;
                // 判断该控件是否在屏幕的边界
                int boundWidth = screenWidth, boundHeight = screenHeight;
                if (getParent() instanceof View) {
                    boundWidth = ((View) getParent()).getWidth();
                    boundHeight = ((View) getParent()).getHeight();
                }
                // Example: left 100 and moveX 30 give 130..210 for a view 80 px wide; in a parent
                // 200 px wide the right edge clamps to 200 and left becomes 120.
                if (dragLeft < 0) {
                    dragLeft = 0;
                    dragRight = dragLeft + width;
                } else if (dragRight > boundWidth) {
                    dragRight = boundWidth;
                    dragLeft = dragRight - width;
                }
                if (dragTop < 0) {
                    dragTop = 0;
                    dragBottom = dragTop + height;
                } else if (dragBottom > (boundHeight - mBottomMargin)) {
                    dragBottom = boundHeight - mBottomMargin;
                    dragTop = dragBottom - height;
                }
                layout(dragLeft, dragTop, dragRight, dragBottom);
                break;
        }
        // Returning true consumes every event, including actions this switch does not handle.
        return true;
    }

}
