/*
 * Measures the first visible child as the row content and the rest as a menu, lays the menu out
 * past the right edge, and reveals it by scrolling the whole layout sideways.
 * onInterceptTouchEvent takes over a gesture once it moves past the touch slop. onTouchEvent then
 * follows the finger between scroll 0 and mMenuWidth, and on release the Scroller animates to
 * fully open or closed through computeScroll. mMenuWidth is set in onMeasure and read by all
 * scrolling code, so before the first measure pass the scroll range is zero.
 */
package com.sytavel.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row layout whose first child is the content and whose other children form a menu laid out to
 * its right. Swiping left reveals the menu; swiping right or quickClose hides it again.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Sum of the measured widths of the visible menu children, and the upper bound for scrollX.
     */
    private int mMenuWidth;
    private float mDownX;
    /**
     * Raw X of the last handled event; onTouchEvent scrolls by the distance moved since then.
     */
    private float mLastX;
    private boolean mDragging;
    private final int mTouchSlop;
    private final Scroller mScroller;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (i == 0) {
                width = child.getMeasuredWidth();
            } else {
                mMenuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content fills the inner width, so the first menu child starts just past the
            // right padding: with width 1080, no padding and two 100 px menu children, they sit at
            // 1080 to 1180 and 1180 to 1280, and mMenuWidth is 200.
            int w = i == 0 ? getMeasuredWidth() - getPaddingLeft() - getPaddingRight() : child.getMeasuredWidth();
            child.layout(left, getPaddingTop(), left + w, getPaddingTop() + child.getMeasuredHeight());
            left += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because scrolling this layout shifts its local
                // coordinates.
                mDownX = mLastX = ev.getRawX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Keeps a scrolling parent such as a list from taking over the rest of the
                    // horizontal swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // a tap on the content while the menu is open only closes the menu
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    smoothClose();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // mLastX is not updated in onInterceptTouchEvent, so the first move here covers
                // the whole distance since the down event, slop included.
                float dx = mLastX - ev.getRawX();
                mLastX = ev.getRawX();
                int target = (int) (getScrollX() + dx);
                // Clamped to the menu range: with mMenuWidth 200, a target of -30 becomes 0 and a
                // target of 250 becomes 200.
                scrollTo(Math.max(0, Math.min(mMenuWidth, target)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Snaps to the nearer end: with mMenuWidth 200, a release at 150 opens the menu
                // and a release at 100 closes it.
                if (getScrollX() > mMenuWidth / 2) {
                    smoothOpen();
                } else {
                    smoothClose();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void smoothOpen() {
        mScroller.startScroll(getScrollX(), 0, mMenuWidth - getScrollX(), 0);
        invalidate();
    }

    public void smoothClose() {
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
    }

    /**
     * Closes the menu at once, without animation (used before a row is reused or removed).
     */
    public void quickClose() {
        // Stops any running animation first; otherwise computeScroll would keep moving the layout
        // after the jump.
        mScroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    public void computeScroll() {
        // Runs on each draw while the Scroller is animating; invalidate schedules the next frame
        // until the scroll ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }
}
