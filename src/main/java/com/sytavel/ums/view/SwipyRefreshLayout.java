/*
 * Hosts one content view and a progress indicator, and starts a refresh when the user pulls down
 * at the content's top or up at its bottom, as mDirection allows. Both touch methods watch for a
 * vertical move past the touch slop while the content cannot scroll further that way and record
 * which side is pulled; a release beyond the trigger distance turns refreshing on, places the
 * indicator on that side and calls the listener. While refreshing, disabled or blocked by
 * setCannotRefresh, touches pass to the content.
 */
package com.sytavel.ums.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.sytavel.ums.util.SwipyRefreshLayoutDirection;

/**
 * 可上下两个方向拉动刷新的容器：内容到顶后下拉（TOP）或到底后上拉（BOTTOM）超过触发距离即刷新，
 * 刷新中在拉动的一侧显示进度圈，直到 setRefreshing(false)
 */
public class SwipyRefreshLayout extends ViewGroup {

    private static final int TRIGGER_DP = 64;
    private static final int INDICATOR_DP = 36;

    /**
     * Found lazily as the first child that is not the indicator, then kept for the life of the
     * layout.
     */
    private View mTarget;
    private final ProgressBar mProgress;
    private SwipyRefreshLayoutDirection mDirection = SwipyRefreshLayoutDirection.TOP;
    /**
     * Side of the current pull or refresh; null when idle, and read by onLayout to place the
     * indicator.
     */
    private SwipyRefreshLayoutDirection mPullDirection;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mCannotRefresh;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private final int mIndicatorSize;
    private float mDownY;
    private float mLastY;
    private boolean mBeingDragged;

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mTriggerDistance = (int) (TRIGGER_DP * density);
        mIndicatorSize = (int) (INDICATOR_DP * density);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(View.GONE);
        // Added in the constructor, so it becomes child 0 and inflated content follows it.
        addView(mProgress);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        mDirection = direction;
    }

    public SwipyRefreshLayoutDirection getDirection() {
        return mDirection;
    }

    /**
     * true 时不响应拉动
     */
    public void setCannotRefresh(boolean cannotRefresh) {
        mCannotRefresh = cannotRefresh;
    }

    public void setColorSchemeColors(int... colors) {
        // Only the first color is used, and only on API 21 or later, where indeterminate tint
        // lists exist; an empty call changes nothing.
        if (colors.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (!refreshing) {
            // Clearing the side on stop returns the indicator to the top for a refresh later
            // started from code.
            mPullDirection = null;
        }
        mProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        requestLayout();
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    private View getTarget() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mProgress) {
                    mTarget = child;
                    break;
                }
            }
        }
        return mTarget;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View target = getTarget();
        if (target != null) {
            // The content fills the space inside the padding exactly, whatever the parent's
            // measure mode.
            target.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        mProgress.measure(MeasureSpec.makeMeasureSpec(mIndicatorSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mIndicatorSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View target = getTarget();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        }
        // Centered horizontally, half an indicator below the top, or for a bottom pull half an
        // indicator above the bottom edge, e.g. a 72-pixel indicator in a 1000-pixel layout sits
        // at 36 or at 892.
        int left = (width - mIndicatorSize) / 2;
        int top = mPullDirection == SwipyRefreshLayoutDirection.BOTTOM
                ? height - mIndicatorSize - mIndicatorSize / 2 : mIndicatorSize / 2;
        mProgress.layout(left, top, left + mIndicatorSize, top + mIndicatorSize);
        // Keeps the indicator drawn above the content.
        mProgress.bringToFront();
    }

    private boolean canPullFromTop() {
        // A top pull needs content that cannot scroll further up, and any direction setting other
        // than BOTTOM allows it.
        return mDirection != SwipyRefreshLayoutDirection.BOTTOM && !getTarget().canScrollVertically(-1);
    }

    private boolean canPullFromBottom() {
        return mDirection != SwipyRefreshLayoutDirection.TOP && !getTarget().canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets the content receive the whole gesture.
        if (!isEnabled() || mCannotRefresh || mRefreshing || getTarget() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, so a positive value means the finger moved down.
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canPullFromTop()) {
                    mPullDirection = SwipyRefreshLayoutDirection.TOP;
                    mBeingDragged = true;
                } else if (dy < -mTouchSlop && canPullFromBottom()) {
                    mPullDirection = SwipyRefreshLayoutDirection.BOTTOM;
                    mBeingDragged = true;
                }
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        // True once a pull starts, after which the rest of the gesture goes to onTouchEvent.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mCannotRefresh || mRefreshing || getTarget() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down event, so the pull is tracked here from the
                // start.
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mLastY = ev.getY();
                if (!mBeingDragged) {
                    float dy = mLastY - mDownY;
                    if (dy > mTouchSlop && canPullFromTop()) {
                        mPullDirection = SwipyRefreshLayoutDirection.TOP;
                        mBeingDragged = true;
                    } else if (dy < -mTouchSlop && canPullFromBottom()) {
                        mPullDirection = SwipyRefreshLayoutDirection.BOTTOM;
                        mBeingDragged = true;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged && mPullDirection != null) {
                    // Compared with the 64 dp trigger, e.g. 128 pixels at density 2: a 150-pixel
                    // pull down from the top refreshes, a 100-pixel one does not.
                    float distance = mLastY - mDownY;
                    boolean trigger = mPullDirection == SwipyRefreshLayoutDirection.TOP
                            ? distance > mTriggerDistance : -distance > mTriggerDistance;
                    mBeingDragged = false;
                    if (trigger) {
                        // The layout that requestLayout schedules places the indicator on this
                        // side, and the listener is told the same side.
                        SwipyRefreshLayoutDirection direction = mPullDirection;
                        setRefreshing(true);
                        mPullDirection = direction;
                        requestLayout();
                        if (mListener != null) {
                            mListener.onRefresh(direction);
                        }
                        return true;
                    }
                }
                mPullDirection = null;
                // A release short of the trigger clears the side and does nothing else.
                return false;
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                mPullDirection = null;
                return false;
        }
        return false;
    }
}
