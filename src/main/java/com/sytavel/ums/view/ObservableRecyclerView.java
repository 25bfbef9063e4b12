/*
 * Reports a RecyclerView's vertical scroll and touch gestures to ObservableScrollViewCallbacks,
 * keeping the offset as a running sum of scroll deltas. The scroll listener adds each dy, sets the
 * direction from its sign and notifies every callback. onInterceptTouchEvent starts a gesture and
 * onTouchEvent ends it, setting the flags sent with each report.
 */
package com.sytavel.ums.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.ums.itface.ObservableScrollViewCallbacks;
import com.sytavel.ums.itface.Scrollable;
import com.sytavel.ums.util.ScrollState;

import java.util.ArrayList;
import java.util.List;

/**
 * 可观察滚动的 RecyclerView：把累计的纵向滚动距离与手势的按下/抬起报给回调
 */
public class ObservableRecyclerView extends RecyclerView implements Scrollable {

    private final List<ObservableScrollViewCallbacks> mCallbacks = new ArrayList<>();
    private ObservableScrollViewCallbacks mCallback;
    /**
     * Sum of every dy since creation; it is never re-read from the layout, so it only follows
     * movement reported through onScrolled.
     */
    private int mScrollY;
    private ScrollState mScrollState = ScrollState.STOP;
    private boolean mFirstScroll;
    private boolean mDragging;

    public ObservableRecyclerView(Context context) {
        this(context, null);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView also reports (0, 0) after a layout pass; such calls carry no
                // movement and are skipped.
                if (dy == 0) {
                    return;
                }
                mScrollY += dy;
                // A positive dy moves content up and is reported as UP.
                mScrollState = dy > 0 ? ScrollState.UP : ScrollState.DOWN;
                for (ObservableScrollViewCallbacks c : all()) {
                    c.onScrollChanged(mScrollY, mFirstScroll, mDragging);
                }
                mFirstScroll = false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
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

    /**
     * A copy, so notified callbacks can change the registrations during dispatch; the single
     * callback, when set, goes first.
     */
    private List<ObservableScrollViewCallbacks> all() {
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
        mCallbacks.clear();
    }

    @Override
    public void scrollVerticallyTo(int y) {
        // Scrolls by the difference from the tracked offset, e.g. from 500 to 200 it calls
        // scrollBy(0, -300); the resulting onScrolled updates mScrollY.
        scrollBy(0, y - mScrollY);
    }

    @Override
    public int getCurrentScrollY() {
        return mScrollY;
    }
}
