/*
 * Loads a paged list of office entries for the user and park stored in SPUtils and shows it in the
 * list view from BaseListViewFragment. httpRequest sends the current page index, the page size and
 * the status from getStatus. onHttpListSuccess then replaces or extends mList, which the adapter
 * wraps, and turns off load-more once a short or empty page arrives. Subclasses such as
 * CheckPendingFragment override only getStatus, and a matching event string restarts the load from
 * page 0.
 */
package com.sytavel.pagemine.fragment.boardroom;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyOfficeListReq;
import com.sytavel.http.bean.response.MyOfficeListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.boardroom.MyBoardroomAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class AllFragment extends BaseListViewFragment {

    MyBoardroomAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it must be changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    List<MyOfficeListResp.MyOfficeItem> mList = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initList() {
        mAdapter = new MyBoardroomAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.common_list;
    }

    @Override
    protected void httpRequest() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        MyOfficeListReq req = new MyOfficeListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setStatus(getStatus());
        Call<Result<MyOfficeListResp>> call = requestService.getMyOfficeList(req);

        call.enqueue(new MyCallback<Result<MyOfficeListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyOfficeListResp> result) {
                MyOfficeListResp resp = result.getData();
                // A success with no data only stops the refresh spinner; the list and page index
                // stay as they were.
                if (resp == null) {
                    srl.setRefreshing(false);
                    return;
                }
                onHttpListSuccess(resp);
            }

            @Override
            protected void onFail(String err, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), err);
            }
        });
    }

    /**
     * @apiNote "0"-待审核，"1"-已审核，"2"-不合格，"3"-已撤销
     */
    protected String getStatus() {
        // Left null so this base tab pins no status; each subclass returns one fixed code.
        return null;
    }

    private void onHttpListSuccess(MyOfficeListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<MyOfficeListResp.MyOfficeItem> serverList = resp.getData();

        // Page 0 means a fresh load, so the list is replaced rather than appended.
        if (mPageIndex == 0) {
            if (serverList == null || serverList.isEmpty()) {
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                // The index advances only when a page brings items, so a failed or empty load
                // retries the same page.
                ++mPageIndex;
                mList.clear();
                mList.addAll(serverList);

                // A page shorter than the page size is taken as the last one: with size 10, a
                // first page of 10 keeps load-more on and moves to page 1, while a page of 4 shows
                // the no-more footer and drops the load-more listener.
                if (serverList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
            // An empty later page keeps the list as it is and only ends paging.
            if (serverList == null || serverList.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                ++mPageIndex;
                mList.addAll(serverList);

                if (serverList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        switch (msg) {
            case "event_refresh_bdroom_adv_field":
            case "event_publish":
                // Resetting to 0 makes onHttpListSuccess clear and refill the list instead of
                // appending to it.
                mPageIndex = 0;
                httpRequest();
                break;
            default:
                break;
        }
    }
}
