package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView laid out inside a scrolling parent: it takes the full height of its items and
 * leaves the scrolling to the parent.
 */
public class EmbedRecyclerView extends RecyclerView {
    public EmbedRecyclerView(Context context) {
        this(context, null);
    }

    public EmbedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
