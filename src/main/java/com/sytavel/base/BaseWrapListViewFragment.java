/*
 * Base fragment for a paged ListView whose pages are merged into mList by
 * onHttpRequestListSuccess. Subclasses build the adapter and fetch pages; mPageIndex 0 means the
 * next result replaces the list. A first page re-enables load-more before deciding whether to stop
 * it again.
 */
package com.sytavel.base;

import android.view.View;

import com.sytavel.R;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWrapListViewFragment<T> extends BaseListViewFragment {
    /**
     * item的list
     */
    protected List<T> mList = new ArrayList<>();

    protected MyBaseAdapter<T> mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.common_list;
    }

    @Override
    protected void initList() {
        mAdapter=getAdapter();
        lv.setAdapter(mAdapter);
    }

    protected void onHttpRequestListSuccess(List dataList){
        srl.setRefreshing(false);
        hideAllListBottomView();
        if (mPageIndex == 0){
            mList.clear();
            mAdapter.notifyDataSetChanged();
            // Restoring the click-to-load footer and this fragment as the load-more callback lets
            // paging resume on a refresh that follows a list which had ended.
            mPullUpToLoad.showClickLoadMore(true);
            mOnListViewScrollListener.setOnLoadMoreListener(this);
            if(dataList != null && !dataList.isEmpty()){
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(dataList);
                // Example with mPageSize 10: 7 items set mPageIndex to 1, show no-more and detach
                // load-more right after it was re-attached.
                if (dataList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }

            }else{
                //设置一开始就不显示刷新更多
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            }
        }else{
            if (dataList != null && !dataList.isEmpty()) {
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }

            }else {
                // An empty later page ends paging even when the earlier pages were full.
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    protected abstract MyBaseAdapter<T> getAdapter();
}
