/*
 * Pages through the requirement applications where the stored user is the solver and shows them
 * through MyAllApplyAdapter. The base fragment calls httpRequest with its current page index and
 * size. The response list goes back to it through onHttpRequestListSuccess. Subclasses change only
 * the apply status sent in the request. The string event_refresh_my_abutting_demand_list reloads
 * the list through onRefresh.
 */
package com.sytavel.crowdsourcing.fragment.myabutting;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.crowdsourcing.adapter.MyAllApplyAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyRequirementApplyListReq;
import com.sytavel.http.bean.response.MyRequirementApplyListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class AllFragment extends BaseWrapListViewFragment {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyAllApplyAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        RequestService requestService = RetrofitFactory.getInstance()
                .create(RequestService.class);
        MyRequirementApplyListReq req = new MyRequirementApplyListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // This class returns null and leaves the status filter unset, while each subclass supplies
        // one fixed status.
        req.setApplyStatus(getApplyStatus());
        req.setSolverId(SPUtils.get("customer_user_id"));
        requestService.getMyRequirementApplyList(req)
                .enqueue(new MyCallback<Result<MyRequirementApplyListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyRequirementApplyListResp> result) {
                // The refresh indicator is stopped first so that it ends even when the response
                // has no data.
                srl.setRefreshing(false);
                // A null payload skips the list update entirely.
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

    @Override
    public void onEventMainThread(String msg) {
        if ("event_refresh_my_abutting_demand_list".equals(msg)) {
            onRefresh();
        }
    }

    protected String getApplyStatus() {
        return null;
    }
}
