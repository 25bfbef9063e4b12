/*
 * Loads the current user's requirement applications one page at a time into the inherited list,
 * using mPageIndex, mPageSize, mList and srl from BaseWrapListViewFragment. The status filter
 * comes from getApplyStatus, which subclasses override with a fixed code. Results go to
 * onHttpRequestListSuccess, and a matching string event triggers a reload.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.myabutting;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyRequirementApplyListReq;
import com.sytavel.http.bean.response.MyRequirementApplyListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.adapter.MyAllApplyAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllFragment extends BaseWrapListViewFragment {

    /**
     * This base version sends a null status. Each subclass returns its own code, which is read on
     * every request.
     */
    protected String getApplyStatus() {
        return null;
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyAllApplyAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyRequirementApplyListReq req = new MyRequirementApplyListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setApplyStatus(getApplyStatus());
        req.setSolverId(SPUtils.get("park_user_id"));
        service.getMyRequirementApplyList(req).enqueue(new MyCallback<Result<MyRequirementApplyListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyRequirementApplyListResp> resp) {
                // The refresh spinner is stopped on both success and failure so it never stays
                // spinning.
                srl.setRefreshing(false);
                // When the payload is null the list is left unchanged.
                if (resp.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(resp.getData().getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Subclasses inherit this handler, so one post of this string reloads every registered
        // status tab.
        if ("event_refresh_my_abutting_demand_list".equals(event)) {
            onRefresh();
        }
    }
}
