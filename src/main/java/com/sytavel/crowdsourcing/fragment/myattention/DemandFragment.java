/*
 * Pages through the demands the stored user follows and shows them through MyAttendDemandAdapter.
 * The base fragment calls httpRequest, which sends the user id as the creator id along with the
 * current page index. A non-null payload's list is passed to onHttpRequestListSuccess. Receiving
 * event_refresh_my_attend_demand_list reloads the list through onRefresh.
 */
package com.sytavel.crowdsourcing.fragment.myattention;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.crowdsourcing.adapter.MyAttendDemandAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DemandAttenListReq;
import com.sytavel.http.bean.response.DemandAttenListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class DemandFragment extends BaseWrapListViewFragment {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyAttendDemandAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        httpGetMyAttendDemandList();
    }

    @Override
    public void onEventMainThread(String msg) {
        if ("event_refresh_my_attend_demand_list".equals(msg)) {
            onRefresh();
        }
    }

    private void httpGetMyAttendDemandList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        DemandAttenListReq req = new DemandAttenListReq();
        // Here the user id is sent as the creator id, unlike the solver lists, which send it as
        // the customer user id.
        req.setCreatorId(SPUtils.get("customer_user_id"));
        req.setPageIndex(mPageIndex);
        requestService.getMyAttendDemandList(req).enqueue(new MyCallback<Result<DemandAttenListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<DemandAttenListResp> result) {
                // The indicator is cleared on both success and failure, before any check of the
                // payload.
                srl.setRefreshing(false);
                if (result.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }
}
