package com.sytavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Plain list of the sign-in history: no pull header or load footer, and as tall as its rows so it
 * scrolls with the page around it.
 */
public class XListViewSimple extends ListView {

    public XListViewSimple(Context context) {
        super(context);
    }

    public XListViewSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListViewSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
