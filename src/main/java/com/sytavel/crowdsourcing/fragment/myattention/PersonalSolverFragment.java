/*
 * Pages through the solvers the stored user follows, restricted to solver type 1, and shows them
 * through MyAttendSolverAdapter. The base fragment calls httpRequest, which hands off to one
 * request method that sends the user id and page index; no page size is set here. A non-null
 * payload's list goes back to the base through onHttpRequestListSuccess. The string
 * event_refresh_my_attend_personal_solver_list reloads the list.
 */
package com.sytavel.crowdsourcing.fragment.myattention;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.crowdsourcing.adapter.MyAttendSolverAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SolverAttenListReq;
import com.sytavel.http.bean.request.SolverAttenListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class PersonalSolverFragment extends BaseWrapListViewFragment {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyAttendSolverAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        httpGetSolverAttendList();
    }

    private void httpGetSolverAttendList() {
        RequestService requestService = RetrofitFactory.getInstance()
                .create(RequestService.class);
        SolverAttenListReq req = new SolverAttenListReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setPageIndex(mPageIndex);
        // Type 1 sets this list apart from the company solver list, which sends type 2 to the same
        // endpoint.
        req.setSolverType(1);
        requestService.getSolverAttendList(req).enqueue(new MyCallback<Result<SolverAttenListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<SolverAttenListResp> result) {
                // Refreshing stops before the null check so that the indicator clears even when
                // the payload is empty.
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

    @Override
    public void onEventMainThread(String msg) {
        if ("event_refresh_my_attend_personal_solver_list".equals(msg)) {
            onRefresh();
        }
    }
}
