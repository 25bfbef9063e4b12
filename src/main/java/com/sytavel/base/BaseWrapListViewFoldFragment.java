/*
 * Fragment counterpart of the paged ListView base: it finds the empty views inside the view passed
 * to initView, binds the subclass adapter to lv, and merges each fetched page into mList. A first
 * page (mPageIndex 0) replaces the list, later ones append, and mPageIndex rises once per
 * non-empty page. Load-more stops when the scroll listener's load-more callback is set to null.
 */
package com.sytavel.base;

import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWrapListViewFoldFragment<T> extends BaseListViewFoldFragment {

    /**
     * item的list
     */
    protected List<T> mList = new ArrayList<>();

    /**
     * lv adapter
     */
    protected MyBaseAdapter mAdapter;

    /**
     * 空文本view
     */
    protected TextView tvEmpty;

    /**
     * 为空时显示
     */
    protected View vEmpty;

    @Override
    protected int getContentView() {
        return R.layout.common_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        vEmpty=view.findViewById(R.id.v_empty);
        tvEmpty=view.findViewById(R.id.tv_empty);
    }

    @Override
    protected void initList() {
        mAdapter=getAdapter();
        lv.setAdapter(mAdapter);
    }

    protected void onHttpRequestListSuccess(List dataList){
        srl.setRefreshing(false);
        hideAllListBottomView();
        // Example with mPageSize 15: 15 items on the first page keep paging on; fewer than 15
        // items on a page, or an empty later page, set no-more and detach the load-more callback,
        // while an empty first page detaches it and shows vEmpty instead.
        if (mPageIndex == 0){
            mList.clear();
            if(dataList != null && !dataList.isEmpty()){
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    //设置数据不能很好的铺满屏幕时，去除监听
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }

            }else{
                //设置一开始就不显示刷新更多
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
        }else{
            if (dataList != null && !dataList.isEmpty()) {
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }

            }else {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    protected abstract MyBaseAdapter getAdapter();
}
