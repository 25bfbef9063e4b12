/*
 * Loads the current user's advertisements for one park page by page, handling paging itself rather
 * than through a shared list callback. httpRequest builds a request from the page index, page
 * size, stored ids and the status from getStatus. onHttpListSuccess merges each returned page into
 * mList and decides whether more pages may be loaded. Subclasses only override getStatus, and bus
 * events reset paging and reload.
 */
package com.sytavel.pagemine.fragment.adv;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyAdvListReq;
import com.sytavel.http.bean.response.MyAdvListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.adv.MyAdvAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有广告 fragment
 */

public class AllFragment extends BaseListViewFragment {

    MyAdvAdapter mAdapter;
    /**
     * Handed to mAdapter in initList; it is only cleared and appended to, never reassigned, and
     * each change ends with notifyDataSetChanged.
     */
    List<MyAdvListResp.MyAdvItem> mList = new ArrayList<>();

    @Override
    protected void initList() {
        mAdapter = new MyAdvAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyAdvListReq req = new MyAdvListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCreatorId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setStatus(getStatus());

        service.getMyAdvList(req).enqueue(new MyCallback<Result<MyAdvListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyAdvListResp> t) {
                // A null result is passed on as null, so the handler treats it like an empty page.
                onHttpListSuccess(t == null ? null : t.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), message);
            }
        });
    }

    private void onHttpListSuccess(MyAdvListResp response) {
        // Each successful response first ends the refresh indicator and hides the bottom views, so
        // each branch only sets what it needs.
        srl.setRefreshing(false);
        hideAllListBottomView();

        List<MyAdvListResp.MyAdvItem> data = response == null ? null : response.getData();

        // Index 0 means a first load or reload, so the list is replaced rather than appended. For
        // example, with mPageSize 10, ten items set the index to 1 and keep load-more on. Seven
        // items also set it to 1, but they show the no-more footer and detach the load-more
        // listener.
        if (mPageIndex == 0) {
            if (data == null || data.isEmpty()) {
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.clear();
                mList.addAll(data);
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
            // Later pages are appended. The index advances only on a non-empty page, so an empty
            // or short page ends paging without moving it.
            if (data != null && !data.isEmpty()) {
                mPageIndex++;
                mList.addAll(data);
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            } else {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            }
        }
        // Runs after every branch, including the empty first page, so a cleared list is redrawn
        // too.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String eventMsg) {
        switch (eventMsg) {
            case "event_refresh_bdroom_adv_field":
            case "event_publish":
                mPageIndex = 0;
                httpRequest();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.common_list;
    }

    /**
     * This list sends null as its status; each subclass returns its own code instead.
     */
    protected String getStatus() {
        return null;
    }
}
