package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView laid out inside a scrolling parent: it takes the full height of its rows.
 */
public class EmbedListView extends ListView {
    public EmbedListView(Context context) {
        super(context);
    }

    public EmbedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
