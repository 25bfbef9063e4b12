package com.sytavel.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sytavel.R;

/**
 * List footer for paged lists: shows "loading" while the next page is fetched and "no more data"
 * at the end. It uses the same view_load_more layout as the RecyclerView footer.
 */
public class PullUpToLoad extends LinearLayout {
    private LinearLayout llLoading;
    private LinearLayout llNoMoreData;

    public PullUpToLoad(Context context) {
        this(context, null);
    }

    public PullUpToLoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_load_more, this, true);
        llLoading = (LinearLayout) view.findViewById(R.id.ll_loading);
        llNoMoreData = (LinearLayout) view.findViewById(R.id.ll_no_more_data);
        hideAll();
    }

    public void showLoading(boolean show) {
        llLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        llNoMoreData.setVisibility(View.GONE);
    }

    public void showNoMoreData(boolean show) {
        llLoading.setVisibility(View.GONE);
        llNoMoreData.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideAll() {
        llLoading.setVisibility(View.GONE);
        llNoMoreData.setVisibility(View.GONE);
    }
}
