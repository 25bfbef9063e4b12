/*
 * Spaces grid items by giving each a left, right and top offset worked out from its adapter
 * position and the span count. Columns stay equal in width because each column's left and right
 * offsets add up to the same total.
 */
package com.sytavel.pageservice.elecbusiness.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格条目间距（px）：horizontalSpace 为同一行相邻条目之间的距离，verticalSpace 为相邻两行之间的距离
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private int mHorizontalSpace;
    private int mVerticalSpace;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace) {
        this.mHorizontalSpace = horizontalSpace;
        this.mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Any layout manager other than GridLayoutManager counts as one column, so left and right
        // both come out as 0.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Taking the column as position % spanCount assumes every item fills exactly one cell.
        int column = position % spanCount;
        // 每列分到的左右间距之和相同，各列等宽
        outRect.left = column * mHorizontalSpace / spanCount;
        outRect.right = mHorizontalSpace - (column + 1) * mHorizontalSpace / spanCount;
        // 第一行之外的条目上方留出行间距
        outRect.top = position >= spanCount ? mVerticalSpace : 0;
    }
}
