/*
 * Base fragment for a paged list in a RecyclerView with pull-to-refresh and automatic loading when
 * the user scrolls to the bottom. Subclasses supply the layout manager, divider, adapter and
 * httpRequest, and pass each fetched page to onHttpRequestListSuccess. initView must run before
 * initData, which wires the refresh layout and builds the RecyclerView. A refresh resets
 * mPageIndex to 0 so the next page replaces mList; later pages append, and mPageIndex counts the
 * pages loaded.
 */
package com.sytavel.base;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.listener.RecyclerViewOnScrollListener;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewOnScrollListener.OnLoadMoreListener{
    /**
     * item的list
     */
    protected List<T> mList = new ArrayList<>();

    /**
     * srl swipeRefreshLayout
     */
    protected SwipeRefreshLayout srl;

    /**
     * recyclerView
     */
    protected RecyclerView mRecyclerView;

    /**
     * 为空时显示
     */
    protected View vEmpty;

    /**
     * Built by getAdapter in initRecyclerView; its load-more view holder shows the footer states
     * set in onHttpRequestListSuccess.
     */
    protected MyBaseRvAdapter mAdapter;

    /**
     * 滑到底部，自动加载的监听
     */
    protected RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;

    @Override
    protected int getContentView() {
        return R.layout.common_recycler_list;
    }

    @Override
    protected void initView(View view) {
        srl = view.findViewById(R.id.srl);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        vEmpty = view.findViewById(R.id.v_empty);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The spinner is turned on here, and within this class only onHttpRequestListSuccess turns
        // it off.
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(mRefreshColor);
        srl.setRefreshing(true);

        initRecyclerView();
    }

    @Override
    public void onLoadMore() {
        LogUtils.LogD("DDW"," onLoadMore");
        // The loading flag is set before the request so the listener sees a load in progress;
        // resetList clears it again.
        mRecyclerViewOnScrollListener.setLoading(true);
        mAdapter.getLoadMoreViewHolder().showLoading();
        httpRequest();
    }

    @Override
    public void onRefresh() {
        srl.setRefreshing(true);
        // Resetting mPageIndex to 0 before the request makes its success clear mList instead of
        // appending to it.
        resetList();
        httpRequest();
    }

    private void initRecyclerView(){
        mAdapter = getAdapter();
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(getDividerItemDecoration());
        mRecyclerViewOnScrollListener=new RecyclerViewOnScrollListener(this,srl);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract RecyclerView.ItemDecoration getDividerItemDecoration();

    protected abstract MyBaseRvAdapter getAdapter();

    protected abstract void httpRequest();

    protected void resetList(){
        // Removing and then adding puts the scroll listener back after onHttpRequestListSuccess
        // cleared it, without registering it twice when it was still attached.
        mPageIndex = 0;
        mRecyclerViewOnScrollListener.setLoading(false);
        mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    /**
     * Example with mPageSize 10: a first page of 10 items sets mPageIndex to 1 and keeps loading
     * on; a second page of 4 appends, sets it to 2, shows no-more and clears the scroll listeners
     * so no further load fires.
     */
    protected void onHttpRequestListSuccess(List<T> dataList){
        srl.setRefreshing(false);
        if (mPageIndex == 0){
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if(dataList != null && !dataList.isEmpty()){
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    // clearOnScrollListeners drops every scroll listener on the RecyclerView, not
                    // only the load-more one.
                    mRecyclerView.clearOnScrollListeners();
                }else{
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }

            }else{
                // An empty first page shows the empty view and stops load-more without the no-more
                // footer.
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                mRecyclerView.clearOnScrollListeners();
                vEmpty.setVisibility(View.VISIBLE);
            }
        }else{
            if (dataList != null && !dataList.isEmpty()) {
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.clearOnScrollListeners();
                }else{
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            }else {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                mRecyclerView.clearOnScrollListeners();
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
