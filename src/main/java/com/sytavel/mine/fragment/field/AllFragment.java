/*
 * Shows a paged list of the user's yard entries, filtered by the status string that getStatus
 * returns, which subclasses override. httpRequest builds a MyYardListReq from the base fragment's
 * mPageIndex and mPageSize plus the stored user and park ids. A successful reply goes through
 * onHttpListSuccess, which replaces or extends mList, moves to the next page and detaches
 * load-more after a short page. It listens for the same two event strings as the boardroom list
 * and refreshes on either.
 */
package com.sytavel.mine.fragment.field;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyYardListReq;
import com.sytavel.http.bean.response.MyYardListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.adapter.field.MyFieldAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AllFragment extends BaseListViewFragment {
    /**
     * Shared with mAdapter; it is only ever mutated, never reassigned, so the adapter stays bound
     * to it.
     */
    List<MyYardListResp.MyYardItem> mList = new ArrayList<>();
    MyFieldAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.common_list;
    }

    @Override
    protected void initList() {
        mAdapter = new MyFieldAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void httpRequest() {
        RequestService s = RetrofitFactory.getInstance().create(RequestService.class);
        MyYardListReq req = new MyYardListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        // The base class sends null; subclasses send their own status value.
        req.setStatus(getStatus());
        s.getMyYardList(req).enqueue(new MyCallback<Result<MyYardListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyYardListResp> result) {
                onHttpListSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                // The refresh spinner must be stopped on failure too, or it keeps spinning; the
                // list itself is left as it was.
                srl.setRefreshing(false);
                ToastUtils.show(AllFragment.this.getActivity(), msg);
            }
        });
    }

    private void onHttpListSuccess(MyYardListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<MyYardListResp.MyYardItem> data = resp.getData();
        // Page index 0 is a fresh load, so mList is cleared before new data goes in.
        if (mPageIndex == 0) {
            if (data == null || data.isEmpty()) {
                mList.clear();
                // With nothing on the first page, the empty view shows, and load-more is detached
                // so scrolling fires no further requests.
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                // The index is bumped only when items arrive, so the next httpRequest asks for the
                // following page.
                mPageIndex++;
                mList.clear();
                mList.addAll(data);
                // Fewer items than mPageSize marks the end: with a size of 20 and 12 items, the
                // footer shows no-more and load-more is removed.
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
            // An empty later page also ends paging, but mList keeps the items already loaded.
            if (data == null || data.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                mPageIndex++;
                mList.addAll(data);
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        // The redraw runs on every path, including the empty one, so cleared data disappears from
        // the list.
        mAdapter.notifyDataSetChanged();
    }

    protected String getStatus() {
        return null;
    }

    @Override
    public void onEventMainThread(String event) {
        switch (event) {
            case "event_publish":
            case "event_refresh_bdroom_adv_field":
                onRefresh();
                break;
        }
    }
}
