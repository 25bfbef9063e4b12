/*
 * Shows a paged list of the companies the logged-in user has collected in the current park. The
 * list is reloaded when a specific refresh message arrives.
 */
package com.sytavel.humanresources.jobseeker.fragment;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyCollectReq;
import com.sytavel.http.bean.response.MyCollectResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.jobseeker.adapter.MyCollectCompanyAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

/**
 * Extends the base list fragment as a raw type, so mList carries no element type here.
 */
public class MyCollectCompanyFragment extends BaseWrapListViewFragment {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyCollectCompanyAdapter(getActivity(), mList);
    }

    @Override
    protected void httpRequest() {
        httpGetMyCollect();
    }

    private void httpGetMyCollect() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyCollectReq req = new MyCollectReq();
        // The user and park ids come from SPUtils on each load. The type "company" limits results
        // to collected companies.
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setType("company");
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);

        service.getMyCollect(req).enqueue(new MyCallback<Result<MyCollectResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyCollectResp> result) {
                // An empty result returns without changing the list.
                if (result == null || result.getData() == null) {
                    return;
                }

                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String error, int requestCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), error);
            }
        });
    }

    @Override
    public void onEventMainThread(String msg) {
        // Only this exact message triggers a reload through the inherited onRefresh. Any other
        // message is ignored.
        if ("event_refresh_hr_my_collect_compy".equals(msg)) {
            onRefresh();
        }
    }
}
