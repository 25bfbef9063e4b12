/*
 * Forces each RecyclerView item to one seventh of the RecyclerView's measured width by rewriting
 * the item's layout params whenever offsets are requested; no offsets are added, so outRect is
 * left as given.
 */
package com.sytavel.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 每个条目宽度为父控件宽度的七分之一
        int space = parent.getMeasuredWidth() / 7;
        View childView = view;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
        layoutParams.width = space;
        childView.setLayoutParams(layoutParams);
    }
}
