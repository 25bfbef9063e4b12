/*
 * Shows the current user's advertisements for the stored park as a paged list, filtered by
 * whatever getStatus returns. httpRequest sends one page request built from mPageIndex and
 * mPageSize. onHttpListSuccess then merges the reply into mList, advances the page index, and
 * turns off load-more once a page comes back short or empty. The list view, refresh layout, empty
 * view and load-more widgets come from the base class. Subclasses change only the status.
 */
package com.sytavel.mine.fragment.adv;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyAdvListReq;
import com.sytavel.http.bean.response.MyAdvListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.adapter.adv.MyAdvAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AllFragment extends BaseListViewFragment {

    /**
     * This list is shared with mAdapter and changed in place, so the adapter keeps seeing the same
     * list.
     */
    List<MyAdvListResp.MyAdvItem> mList = new ArrayList<>();

    MyAdvAdapter mAdapter;

    @Override
    protected void initList() {
        // mList is already created as a field, so the adapter can be bound here before any data
        // arrives.
        mAdapter = new MyAdvAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyAdvListReq req = new MyAdvListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCreatorId(SPUtils.<String>get("customer_user_id"));
        req.setParkId(SPUtils.<String>get("park_id"));
        // Each subclass supplies its own status through this call. This class passes null.
        req.setStatus(getStatus());
        service.getMyAdvList(req).enqueue(new MyCallback<Result<MyAdvListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyAdvListResp> result) {
                onHttpListSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), message);
            }
        });
    }

    /**
     * Merges one page into mList. For example, with mPageSize 10, a first reply of 10 items sets
     * mPageIndex to 1 and keeps load-more on. A next reply of 4 items appends them, sets
     * mPageIndex to 2 and shows the no-more-data footer.
     */
    private void onHttpListSuccess(MyAdvListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<MyAdvListResp.MyAdvItem> data = resp.getData();
        if (mPageIndex == 0) { // 为刷新
            if (data != null && !data.isEmpty()) {
                vEmpty.setVisibility(View.GONE);
                // The index only advances on a non-empty page, so the next request asks for the
                // page after this one.
                mPageIndex++;
                // The list is cleared only after the new page arrives, so the old rows stay
                // visible during a refresh.
                mList.clear();
                mList.addAll(data);
                if (data.size() < mPageSize) { // reach bottom
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            } else {
                // An empty first page clears old rows and shows the empty view. It passes false to
                // showNoMoreData, unlike the other end-of-list cases.
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            }
        } else { // 加载更多
            if (data != null && !data.isEmpty()) { // has more data
                mPageIndex++;
                mList.addAll(data);
                if (data.size() < mPageSize) { // reach bottom
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            } else {
                // An empty later page keeps the index unchanged and stops further load-more
                // requests.
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            }
        }
        // One notify after all branches covers appends and clears alike.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(String msg) {
        // Both events reload through onRefresh. Any other string is ignored.
        switch (msg) {
            case "event_refresh_bdroom_adv_field":
            case "event_publish":
                onRefresh();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.common_list;
    }

    /**
     * Returning null leaves the request status unset. Subclasses override this to filter by a
     * code.
     */
    protected String getStatus() {
        return null;
    }
}
