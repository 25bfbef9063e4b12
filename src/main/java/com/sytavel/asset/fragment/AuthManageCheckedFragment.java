/*
 * Lists asset authorization records that have already been reviewed. httpRequest requests one page
 * at a time with status "1" and the stored customer_user_id. onHttpListSuccess merges the returned
 * page into mList, which backs the adapter created in initList. A first page replaces the list and
 * later pages append. A short or empty page removes the load-more listener.
 */
package com.sytavel.asset.fragment;

import android.view.View;

import com.sytavel.R;
import com.sytavel.asset.adapter.AuthManageCheckedAdapter;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AuthManageListReq;
import com.sytavel.http.bean.response.AuthManageListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 资产授权审核 已审核页
 */

public class AuthManageCheckedFragment extends BaseListViewFragment {

    /**
     * Only cleared and appended, never reassigned, because the adapter was given this exact object
     * in initList.
     */
    private List<AuthManageListResp.AuthManageItem> mList = new ArrayList<>();
    private AuthManageCheckedAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_auth_mgm_checked;
    }

    @Override
    protected void initList() {
        mAdapter = new AuthManageCheckedAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void httpRequest() {
        RequestService mService = RetrofitFactory.getInstance().create(RequestService.class);
        AuthManageListReq req = new AuthManageListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // Status "1" is what distinguishes this list from the pending one, which sends "2".
        req.setStatus("1");
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        Call<Result<AuthManageListResp>> call = mService.getAuthManageList(req);
        call.enqueue(new MyCallback<Result<AuthManageListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<AuthManageListResp> result) {
                AuthManageListResp data = result.getData();
                onHttpListSuccess(data);
            }

            @Override
            protected void onFail(String msg, int code) {
                // Failure stops the spinner and shows the message, leaving mPageIndex and mList
                // unchanged.
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    /**
     * Page 0 replaces mList and later pages append. mPageIndex grows only when items arrive. With
     * mPageSize 10, a second page of 3 items moves mPageIndex from 1 to 2 and ends loading.
     */
    private void onHttpListSuccess(AuthManageListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<AuthManageListResp.AuthManageItem> data = resp.getData();
        if (mPageIndex == 0) {
            // An empty first page shows the empty view and passes false to showNoMoreData.
            if (data == null || data.isEmpty()) {
                vEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.clear();
                mList.addAll(data);
                if(data.size() < mPageSize){
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
            // An empty later page keeps the current rows and only stops further loading.
            if (data == null || data.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                mPageIndex++;
                mList.addAll(data);
                if(data.size() < mPageSize){
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

}
