/*
 * Shows the current user's enrollment list in a vertical RecyclerView by giving the base list
 * fragment an adapter, a zero-spacing divider and a linear layout manager. Loading starts in
 * initData and runs through httpRequest, which reads the stored user and park ids, asks for page
 * mPageIndex and passes the returned items to the inherited onHttpRequestListSuccess. A "success"
 * event restarts loading from the first page.
 */
package com.sytavel.mine.schedule.fragment.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyEnrollListReq;
import com.sytavel.http.bean.response.MyEnrollListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.schedule.adapter.MyApplyActivityAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import retrofit2.Call;

/**
 * 我的日程-活动-我报名的活动
 */

public class MyApplyActivityFragment extends BaseRecyclerViewFragment<MyEnrollListResp.Item> {

    @Override
    protected void initData() {
        super.initData();

        // The first request goes out right after the inherited data setup, using whatever
        // mPageIndex holds at that point.
        httpRequest();
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        // The adapter receives the inherited mList, which is the list the base class fills.
        return new MyApplyActivityAdapter(getContext(), mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 0);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyEnrollListReq req = new MyEnrollListReq();
        // Both ids are read from SPUtils on every request, so changed stored values apply from the
        // next page or refresh on.
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setPageIndex(mPageIndex);
        req.setParkId(SPUtils.get("park_id"));
        Call<Result<MyEnrollListResp>> call = service.getMyEnrollList(req);
        call.enqueue(new MyCallback<Result<MyEnrollListResp>>(this.getContext()) {
            @Override
            protected void onSuccess(Result<MyEnrollListResp> result) {
                // A null wrapper or null payload is treated as no data: the empty view is shown
                // and the refresh spinner stopped. Otherwise the payload's inner item list goes to
                // the base handler.
                if (result != null && result.getData() != null) {
                    onHttpRequestListSuccess(result.getData().getData());
                } else {
                    vEmpty.setVisibility(View.VISIBLE);
                    srl.setRefreshing(false);
                }
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                vEmpty.setVisibility(View.VISIBLE);
                ToastUtils.show(MyApplyActivityFragment.this.getContext(), message);
            }
        });

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onEventMainThread(String message) {
        // Only the exact string "success" reloads. Resetting mPageIndex to 0 makes httpRequest
        // fetch the first page again.
        if (message.equals("success")) {
            mPageIndex = 0;
            httpRequest();
        }
    }
}
