/*
 * Shows a paged list of the current user's yard items for the park stored under "park_id",
 * filtered by a status string that subclasses supply through getStatus. initList hands the shared
 * mList to the adapter, and httpRequest builds a request from the inherited paging fields
 * mPageIndex and mPageSize. A successful reply goes to onHttpListSuccess, which fills mList, moves
 * the page index forward and turns load-more off once a short page arrives. Two event-bus strings
 * reset paging to the first page and request again.
 */
package com.sytavel.pagemine.fragment.field;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyYardListReq;
import com.sytavel.http.bean.response.MyYardListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.field.MyFieldAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的-场地
 */
public class AllFragment extends BaseListViewFragment {

    MyFieldAdapter mAdapter;
    /**
     * The same list object goes to the adapter in initList. It is only changed in place, never
     * reassigned, before notifyDataSetChanged is called.
     */
    List<MyYardListResp.MyYardItem> mList = new ArrayList<>();

    @Override
    protected void initList() {
        mAdapter = new MyFieldAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyYardListReq req = new MyYardListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        // The base class returns null here, which sends no status filter; each subclass returns a
        // fixed status code instead.
        req.setStatus(getStatus());
        // On failure only the refresh spinner is stopped and the message is toasted. mPageIndex is
        // not advanced, so the next attempt asks for the same page.
        service.getMyYardList(req).enqueue(new MyCallback<Result<MyYardListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyYardListResp> resp) {
                onHttpListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                com.sytavel.utils.ToastUtils.show(getActivity(), msg);
            }
        });
    }

    /**
     * Example with mPageSize 10: if page 0 returns 10 rows, the list holds 10 and mPageIndex
     * becomes 1 with load-more still active. If page 1 then returns 4 rows, the list holds 14,
     * mPageIndex becomes 2, and the load-more listener is removed.
     */
    private void onHttpListSuccess(MyYardListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        // A null response body is treated the same as an empty page.
        List<MyYardListResp.MyYardItem> data = resp == null ? null : resp.getData();
        if (mPageIndex == 0) {
            if (data == null || data.isEmpty()) {
                mList.clear();
                // An empty first page shows the empty view, not the "no more data" footer. A later
                // empty page shows that footer instead.
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                // The index advances only after a non-empty page, so empty or failed replies never
                // skip a page.
                mPageIndex++;
                mList.clear();
                mList.addAll(data);
                // A page shorter than mPageSize is taken as the last one.
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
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
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.common_list;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Either event reloads from the first page; any other string is ignored.
        switch (event) {
            case "event_refresh_bdroom_adv_field":
            case "event_publish":
                mPageIndex = 0;
                httpRequest();
                break;
        }
    }

    protected String getStatus(){ return null; }
}
