/*
 * Base fragment that shows one page-accumulating list through four list views, lv to lv4, all
 * sharing a single adapter over mList. Subclasses supply the adapter and pass each fetched page to
 * onHttpRequestListSuccess, which replaces mList when mPageIndex is 0 and appends otherwise.
 */
package com.sytavel.base;

import android.view.View;

import com.sytavel.R;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWrapAllListViewFragment<T> extends BaseListAllViewFragment {
    /**
     * item的list
     */
    protected List<T> mList = new ArrayList<>();

    protected MyBaseAdapter<T> mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.common_list_all;
    }

    @Override
    protected void initList() {
        mAdapter = getAdapter();
        // All four views share mAdapter, so a single notifyDataSetChanged refreshes each of them.
        lv.setAdapter(mAdapter);
        lv2.setAdapter(mAdapter);
        lv3.setAdapter(mAdapter);
        lv4.setAdapter(mAdapter);
    }

    protected void onHttpRequestListSuccess(List dataList){
        srl.setRefreshing(false);
        hideAllListBottomView();
        // Only the footer state changes here; no load-more listener is detached. A page shorter
        // than mPageSize, or an empty later page, shows no-more.
        if (mPageIndex == 0){
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if(dataList != null && !dataList.isEmpty()){
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                }

            }else{
                //设置一开始就不显示刷新更多
                mPullUpToLoad.showNoMoreData(false);
                vEmpty.setVisibility(View.VISIBLE);
            }
        }else{
            if (dataList != null && !dataList.isEmpty()) {
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                }

            }else {
                mPullUpToLoad.showNoMoreData(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    protected abstract MyBaseAdapter<T> getAdapter();
}
