package com.sytavel.pagemine.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Section titles for a vertical list: keys maps the adapter position where a section starts to its
 * title, drawn in a band of mTitleHeight above that row. The title of the section at the top stays
 * pinned there and is pushed up by the next one. Rows inside a section are parted by a line of the
 * given colour, dividerHeight dp high and inset dividerWidth dp on the left.
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {

    private Map<Integer, String> keys = new HashMap<>();
    private int mTitleHeight;
    private final int mDividerHeight;
    private final int mDividerInset;
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitleBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextPadding;

    public FloatingItemDecoration(Context context, int color, float dividerHeight, float dividerWidth) {
        float density = context.getResources().getDisplayMetrics().density;
        mDividerHeight = (int) (dividerHeight * density + 0.5f);
        mDividerInset = (int) (dividerWidth * density + 0.5f);
        mDividerPaint.setColor(color);
        mTitleBgPaint.setColor(Color.parseColor("#F5F5F5"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        mTextPadding = (int) (15 * density + 0.5f);
        mTitleHeight = (int) (30 * density + 0.5f);
    }

    public void setKeys(Map<Integer, String> keys) {
        this.keys = keys == null ? new HashMap<Integer, String>() : keys;
    }

    public void setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.set(0, keys.containsKey(position) ? mTitleHeight : mDividerHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getTop() - params.topMargin;
            if (keys.containsKey(position)) {
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, keys.get(position));
            } else if (mDividerHeight > 0) {
                c.drawRect(left + mDividerInset, bottom - mDividerHeight, right, bottom, mDividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (keys.isEmpty() || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        String title = titleAt(first);
        if (title == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        // The next section's title pushes the pinned one up as it reaches it.
        RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(first);
        if (holder != null && keys.containsKey(first + 1)) {
            int childBottom = holder.itemView.getBottom();
            if (childBottom < top + mTitleHeight) {
                top = childBottom - mTitleHeight;
            }
        }
        drawTitle(c, left, right, top, top + mTitleHeight, title);
    }

    /** The title of the section holding this position: that of the nearest key at or before it. */
    private String titleAt(int position) {
        for (int p = position; p >= 0; p--) {
            if (keys.containsKey(p)) {
                return keys.get(p);
            }
        }
        return null;
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String title) {
        c.drawRect(left, top, right, bottom, mTitleBgPaint);
        if (title == null || title.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = top + (bottom - top - fm.bottom + fm.top) / 2f - fm.top;
        c.drawText(title, left + mTextPadding, baseline, mTextPaint);
    }
}
