/*
 * Lists park activities created by the current user through the base RecyclerView fragment, with a
 * zero-spacing divider and a vertical linear layout. initData calls httpRequest, which queries
 * page mPageIndex of the stored park with activity type "1" and the stored user id as creator. The
 * returned items go to the inherited onHttpRequestListSuccess.
 */
package com.sytavel.mine.schedule.fragment.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ParkActivityListReq;
import com.sytavel.http.bean.response.ParkActivityListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.schedule.adapter.MyPublishActivityAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import retrofit2.Call;

/**
 * 我的日程-活动-我发布的活动
 */

public class MyPublishActivityFragment extends BaseRecyclerViewFragment<ParkActivityListResp.Item> {

    @Override
    protected void initData() {
        super.initData();

        httpRequest();
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new MyPublishActivityAdapter(getContext(), mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 0);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ParkActivityListReq req = new ParkActivityListReq();
        req.setPageIndex(mPageIndex);
        String parkId = SPUtils.get("park_id");
        req.setParkId(parkId);
        // Activity type is always "1" in this query, and the creator filter is the stored customer
        // user id.
        req.setActivityType("1");
        req.setCreatorId(SPUtils.get("customer_user_id"));
        Call<Result<ParkActivityListResp>> call = service.getParkActivityList(req);
        // The callback gets the host activity, while the enrollment list passes getContext().
        call.enqueue(new MyCallback<Result<ParkActivityListResp>>(this.getActivity()) {

            @Override
            protected void onSuccess(Result<ParkActivityListResp> result) {
                // The spinner stops before the null check. A null result therefore ends the
                // refresh but leaves the list and empty view as they were.
                srl.setRefreshing(false);
                if (result != null && result.getData() != null) {
                    onHttpRequestListSuccess(result.getData().getData());
                }
            }

            @Override
            protected void onFail(String message, int code) {
                // A failure only stops the spinner and toasts the server message; mList is not
                // touched.
                srl.setRefreshing(false);
                ToastUtils.show(MyPublishActivityFragment.this.getActivity(), message);
            }
        });

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }
}
