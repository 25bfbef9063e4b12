/*
 * Loads a paged list of requirements created by the stored customer user and filtered by
 * getDemandStatus, which subclasses override. The base wrap-list fragment owns mList and the
 * paging fields, builds the adapter from getAdapter and takes each page through
 * onHttpRequestListSuccess.
 */
package com.sytavel.mine.fragment.requirement;

import android.view.View;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyRequirementReq;
import com.sytavel.http.bean.response.MyRequirementResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.adapter.requirement.MyRequirementAdapter;
import com.sytavel.utils.SPUtils;

public class AllFragment extends BaseWrapListViewFragment<MyRequirementResp.MyRequirementItem> {
    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyRequirementAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyRequirementReq req = new MyRequirementReq();
        // The stored customer user id is sent as the creator id.
        req.setCreatorId(SPUtils.get("customer_user_id"));
        req.setDemandStatus(getDemandStatus());
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        service.getMyRequirementList(req).enqueue(new MyCallback<Result<MyRequirementResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyRequirementResp> result) {
                srl.setRefreshing(false);
                // When the reply carries no data, the spinner stops and the list stays untouched.
                if (result.getData() == null) return;
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                // Failure shows the empty view without a message, even if items are already
                // listed.
                vEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    protected String getDemandStatus() {
        return null;
    }

    @Override
    public void onEventMainThread(String event) {
        // Calling equals on the literal means a null event is simply ignored.
        if ("event_refresh_my_publish_demand_list".equals(event))
            onRefresh();
    }
}
