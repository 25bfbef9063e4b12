/*
 * Pages through demands created by the stored user, filtered by demand status, and shows them
 * through CrowdsCompanyPublishMgtAdapter. The base fragment calls httpRequest with its current
 * page index. A non-null payload's list goes back through onHttpRequestListSuccess. The tab
 * subclasses differ only in the status they return. They all share the refresh string
 * event_refresh_crowds_mgt_company_list, so one such event reloads each tab instance that receives
 * it.
 */
package com.sytavel.crowdsourcing.fragment.publish.compy;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.crowdsourcing.adapter.CrowdsCompanyPublishMgtAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyDemandReq;
import com.sytavel.http.bean.response.CompanyDemandResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class AllFragment extends BaseWrapListViewFragment {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new CrowdsCompanyPublishMgtAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        CompanyDemandReq req = new CompanyDemandReq();
        req.setPageIndex(mPageIndex);
        req.setCreatorId(SPUtils.get("customer_user_id"));
        // This class returns null and leaves the status unset, while the tab subclasses send "1",
        // "2", "7" or "3".
        req.setDemandStatus(getDemandStatus());
        requestService.listMyDemandByStatus(req).enqueue(new MyCallback<Result<CompanyDemandResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<CompanyDemandResp> result) {
                // The indicator stops before the payload check so that it clears even when no data
                // comes back.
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

    @Override
    public void onEventMainThread(String msg) {
        if ("event_refresh_crowds_mgt_company_list".equals(msg)) {
            onRefresh();
        }
    }


    protected String getDemandStatus() {
        return null;
    }
}
