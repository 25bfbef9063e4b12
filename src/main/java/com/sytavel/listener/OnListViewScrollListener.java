/*
 * Coordinates a ListView's pull-to-refresh with loading more rows. On every scroll and every
 * scroll-state change, the SwipeRefreshLayout is enabled only while the list cannot scroll further
 * up, meaning it sits at its top. When scrolling comes to rest at the bottom, no refresh is
 * running and a load-more listener is set, it first shows the PullUpToLoad footer's loading state
 * and then asks the listener for the next page.
 */
package com.sytavel.listener;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.base.PullUpToLoad;

/**
 * 监听ListView滑动到底部
 */
public class OnListViewScrollListener implements AbsListView.OnScrollListener {

    private ListView mListView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private PullUpToLoad mPullUpToLoad;

    public OnListViewScrollListener(Context context, OnLoadMoreListener onLoadMoreListener, ListView listView, SwipeRefreshLayout swipeRefreshLayout, PullUpToLoad pullUpToLoad) {
        mListView = listView;
        mOnLoadMoreListener = onLoadMoreListener;
        mSwipeRefreshLayout = swipeRefreshLayout;
        mPullUpToLoad = pullUpToLoad;

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        boolean canScrollUp = mListView.canScrollVertically(-1);
        mSwipeRefreshLayout.setEnabled(!canScrollUp);

        // Checking only on SCROLL_STATE_IDLE means load-more fires once when a scroll ends at the
        // last row, not on every frame while the list is at the bottom.
        if(!mListView.canScrollVertically(1)&&scrollState== SCROLL_STATE_IDLE&&mOnLoadMoreListener!=null){
            if(!mSwipeRefreshLayout.isRefreshing()){//刷新中，禁止加载更多
                mPullUpToLoad.showLoading(true);
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean canScrollUp = mListView.canScrollVertically(-1);
        mSwipeRefreshLayout.setEnabled(!canScrollUp);
    }


    /**
     * Passing null turns load-more off, because onScrollStateChanged checks the listener for null
     * before calling it.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener){
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener{
        public void onLoadMore();
    }
}
