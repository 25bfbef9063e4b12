/*
 * Draws a solid horizontal bar beneath each list item. getItemOffsets reserves mDividerHeight
 * pixels below every item, the last one included, and onDraw paints a rectangle of that height
 * into exactly that gap, spanning the list's width inside its left and right padding.
 */
package com.sytavel.ums.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的分割线：高度取 dimen 资源，颜色取 color 资源，画在每项下方
 */
public class GridItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerHeight;
    private final Paint mPaint;

    public GridItemDividerDecoration(Context context, int dividerHeightRes, int colorRes) {
        mDividerHeight = context.getResources().getDimensionPixelSize(dividerHeightRes);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(colorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the child's bottom margin keeps the bar inside the space reserved by
            // getItemOffsets rather than over the item's own margin.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
