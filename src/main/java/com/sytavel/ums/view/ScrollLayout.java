/*
 * Moves its content between an open position and a closed one that leaves only a strip of
 * mExitOffset pixels showing, by changing the layout's own scroll offset. Drags past the touch
 * slop are taken from the children, followed directly and clamped between the two ends; on release
 * a 300 ms Scroller animation, driven through computeScroll, settles on the nearer end. Status
 * changes go to onScrollChange and position changes to onScrollProgress.
 */
package com.sytavel.ums.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 可上下拖动的底部面板：内容在“展开”（状态 0，偏移 0）与“收起”（状态 2，只露出底部
 * exitOffset 高度）之间拖动，松手后吸附到较近的一端，移动中为状态 1。
 * 状态变化报给 OnScrollChangedListener，toggle(state) 滚到指定状态。
 */
public class ScrollLayout extends FrameLayout {

    public static final int STATUS_OPENED = 0;
    public static final int STATUS_MOVING = 1;
    public static final int STATUS_CLOSED = 2;

    private static final int EXIT_OFFSET_DP = 60;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mExitOffset;
    private int mStatus = STATUS_OPENED;
    private OnScrollChangedListener mListener;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public interface OnScrollChangedListener {
        void onScrollChange(int percent);

        /**
         * 拖动或滚动中的展开程度：0 收起，100 展开
         */
        void onScrollProgress(int progress);
    }

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mExitOffset = (int) (EXIT_OFFSET_DP * getResources().getDisplayMetrics().density);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    public int getCurrentStatus() {
        return mStatus;
    }

    private int closedScrollY() {
        // Negative because a negative scroll offset shifts content down, e.g. height 800 and a
        // 120-pixel strip give -680; a view shorter than the strip gives 0.
        return -Math.max(0, getHeight() - mExitOffset);
    }

    /**
     * 滚到指定状态：0 展开，2 收起
     */
    public void toggle(int status) {
        // Any status other than STATUS_CLOSED, including STATUS_MOVING, scrolls to the open
        // position.
        int targetY = status == STATUS_CLOSED ? closedScrollY() : 0;
        mScroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), 300);
        setStatus(STATUS_MOVING);
        invalidate();
    }

    private void setStatus(int status) {
        if (mStatus != status) {
            mStatus = status;
            if (mListener != null) {
                // The listener receives the status constant itself.
                mListener.onScrollChange(status);
            }
        }
    }

    private void reportProgress() {
        int closed = closedScrollY();
        if (mListener != null && closed != 0) {
            // E.g. closed -680 and offset -340 report 100 - 50 = 50; the check skips a zero range,
            // which would divide by zero.
            mListener.onScrollProgress(100 - getScrollY() * 100 / closed);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            reportProgress();
            postInvalidate();
            // On the Scroller's last frame computeScrollOffset still returns true, so this branch
            // sees the finished state; the end status follows from whether the offset reached 0.
            if (mScroller.isFinished()) {
                setStatus(getScrollY() == 0 ? STATUS_OPENED : STATUS_CLOSED);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once past the slop, returning true takes the rest of the gesture from the children.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag stops any running animation so the finger controls the position.
                mScroller.forceFinished(true);
                // Moving the finger down gives a negative dy, which lowers the offset toward the
                // closed end.
                int dy = (int) (mLastY - ev.getY());
                int y = Math.max(closedScrollY(), Math.min(0, getScrollY() + dy));
                scrollTo(0, y);
                reportProgress();
                mLastY = ev.getY();
                setStatus(STATUS_MOVING);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Snaps to the nearer end, e.g. with closed -680 an offset of -400 is below -340
                // and closes, while -300 opens.
                toggle(getScrollY() < closedScrollY() / 2 ? STATUS_CLOSED : STATUS_OPENED);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
