/*
 * Draws adapter strings as rows around the current item, whose row sits at the view's vertical
 * middle and is drawn darker. Dragging adds the finger's movement to mScrollOffset and steps the
 * current item each time the offset passes half a row, keeping the remainder. Lifting the finger
 * snaps the offset back to zero. mScrolling guards the started and finished notifications so each
 * is sent once per gesture. In cyclic mode indices wrap around the adapter count; otherwise the
 * ends stop the wheel.
 */
package com.sytavel.ems.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sytavel.ems.inteface.OnWheelScrollListener;
import com.sytavel.ems.inteface.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮：显示 visibleItems 行，中间一行为当前项。上下拖动或 scroll 按行滚动，
 * 滚动开始/结束通知 OnWheelScrollListener
 */
public class WheelView extends View {

    private static final int ITEM_TEXT_DP = 16;
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int COLOR_CURRENT = 0xFF333333;
    private static final int COLOR_OTHER = 0xFFAAAAAA;

    private WheelAdapter mAdapter;
    private int mCurrentItem;
    private int mVisibleItems = 5;
    private boolean mCyclic;
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in pixels, fixed at construction: 40dp, so 80px at density 2.
     */
    private final int mItemHeight;
    private float mLastY;
    /**
     * Pixels the rows are shifted from centre during a drag, where positive means moved down.
     */
    private float mScrollOffset;
    private boolean mScrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = (int) (ITEM_HEIGHT_DP * density);
        mPaint.setTextSize(ITEM_TEXT_DP * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        // A new adapter always starts at the first row, and invalidateLayouts clears any drag
        // offset.
        mAdapter = adapter;
        mCurrentItem = 0;
        invalidateLayouts();
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public int getVisibleItems() {
        return mVisibleItems;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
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

    public void setCurrentItem(int index, boolean animated) {
        int count = count();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (mCyclic) {
                // The double modulo wraps negatives too: with 5 items, -1 gives 4 and 7 gives 2.
                // Without cycling, an out-of-range index is ignored.
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        if (index != mCurrentItem) {
            mCurrentItem = index;
            invalidate();
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.remove(listener);
    }

    /**
     * 数据变化后调用：当前项越界时回到 0
     */
    public void invalidateLayouts() {
        if (mCurrentItem >= count()) {
            mCurrentItem = 0;
        }
        // Drops any drag offset so the wheel redraws aligned on its row.
        mScrollOffset = 0;
    }

    /**
     * 滚动 itemsToScroll 行；滚动结束（含 0 行）通知监听器，让其按新的当前项刷新
     */
    public void scroll(int itemsToScroll, int time) {
        notifyScrollingStarted();
        // Goes through setCurrentItem, so the range and wrapping rules apply. A step past either
        // end without cycling leaves the item unchanged, but listeners still hear started and
        // finished.
        setCurrentItem(mCurrentItem + itemsToScroll, time > 0);
        notifyScrollingFinished();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private void notifyScrollingStarted() {
        // Iterates over a copy so a listener may add or remove listeners during its callback.
        for (OnWheelScrollListener l : new ArrayList<>(mScrollingListeners)) {
            l.onScrollingStarted(this);
        }
    }

    private void notifyScrollingFinished() {
        for (OnWheelScrollListener l : new ArrayList<>(mScrollingListeners)) {
            l.onScrollingFinished(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly visibleItems rows, e.g. 5 × 80px = 400px, and resolveSize then fits
        // that to the parent's spec.
        int height = resolveSize(mItemHeight * mVisibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f + mScrollOffset;
        // One extra row beyond each half is drawn so that rows shifted in by mScrollOffset appear.
        // For example, 5 visible rows give half 3, so i runs from -3 to 3.
        int half = mVisibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= count) {
                if (!mCyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            String text = mAdapter.getItem(index);
            if (text == null) {
                continue;
            }
            mPaint.setColor(i == 0 ? COLOR_CURRENT : COLOR_OTHER);
            // Ascent is negative, so subtracting half of descent+ascent lowers the baseline until
            // the text's middle sits on the row centre.
            float y = centerY + i * mItemHeight - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                if (!mScrolling) {
                    mScrolling = true;
                    notifyScrollingStarted();
                }
                // Returning true on down is what lets the view receive the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Example with 80px rows: dragging down 50px makes the offset 50, which is past
                // 40, so the previous item becomes current and the offset becomes -30. Without
                // cycling, the loop stops at item 0 and the offset keeps growing.
                while (mScrollOffset > mItemHeight / 2f && (mCyclic || mCurrentItem > 0)) {
                    setCurrentItem(mCurrentItem - 1);
                    mScrollOffset -= mItemHeight;
                }
                while (mScrollOffset < -mItemHeight / 2f && (mCyclic || mCurrentItem < count() - 1)) {
                    setCurrentItem(mCurrentItem + 1);
                    mScrollOffset += mItemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no settle animation: the rows snap back onto the current item when the
                // finger lifts.
                mScrollOffset = 0;
                invalidate();
                if (mScrolling) {
                    mScrolling = false;
                    notifyScrollingFinished();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
