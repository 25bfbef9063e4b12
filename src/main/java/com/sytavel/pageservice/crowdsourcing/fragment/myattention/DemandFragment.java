/*
 * Loads, one page at a time, the demands that the current user follows, using the stored
 * "park_user_id" as creator id. Results are shown with MyAttendDemandAdapter. Responses feed
 * onHttpRequestListSuccess, and failures show the server message. A dedicated string event on the
 * bus triggers a full refresh.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.myattention;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DemandAttenListReq;
import com.sytavel.http.bean.response.DemandAttenListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.adapter.MyAttendDemandAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Only this exact event string reloads the list; any other string is ignored.
        if ("event_refresh_my_attend_demand_list".equals(event)) {
            onRefresh();
        }
    }

    private void httpGetMyAttendDemandList() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        DemandAttenListReq req = new DemandAttenListReq();
        req.setCreatorId(SPUtils.get("park_user_id"));
        // Only the page index is sent, so the page size is whatever the request defaults to.
        req.setPageIndex(mPageIndex);
        service.getMyAttendDemandList(req).enqueue(new MyCallback<Result<DemandAttenListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<DemandAttenListResp> resp) {
                // Stopping the spinner first keeps it from hanging when the payload is null and
                // the method returns early.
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
}
