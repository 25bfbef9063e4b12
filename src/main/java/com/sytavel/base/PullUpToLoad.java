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
    private View llClickLoadMore;

    public PullUpToLoad(Context context) {
        this(context, null);
    }

    public PullUpToLoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_load_more, this, true);
        llLoading = (LinearLayout) view.findViewById(R.id.ll_loading);
        llNoMoreData = (LinearLayout) view.findViewById(R.id.ll_no_more_data);
        llClickLoadMore = view.findViewById(R.id.ll_click_load_more);
        hideAll();
    }

    public void showLoading(boolean show) {
        llLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        llNoMoreData.setVisibility(View.GONE);
        llClickLoadMore.setVisibility(View.GONE);
    }

    public void showNoMoreData(boolean show) {
        llLoading.setVisibility(View.GONE);
        llNoMoreData.setVisibility(show ? View.VISIBLE : View.GONE);
        llClickLoadMore.setVisibility(View.GONE);
    }

    /**
     * Shows the "more below" hint while further pages may follow.
     */
    public void showClickLoadMore(boolean show) {
        llLoading.setVisibility(View.GONE);
        llNoMoreData.setVisibility(View.GONE);
        llClickLoadMore.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideAll() {
        llLoading.setVisibility(View.GONE);
        llNoMoreData.setVisibility(View.GONE);
        llClickLoadMore.setVisibility(View.GONE);
    }
}
