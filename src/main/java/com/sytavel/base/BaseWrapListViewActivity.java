/*
 * Base activity for a paged ListView with pull-to-refresh and load-more on scroll. Subclasses
 * supply the adapter and fetch pages, passing each one to onHttpRequestListSuccess. A first page
 * (mPageIndex 0) replaces mList, later pages append, and mPageIndex counts the pages loaded. The
 * empty view vEmpty shows when the first page has no items.
 */
package com.sytavel.base;

import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWrapListViewActivity<T> extends BaseListViewActivity {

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
    protected void initView() {
        super.initView();
        vEmpty=findViewById(R.id.v_empty);
        tvEmpty=findViewById(R.id.tv_empty);
    }

    @Override
    protected void initList() {
        mAdapter=getAdapter();
        lv.setAdapter(mAdapter);
    }

    protected void onHttpRequestListSuccess(List dataList){
        srl.setRefreshing(false);
        hideAllListBottomView();
        // Example with mPageSize 20: a first page of 20 sets mPageIndex to 1 and leaves load-more
        // on; a later page of 5 appends, shows no-more and detaches the load-more listener.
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
                // An empty first page detaches load-more as well, so scrolling the empty list
                // fires no request.
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            }
            // Nothing in this method re-attaches the load-more listener once it is set to null.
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
