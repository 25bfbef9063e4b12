/*
 * Lists the signed-in company's job postings for job management, narrowed by review state.
 * httpRequest sends the stored customer user id and getCheckStatus() in an HrJobMgtListReq. This
 * class returns null for the unfiltered tab, and each subclass overrides only that method to pick
 * one state. Results go to onHttpRequestListSuccess, while empty replies and failures stop the
 * spinner.
 */
package com.sytavel.humanresources.company.fragment.jobmgt;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.HrJobMgtListReq;
import com.sytavel.http.bean.response.HrJobMgtListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.company.adapter.JobMgtListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class AllFragment extends BaseWrapListViewFragment {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new JobMgtListAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        httpGetJobMgtList();
    }

    private void httpGetJobMgtList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HrJobMgtListReq req = new HrJobMgtListReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        // This is the only per-tab difference; the subclass override decides which postings are
        // requested.
        req.setCheckState(getCheckStatus());

        service.getJobMgtList(req).enqueue(new MyCallback<Result<HrJobMgtListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<HrJobMgtListResp> result) {
                if (result == null || result.getData() == null) {
                    srl.setRefreshing(false);
                    return;
                }
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), message);
            }
        });
    }

    /**
     * 审核状态，0待审核，1已通过，2被拒绝
     */
    protected String getCheckStatus() {
        // Null means this base tab sends no check state.
        return null;
    }

    @Override
    public void onEventMainThread(String from) {
        // Only the job-management tag triggers onRefresh; other event strings are ignored.
        if ("event_refresh_job_mgt_list".equals(from)) {
            onRefresh();
        }
    }
}
