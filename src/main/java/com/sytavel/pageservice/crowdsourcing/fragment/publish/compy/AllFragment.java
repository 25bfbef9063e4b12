/*
 * Lists the demands the current user created on the company board, filtered by demand status,
 * inside a BaseWrapListViewFragment. Each load sends mPageIndex, the stored "park_user_id" as
 * creator and getDemandStatus through listMyDemandByStatus asynchronously, then passes the
 * returned list to onHttpRequestListSuccess. A string event delivered on the main thread triggers
 * onRefresh so other screens can force a reload; subclasses override only getDemandStatus.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.publish.compy;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyDemandReq;
import com.sytavel.http.bean.response.CompanyDemandResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.adapter.CrowdsCompanyPublishMgtAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class AllFragment extends BaseWrapListViewFragment {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new CrowdsCompanyPublishMgtAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext)
                .create(RequestService.class);

        CompanyDemandReq companyDemandReq = new CompanyDemandReq();
        companyDemandReq.setPageIndex(mPageIndex);
        companyDemandReq.setCreatorId(SPUtils.get("park_user_id"));
        // The status comes from the subclass hook: null here, and "1", "2", "7" or "3" in the tab
        // subclasses.
        companyDemandReq.setDemandStatus(getDemandStatus());
        Call<Result<CompanyDemandResp>> call = service.listMyDemandByStatus(companyDemandReq);
        call.enqueue(new MyCallback<Result<CompanyDemandResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<CompanyDemandResp> resp) {
                srl.setRefreshing(false);
                // A null payload ends the load without changing the list; the refresh indicator
                // has already been cleared.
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
        // Only this exact string reloads; calling equals on the literal also tolerates a null
        // event.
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
