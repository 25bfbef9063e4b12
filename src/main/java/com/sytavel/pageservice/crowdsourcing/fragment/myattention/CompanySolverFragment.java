/*
 * Loads, one page at a time, the solvers of type 2 that the current user follows, and shows them
 * with MyAttendSolverAdapter. The user id comes from the stored "park_user_id" value. Each
 * response is passed to onHttpRequestListSuccess, and a dedicated string event reloads the list.
 * PersonalSolverFragment differs from this one only in solver type 1 and its event name.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.myattention;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SolverAttenListReq;
import com.sytavel.http.bean.request.SolverAttenListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.adapter.MyAttendSolverAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanySolverFragment extends BaseWrapListViewFragment {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyAttendSolverAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        httpGetSolverAttendList();
    }

    private void httpGetSolverAttendList() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        SolverAttenListReq req = new SolverAttenListReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        // Only the page index is set; unlike the applications list, no page size is sent.
        req.setPageIndex(mPageIndex);
        // Type 2 keeps this list apart from the personal list, which sends type 1 to the same
        // endpoint.
        req.setSolverType(2);
        service.getSolverAttendList(req).enqueue(new MyCallback<Result<SolverAttenListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<SolverAttenListResp> resp) {
                // The spinner is stopped before the null check so it also stops when the payload
                // is empty.
                srl.setRefreshing(false);
                if (resp.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(resp.getData().getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // This fires only on this exact string, so the personal solver list is not reloaded by it.
        if ("event_refresh_my_attend_company_solver_list".equals(event)) {
            onRefresh();
        }
    }
}
