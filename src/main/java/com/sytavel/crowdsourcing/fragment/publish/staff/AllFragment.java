/*
 * Loads the current user's employee demands page by page into a refreshable list and shows
 * failures as a toast. httpRequest builds the request from the inherited page index, the status
 * from getDemandStatus and the creator id stored under "customer_user_id". It then passes the
 * inner list to onHttpRequestListSuccess. Subclasses only override getDemandStatus to narrow the
 * list, and a matching string event reloads it through onRefresh.
 */
package com.sytavel.crowdsourcing.fragment.publish.staff;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.crowdsourcing.adapter.CrowdsStaffPublishMgtAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyEmployeeDemandReq;
import com.sytavel.http.bean.response.MyEmployeeDemandResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class AllFragment extends BaseWrapListViewFragment {


    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter is given the inherited mList, so it shows whatever that list holds.
        return new CrowdsStaffPublishMgtAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        final RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        MyEmployeeDemandReq myEmployeeDemandReq = new MyEmployeeDemandReq();
        myEmployeeDemandReq.setPageIndex(mPageIndex);
        myEmployeeDemandReq.setDemandStatus(getDemandStatus());
        myEmployeeDemandReq.setCreatorId(SPUtils.get("customer_user_id"));
        requestService.listMyEmployeeDemand(myEmployeeDemandReq).enqueue(new MyCallback<Result<MyEmployeeDemandResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyEmployeeDemandResp> result) {
                // Stops the refresh spinner before the null check, so it also stops when the reply
                // carries no data.
                srl.setRefreshing(false);
                if (result.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(result.getData().getData());

            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), msg);
            }
        });


    }

    protected String getDemandStatus() {
        // No status is set here, so the request carries null; subclasses return a fixed code
        // instead.
        return null;
    }

    @Override
    public void onEventMainThread(String msg) {
        // Comparing from the literal side means a null event string is simply ignored.
        if ("event_refresh_crowds_mgt_company_list".equals(msg)) {
            onRefresh();
        }
    }
}
