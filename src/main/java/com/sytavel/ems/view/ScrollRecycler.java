/*
 * A RecyclerView that ignores the height limit from its parent and measures itself tall enough for
 * all its rows.
 */
package com.sytavel.ems.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在滚动布局中的列表：高度按全部条目展开，不自己滚动
 */
public class ScrollRecycler extends RecyclerView {

    public ScrollRecycler(Context context) {
        super(context);
    }

    public ScrollRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
        // bits hold the mode. With AT_MOST, the list may take as much height as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
