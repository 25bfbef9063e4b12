/*
 * Draws a 1dp line in the colour chat_eeeeee under each visible RecyclerView child, from a fixed
 * offset right of the child's left edge to the list's right padding. It paints in onDrawOver, so
 * the lines sit on top of item content and no extra space is reserved for them.
 */
package com.sytavel.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    /**
     * Horizontal inset in pixels added to each child's left edge.
     */
    int offset;

    public SimpleDividerItemDecoration(Context context,int offset) {
        mPaint = new Paint();
        this.offset = offset;
        // 自定义分割线颜色
        int dividerColor = ContextCompat.getColor(context, R.color.chat_eeeeee);
        mPaint.setColor(dividerColor);

        // 自定义分割线宽度
        float lineWidth = dpToPx(context, 1); // 设置分割线宽度为 1dp
        mPaint.setStrokeWidth(lineWidth);
    }

    private int dpToPx(Context context, float dp) {
        // Converts dp to pixels for the current display density and truncates; for example, 1dp at
        // density 2.75 is 2.75 px, which becomes 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Only children currently attached are drawn, so the lines move with the items as the list
        // scrolls.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            // 调整左侧和右侧位置，使其与内容一致
            int childLeft = child.getLeft() + offset;
            int childRight = right;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the child's bottom margin; for example, a bottom of 300
            // and a margin of 8 give a top of 308, and with 1dp equal to 3 px, a bottom of 311.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dpToPx(parent.getContext(), 1); // 设置底部线的宽度为 1dp
            c.drawRect(childLeft, top, childRight, bottom, mPaint);
        }
    }
}
