/*
 * Reports a ListView's vertical scroll offset and the start and end of touch gestures to
 * ObservableScrollViewCallbacks. An internal scroll listener recomputes an estimated offset,
 * derives the direction and dispatches only when the offset changes. onInterceptTouchEvent marks a
 * gesture's start and onTouchEvent its end, and those flags travel with each report. The callback
 * from setScrollViewCallbacks, when set, is notified before those added through
 * addScrollViewCallbacks.
 */
package com.sytavel.ums.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.sytavel.ums.itface.ObservableScrollViewCallbacks;
import com.sytavel.ums.itface.Scrollable;
import com.sytavel.ums.util.ScrollState;

import java.util.ArrayList;
import java.util.List;

/**
 * 可观察滚动的 ListView：把纵向滚动距离（按首个可见项估算）与手势的按下/抬起报给回调
 */
public class ObservableListView extends ListView implements Scrollable {

    private final List<ObservableScrollViewCallbacks> mCallbacks = new ArrayList<>();
    private ObservableScrollViewCallbacks mCallback;
    private int mPrevScrollY;
    private int mScrollY;
    /**
     * Last direction seen: it stays STOP until the first movement and otherwise keeps the previous
     * direction when the offset does not move.
     */
    private ScrollState mScrollState = ScrollState.STOP;
    private boolean mFirstScroll;
    private boolean mDragging;

    public ObservableListView(Context context) {
        this(context, null);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // AbsListView holds a single scroll listener, so a later setOnScrollListener call from
        // outside would replace this one and stop the reports.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onScrollChanged();
            }
        });
    }

    private void onScrollChanged() {
        if (getChildCount() == 0) {
            return;
        }
        View first = getChildAt(0);
        int height = first.getHeight();
        // Estimates the offset as if every row had the first visible row's height, e.g. position
        // 3, height 100 and top -40 give 3 * 100 + 40 = 340.
        mScrollY = getFirstVisiblePosition() * height - first.getTop();
        if (mPrevScrollY < mScrollY) {
            mScrollState = ScrollState.UP;
        } else if (mScrollY < mPrevScrollY) {
            mScrollState = ScrollState.DOWN;
        }
        if (mPrevScrollY != mScrollY) {
            dispatchOnScrollChanged(mScrollY, mFirstScroll, mDragging);
            // Only the first change after a down event is flagged as the first scroll.
            mFirstScroll = false;
        }
        mPrevScrollY = mScrollY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Handled here because a ViewGroup always sees the down event in onInterceptTouchEvent,
        // even when a row then takes the gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mFirstScroll = mDragging = true;
            for (ObservableScrollViewCallbacks c : all()) {
                c.onDownMotionEvent();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            for (ObservableScrollViewCallbacks c : all()) {
                c.onUpOrCancelMotionEvent(mScrollState);
            }
        }
        return super.onTouchEvent(ev);
    }

    private void dispatchOnScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        for (ObservableScrollViewCallbacks c : all()) {
            c.onScrollChanged(scrollY, firstScroll, dragging);
        }
    }

    private List<ObservableScrollViewCallbacks> all() {
        // Dispatch runs over a fresh copy, so callbacks may add or remove callbacks while being
        // notified.
        List<ObservableScrollViewCallbacks> list = new ArrayList<>(mCallbacks);
        if (mCallback != null) {
            list.add(0, mCallback);
        }
        return list;
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        mCallback = listener;
    }

    @Override
    public void addScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        mCallbacks.add(listener);
    }

    @Override
    public void removeScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        mCallbacks.remove(listener);
    }

    @Override
    public void clearScrollViewCallbacks() {
        // Only the added callbacks are cleared; the one from setScrollViewCallbacks stays until
        // replaced.
        mCallbacks.clear();
    }

    @Override
    public void scrollVerticallyTo(int y) {
        View first = getChildAt(0);
        if (first != null && first.getHeight() > 0) {
            // Jumps to the row holding y under the same equal-height estimate, dropping the
            // remainder, e.g. y 340 with rows of 100 selects row 3; with no rows or a zero-height
            // row nothing happens.
            setSelection(y / first.getHeight());
        }
    }

    @Override
    public int getCurrentScrollY() {
        return mScrollY;
    }
}
