/*
 * Loads the current user's crowdsourcing demand orders page by page into the list supplied by
 * BaseWrapListViewFragment. The base class asks getAdapter for the row adapter and calls
 * httpRequest for each load. That call builds a request from mPageIndex, the stored "park_user_id"
 * and getSource, sends it asynchronously and hands the returned list to onHttpRequestListSuccess;
 * subclasses change only getSource.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.order;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DemandOrderListReq;
import com.sytavel.http.bean.response.DemandOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.adapter.MyCrowdsOrderListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import retrofit2.Call;

public class AllFragment extends BaseWrapListViewFragment {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyCrowdsOrderListAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        httpGetCrowdSourcingList();
    }

    /**
     * 我的-众包看板列表
     */
    private void httpGetCrowdSourcingList() {
        RequestService service = RetrofitFactory.getInstance(mContext)
                .create(RequestService.class);
        DemandOrderListReq demandOrderListReq = new DemandOrderListReq();
        demandOrderListReq.setPageIndex(mPageIndex);
        // The user id is read from SPUtils under "park_user_id" on every request, so each page
        // uses the value stored at that moment.
        demandOrderListReq.setCustomerUserId(SPUtils.get("park_user_id"));
        // Here this is null, so no source filter is sent; MyPublishFragment and MyApplyFragment
        // override it.
        demandOrderListReq.setSource(getSource());

        Call<Result<DemandOrderListResp>> call = service
                .listDemandOrder(demandOrderListReq);
        call.enqueue(new MyCallback<Result<DemandOrderListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<DemandOrderListResp> resp) {
                // Refreshing is stopped before the null check, so a response without data still
                // ends the refresh.
                srl.setRefreshing(false);

                DemandOrderListResp data = resp.getData();
                if (data == null) {
                    return;
                }
                onHttpRequestListSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                // On failure the message is shown as a toast and the list is not touched.
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    /**
     * 0 我发布的 1 我报名的
     */
    protected String getSource() {
        return null;
    }

}
