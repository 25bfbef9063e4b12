/*
 * Stacks an odd number of row views built by a WheelViewAdapter, with the current item as the
 * selected middle row. The rows are rebuilt whenever the data, current index, cyclic flag or row
 * count changes. Vertical drags become index steps of one item height. A cyclic wheel wraps at its
 * ends, while a plain one clamps its index and pads with empty rows. Index changes go to
 * OnWheelChangedListener, drag start and end go to OnWheelScrollListener, and short taps report
 * the tapped row's index to OnWheelClickedListener.
 */
package com.sytavel.ums.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.sytavel.ums.itface.OnWheelChangedListener;
import com.sytavel.ums.itface.OnWheelClickedListener;
import com.sytavel.ums.itface.OnWheelScrollListener;
import com.sytavel.ums.itface.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：显示 visibleItems 个由 WheelViewAdapter 造出的条目，中间一个为当前项。
 * 上下拖动按条目高度换项（cyclic 时首尾相接），变化通知 OnWheelChangedListener，
 * 拖动开始/结束通知 OnWheelScrollListener，点中某行通知 OnWheelClickedListener
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    private int mVisibleItems = 5;
    private boolean mCyclic;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<>();
    private float mLastY;
    private float mDownY;
    private float mOffset;
    private boolean mScrolling;

    /**
     * Registered only on the current adapter, so range changes made through that adapter redraw
     * this wheel.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter is unregistered first so its later changes no longer redraw this wheel.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        invalidateWheel();
    }

    public WheelViewAdapter getViewAdapter() {
        return mAdapter;
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        invalidateWheel();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidateWheel();
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Out-of-range indexes are clamped or, when cyclic, wrapped: with count 12, index -1 gives 0,
     * or 11 when cyclic. With no items the call does nothing. Listeners hear only real changes,
     * over a copy of the list, before the redraw.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = count();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                index = Math.max(0, Math.min(count - 1, index));
            } else {
                index = ((index % count) + count) % count;
            }
        }
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener l : new ArrayList<>(mChangingListeners)) {
                l.onChanged(this, old, mCurrentItem);
            }
            invalidateWheel();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.remove(listener);
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    /**
     * 按当前项重建可见条目
     */
    public void invalidateWheel() {
        // All rows are discarded and recreated from the adapter; no views are reused.
        removeAllViews();
        int count = count();
        if (count == 0) {
            return;
        }
        // Pulls the index back when the data got shorter. No change listener is called for this.
        if (mCurrentItem >= count) {
            mCurrentItem = count - 1;
        }
        // Rows run from -half to +half, so an even count gets one extra row: 4 and 5 both give
        // five rows.
        int half = mVisibleItems / 2;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            View item;
            if (index < 0 || index >= count) {
                if (mCyclic) {
                    index = ((index % count) + count) % count;
                    item = mAdapter.getItem(index, null, this);
                } else {
                    item = mAdapter.getEmptyItem(null, this);
                }
            } else {
                item = mAdapter.getItem(index, null, this);
            }
            if (item != null) {
                item.setSelected(i == 0);
                addView(item);
            }
        }
    }

    private int itemHeight() {
        View child = getChildAt(0);
        int h = child == null ? 0 : child.getHeight();
        // Before layout the first row has no height yet, so 40 dp is used instead.
        return h > 0 ? h : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch is taken from the row views, so a drag works wherever it starts.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, the touch is not consumed and passes on.
        if (count() == 0) {
            return false;
        }
        int h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = mDownY = event.getY();
                mOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mScrolling) {
                    // Movement smaller than the system touch slop does not yet count as a drag.
                    if (Math.abs(event.getY() - mDownY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        return true;
                    }
                    mScrolling = true;
                    for (OnWheelScrollListener l : new ArrayList<>(mScrollingListeners)) {
                        l.onScrollingStarted(this);
                    }
                }
                // The offset accumulates between moves. Each half item height steps one item and
                // subtracts a full height: with h 40 and offset 25, the wheel steps back one item
                // and keeps -15. Dragging down moves to earlier items.
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                while (mOffset > h / 2f) {
                    setCurrentItem(mCurrentItem - 1);
                    mOffset -= h;
                }
                while (mOffset < -h / 2f) {
                    setCurrentItem(mCurrentItem + 1);
                    mOffset += h;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) {
                    mScrolling = false;
                    for (OnWheelScrollListener l : new ArrayList<>(mScrollingListeners)) {
                        l.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getY() - mDownY) < h / 4f) {
                    // Gives the row under the finger relative to the middle: with h 40, y 130 and
                    // five rows, 3 - 2 = 1, the item after the current one. Taps on padding rows
                    // are ignored on a non-cyclic wheel and wrapped on a cyclic one.
                    int row = (int) (event.getY() / h) - mVisibleItems / 2;
                    int clicked = mCurrentItem + row;
                    int count = count();
                    if (mCyclic) {
                        clicked = ((clicked % count) + count) % count;
                    } else if (clicked < 0 || clicked >= count) {
                        return true;
                    }
                    for (OnWheelClickedListener l : new ArrayList<>(mClickingListeners)) {
                        l.onItemClicked(this, clicked);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
