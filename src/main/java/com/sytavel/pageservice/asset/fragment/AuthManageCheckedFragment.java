/*
 * Shows a paged list of authorization-management items for the user id stored under
 * "park_user_id", requested with status "1". The base list fragment calls initList to bind the
 * adapter to mList, and httpRequest to fetch the page at mPageIndex. onHttpListSuccess then merges
 * the reply into mList, advances mPageIndex and turns off load-more once the data runs out. Every
 * change to mList ends with notifyDataSetChanged so the adapter redraws.
 */
package com.sytavel.pageservice.asset.fragment;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AuthManageListReq;
import com.sytavel.http.bean.response.AuthManageListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.asset.adapter.AuthManageCheckedAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthManageCheckedFragment extends BaseListViewFragment {

    private AuthManageCheckedAdapter mAdapter;
    /**
     * Only cleared and appended to, never reassigned, so it stays the same object that initList
     * handed to the adapter.
     */
    private List<AuthManageListResp.AuthManageItem> mList = new ArrayList<>();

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
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        AuthManageListReq req = new AuthManageListReq();
        // mPageIndex is sent as it stands, so the first page is index 0. It advances only after a
        // non-empty reply, so a failed request asks for the same page again.
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setStatus("1");
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        retrofit2.Call<Result<AuthManageListResp>> call = requestService.getAuthManageList(req);
        call.enqueue(new MyCallback<Result<AuthManageListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<AuthManageListResp> data) {
                onHttpListSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failure only stops the refresh spinner and shows the message; mPageIndex and
                // mList are left as they were.
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    /**
     * When mPageIndex is 0 the reply replaces the list; any other value appends to it. A page
     * shorter than mPageSize marks the end. For example, with mPageSize 10 a reply of 4 items is
     * appended, the no-more-data footer is shown and the load-more listener is removed, so further
     * scrolling requests nothing.
     */
    private void onHttpListSuccess(AuthManageListResp data) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<AuthManageListResp.AuthManageItem> items = data.getData();
        if (mPageIndex == 0) {
            if (items != null && !items.isEmpty()) {
                //说明是第一页
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.clear();
                mList.addAll(items);
                if (items.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            } else {
                // An empty first page shows the empty view, passes false rather than true to
                // showNoMoreData and still disables load-more.
                vEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            }
        } else {
            if (items != null && !items.isEmpty()) {
                mPageIndex++;
                mList.addAll(items);
                if (items.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            } else {
                // An empty later page means the previous page was exactly full, for example 20
                // items with mPageSize 10, so the end is found only here; mPageIndex is not
                // advanced.
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
