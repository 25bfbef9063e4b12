/*
 * Converts the dp padding to px once, then gives each grid cell left and right offsets from its
 * column so that gaps equal the padding and every cell loses the same width; non-grid layouts get
 * no offsets.
 */
package com.elvivia.lib_comgrids.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的列间距：相邻两列之间留paddingDp（dp），首列左边、末列右边不留，各列宽度一致。
 */
public class GridItemDecorationColumnPadding extends RecyclerView.ItemDecoration {

    private final int mPadding;

    public GridItemDecorationColumnPadding(Context context, int paddingDp) {
        mPadding = (int) (paddingDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (!(lm instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) lm).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        outRect.left = column * mPadding / spanCount;
        // Integer division still sums correctly: 25 px over 3 columns gives lefts of 0, 8, 16 and
        // rights of 17, 9, 0.
        outRect.right = mPadding - (column + 1) * mPadding / spanCount;
    }
}
