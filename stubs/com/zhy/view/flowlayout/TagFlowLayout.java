// Stand-in for the flowlayout library (com.zhy.view.flowlayout), not the library: a FlowLayout
// whose tags come from a TagAdapter and report taps to an OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        adapter.attach(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    void changeAdapter() {
        removeAllViews();
        fill(mTagAdapter);
    }

    private <T> void fill(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            // Each tag view is added as it is here, while the library wraps each one in its own
            // TagView, so getChildAt gives the adapter's view in this stub and no tag is ever
            // selected.
            addView(tag, lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            final int position = i;
            tag.setClickable(true);
            tag.setOnClickListener(v -> {
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(v, position, this);
            });
        }
    }
}
