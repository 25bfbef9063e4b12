/*
 * Asks a listener to load more items when scrolling shows the last adapter item. A lock is set as
 * soon as loadMore is called and is lifted only by onLoadMoreComplete or setHasLoadMore, so one
 * burst of scroll events triggers one load.
 */
package com.sytavel.ums.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.ums.itface.OnLoadMoreListener;

/**
 * 可上拉加载更多的 RecyclerView：setHasLoadMore(true) 时滚到最后一项就回调 loadMore（加载中不重复回调）
 */
public class RecyclerViewFinal extends RecyclerView {

    private boolean mHasLoadMore;
    private boolean mLoadMoreLock;
    private OnLoadMoreListener mOnLoadMoreListener;

    public RecyclerViewFinal(Context context) {
        this(context, null);
    }

    public RecyclerViewFinal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewFinal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!mHasLoadMore || mLoadMoreLock || mOnLoadMoreListener == null) {
                    return;
                }
                LayoutManager lm = getLayoutManager();
                // Only layouts based on LinearLayoutManager, which includes GridLayoutManager, are
                // checked; other layout managers never trigger loading.
                if (lm instanceof LinearLayoutManager && getAdapter() != null) {
                    int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                    // E.g. with 20 items, a last visible position of 19 fires the load.
                    if (last >= getAdapter().getItemCount() - 1) {
                        mLoadMoreLock = true;
                        mOnLoadMoreListener.loadMore();
                    }
                }
            }
        });
    }

    /**
     * 是否还有更多数据；每次设置都解除加载锁
     */
    public void setHasLoadMore(boolean hasLoadMore) {
        mHasLoadMore = hasLoadMore;
        mLoadMoreLock = false;
    }

    /**
     * Without this call or setHasLoadMore, no later load fires.
     */
    public void onLoadMoreComplete() {
        mLoadMoreLock = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }
}
