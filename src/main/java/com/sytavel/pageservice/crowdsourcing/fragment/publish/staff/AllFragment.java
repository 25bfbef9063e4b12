/*
 * Lists the employee demands the current user created, filtered by demand status, inside a
 * BaseWrapListViewFragment. Each load sends mPageIndex, getDemandStatus and the stored
 * "park_user_id" as creator through listMyEmployeeDemand asynchronously, then passes the returned
 * list to onHttpRequestListSuccess. A string event on the main thread triggers onRefresh;
 * subclasses override only getDemandStatus.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.publish.staff;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyEmployeeDemandReq;
import com.sytavel.http.bean.response.MyEmployeeDemandResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.adapter.CrowdsStaffPublishMgtAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class AllFragment extends BaseWrapListViewFragment {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new CrowdsStaffPublishMgtAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        MyEmployeeDemandReq myEmployeeDemandReq = new MyEmployeeDemandReq();
        myEmployeeDemandReq.setPageIndex(mPageIndex);
        // This class sends null, while FinishedFragment and PublishedFragment send "6" and "3".
        myEmployeeDemandReq.setDemandStatus(getDemandStatus());
        myEmployeeDemandReq.setCreatorId(SPUtils.get("park_user_id"));
        Call<Result<MyEmployeeDemandResp>> call = service.listMyEmployeeDemand(myEmployeeDemandReq);
        call.enqueue(new MyCallback<Result<MyEmployeeDemandResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyEmployeeDemandResp> resp) {
                // The refresh indicator is cleared first, so it also stops when the payload is
                // null.
                srl.setRefreshing(false);
                if (resp.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(resp.getData().getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // This matches the same event string as the company package's AllFragment, so one post of
        // it reloads both kinds of list when both receive it.
        if ("event_refresh_crowds_mgt_company_list".equals(event)) {
            onRefresh();
        }
    }

    /**
     * 需求状态筛选，null 表示全部
     */
    protected String getDemandStatus(){
        return null;
    }

}
