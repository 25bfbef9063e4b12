/*
 * Sets per-item offsets so gaps and outer margins come out even: horizontal linear lists get a
 * single-row rule, while grids and vertical lists share a column formula, with spanCount 1 for
 * vertical lists. Top and bottom offsets depend on whether the item is in the first or last row.
 */
package com.elvivia.lib_comgrids.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView条目间距（px）：horizontalSpace是左右相邻条目之间的距离，verticalSpace是上下相邻条目之间的距离，
 * edgeSpace是列表四周留的边距（默认0）。适用于LinearLayoutManager和GridLayoutManager。
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private final int mEdgeSpace;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace) {
        this(horizontalSpace, verticalSpace, 0);
    }

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int edgeSpace) {
        this.mHorizontalSpace = horizontalSpace;
        this.mVerticalSpace = verticalSpace;
        this.mEdgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Items being removed, or a missing adapter, get no offset.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount;
        int column;
        if (lm instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) lm).getSpanCount();
            column = position % spanCount;
        } else if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            // 横向列表：只有一行，每个条目是一列
            boolean first = position == 0;
            boolean last = position == itemCount - 1;
            outRect.left = first ? mEdgeSpace : mHorizontalSpace / 2;
            // Odd gaps split unevenly: 15 px gives 7 on the left of the next item and 8 on the
            // right of this one, 15 in total.
            outRect.right = last ? mEdgeSpace : mHorizontalSpace - mHorizontalSpace / 2;
            outRect.top = mEdgeSpace;
            outRect.bottom = mEdgeSpace;
            return;
        } else {
            spanCount = 1;
            column = 0;
        }
        int row = position / spanCount;
        int lastRow = (itemCount - 1) / spanCount;
        // 每列分到的左右间距之和相同（各列等宽）：第column列左边 = edge + column * (h - perItem)
        float perItem = (mEdgeSpace * 2f + mHorizontalSpace * (spanCount - 1)) / spanCount;
        // Example with edge 0, gap 30 and 3 columns: perItem is 20, so the lefts are 0, 10, 20 and
        // the rights 20, 10, 0, giving gaps of 30 and equal widths.
        float left = mEdgeSpace + column * (mHorizontalSpace - perItem);
        outRect.left = Math.round(left);
        outRect.right = Math.round(perItem - left);
        outRect.top = row == 0 ? mEdgeSpace : mVerticalSpace;
        // Rows other than the last get no bottom offset; the gap comes from the next row's top.
        outRect.bottom = row == lastRow ? mEdgeSpace : 0;
    }
}
