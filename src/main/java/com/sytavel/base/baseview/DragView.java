/*
 * An ImageView the user can drag with one finger, kept inside its parent's bounds and above a
 * bottom margin read from a styled attribute. onMeasure caches the view's size and the screen
 * size, and onTouchEvent uses them to compute and clamp the new edges before moving the view with
 * layout. isDrag lets callers tell a drag from a tap once the gesture is over.
 */
package com.sytavel.base.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sytavel.R;
import com.elvivia.lib_comview.utils.LogUtils;

/**拖动view */
public class DragView extends ImageView {
    /**
     * Reset on each ACTION_DOWN and set once a move exceeds 10 pixels on either axis, so it stays
     * false for a tap with small jitter.
     */
    private boolean isDrag = false;

    public boolean isDrag() {
        return isDrag;
    }

    private float downX;
    private float downY;
    private Context context;
    private int width;
    private int height;
    private int screenWidth;
    private int screenHeight;
    /**
     * Pixels kept free at the bottom of the bounds while dragging.
     */
    private final int mButtomMargin;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this .context = context;
        float density=context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragView, 0, 0);
        // The attribute at index 0 is read as an int defaulting to 0 and scaled by the display
        // density; for example 50 at density 2 gives 100 pixels.
        mButtomMargin=(int)((float)a.getInt(0, 0)*density);
        a.recycle();
        LogUtils.LogD("DragView","DragView Start !");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Sizes are cached on every measure pass so onTouchEvent can derive right and bottom
        // without measuring again; the screen size is the fallback bound when the parent is not a
        // View.
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        //得到系统的对象
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //获取到显示信息
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        //屏幕的宽高
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public int getStatusBarHeight(){
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name and returns its size in
        // pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    //需求点：自由移动，不能移出有效区域
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base view still handles the event, and returning true below consumes every event so
        // ACTION_MOVE keeps arriving.
        super. onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.isDrag=false;
                // 获取手指按下的时候的坐标
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //最新触摸的点的x,y值
                float newX = event.getX();
                float newY = event.getY();

                //移动的值
                float dx = newX - downX;
                float dy = newY - downY;

                if (Math.abs(dx)>10||Math.abs(dy)>10) {
                    this.isDrag = true;

                    // 移动view
                    int left = (int) (getLeft() + dx);
                    int top = (int) (getTop() + dy);
                    int right = left + width;
                    int bottom = top + height;

                    // Example: width 100, a parent 1080 wide and left 1000 give right 1100, which
                    // is clamped to right 1080 and left 980.
                    int boundWidth = screenWidth, boundHeight = screenHeight;
                    if (getParent() instanceof View) {
                        boundWidth = ((View) getParent()).getWidth();
                        boundHeight = ((View) getParent()).getHeight();
                    }
                    if (left < 0) {// 屏幕左边
                        left = 0;
                        right = left + width;
                    } else if (right > boundWidth) {// 屏幕右边边
                        right = boundWidth;
                        left = right - width;
                    }

                    if (top < 0) {//屏幕顶部
                        top = 0;
                        bottom = top + height;
                    } else if (bottom > boundHeight-mButtomMargin) {//屏幕底端
                        bottom=boundHeight-mButtomMargin;
                        top=bottom-height;
                    }

                    // Moves the view directly by setting its frame to the clamped edges.
                    this.layout(left, top, right, bottom);
                }
                break;
        }
        return true ;
    }
}
