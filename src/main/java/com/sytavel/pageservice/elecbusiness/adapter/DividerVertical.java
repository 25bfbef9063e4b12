/*
 * Draws a horizontal divider under every visible RecyclerView item by placing one Drawable below
 * each child on each draw pass. The line spans the parent's padded width, shrunk by the optional
 * left and right insets. Its height is the setHeight value or, failing that, the drawable's
 * intrinsic height. No item offsets are set here, so the line is drawn in whatever space the
 * layout leaves.
 */
package com.sytavel.pageservice.elecbusiness.adapter;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Item分隔线
 */
public class DividerVertical extends RecyclerView.ItemDecoration {
    /**
     * Shared by all rows: its bounds are reset before each draw, so one instance is reused for
     * every divider.
     */
    private Drawable mDivider;
    private int mHeight;//分隔线高度
    private int mLeft;//分隔线左边距
    private int mRight;//分隔线右边距


    public DividerVertical(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Drawn in onDraw, so the dividers are painted before the item views and any item
        // overlapping them covers them.
        drawVertical(c, parent);
    }


    /**
     * 绘制分隔线
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        //left默认与parent的左边界left一致
        int left = parent.getPaddingLeft() + mLeft;
        //right默认与parent的右边界right一致
        int right = parent.getWidth() - parent.getPaddingRight() - mRight;
        //设置画线默认内容区域范围

        final int childCount = parent.getChildCount();
        // Only attached children are visited, so lines exist just for items on screen. With
        // paddingLeft 16, mLeft 10, width 1080, paddingRight 16 and mRight 10, every line spans x
        // 26 to 1054.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            //分隔线的top值 默认与child的底部坐标bottom一致
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin and rounded translationY keeps the line attached to a
            // moving item: bottom 200, margin 8, translationY 3.6 give top 212, and bottom 212
            // plus the divider height.
            final int top = child.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(child));
            //分隔线的bottom值 默认与child的底部坐标bottom一致 加上分隔线的高度
            final int bottom = top + getDividerHeight();
            //绘制分隔线
            mDivider.setBounds(left, top, right, bottom);
            // Called once per visible child, so a list with five items on screen issues five draws
            // of the same drawable.
            mDivider.draw(c);
        }
    }

    /**
     * 设置分隔线左边距
     */
    public void setDividerLeft(int left) {
        // In pixels and added on top of the parent's left padding; it takes effect on the next
        // draw.
        mLeft = left;
    }

    /**
     * 设置分隔线右边距
     */
    public void setDividerRight(int right) {
        // In pixels and subtracted after the parent's right padding, so a value wider than the
        // content makes right smaller than left.
        mRight = right;
    }

    /**
     * 获取分隔线高度
     */
    private int getDividerHeight() {
        // Zero or negative falls back to the drawable's own height; a ColorDrawable reports -1, so
        // with one a positive setHeight value is what gives the line any thickness.
        return mHeight > 0 ? mHeight : mDivider.getIntrinsicHeight();
    }

    /**
     * Value in pixels; passing 0 restores the drawable's intrinsic height.
     */
    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }
}
