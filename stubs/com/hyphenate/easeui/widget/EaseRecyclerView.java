// Stand-in for EaseIMKit's EaseRecyclerView (com.hyphenate.easeui.widget), not the vendor SDK:
// a RecyclerView that lays out as a vertical list unless told otherwise.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EaseRecyclerView extends RecyclerView {

    public EaseRecyclerView(Context context) {
        this(context, null);
    }

    public EaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
