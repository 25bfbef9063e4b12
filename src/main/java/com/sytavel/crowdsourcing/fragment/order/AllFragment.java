/*
 * Pages through demand orders for the stored user and shows them through MyCrowdsOrderListAdapter.
 * The base fragment calls httpRequest, which builds the request from the current page index, the
 * user id and a source value. A non-null payload's list goes back to the base through
 * onHttpRequestListSuccess. Subclasses override only getSource to narrow the list.
 */
package com.sytavel.crowdsourcing.fragment.order;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.crowdsourcing.adapter.MyCrowdsOrderListAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DemandOrderListReq;
import com.sytavel.http.bean.response.DemandOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class AllFragment extends BaseWrapListViewFragment {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyCrowdsOrderListAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        httpGetCrowdSourcingList();
    }

    private void httpGetCrowdSourcingList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        DemandOrderListReq req = new DemandOrderListReq();
        req.setPageIndex(mPageIndex);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        // This class returns null, so the request goes out without a source, while MyApplyFragment
        // sends "1" and MyPublishFragment sends "0".
        req.setSource(getSource());
        requestService.listDemandOrder(req).enqueue(new MyCallback<Result<DemandOrderListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<DemandOrderListResp> result) {
                // Refreshing is stopped before the null check so that an empty response still ends
                // the spinner.
                srl.setRefreshing(false);
                DemandOrderListResp data = result.getData();
                if (data == null) {
                    return;
                }
                onHttpRequestListSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    protected String getSource() {
        return null;
    }
}
