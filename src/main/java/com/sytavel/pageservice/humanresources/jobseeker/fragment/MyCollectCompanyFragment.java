/*
 * Lists the signed-in user's collected companies in the inherited paged list. Each load, started
 * through httpRequest, sends a collection query tagged "company" with the stored user and park ids
 * and the base class's current page index and size. A usable reply goes to
 * onHttpRequestListSuccess, while a null result, null data or a failed call stops the refresh
 * indicator. A string event on the bus can also trigger a reload.
 */
package com.sytavel.pageservice.humanresources.jobseeker.fragment;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyCollectReq;
import com.sytavel.http.bean.response.MyCollectResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.jobseeker.adapter.MyCollectCompanyAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏 企业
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
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyCollectReq req = new MyCollectReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setType("company");
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        requestService.getMyCollect(req).enqueue(new MyCallback<Result<MyCollectResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyCollectResp> result) {
                // Both the result and its data must be non-null; the inner list is then handed on
                // as it is, even if it is null or empty.
                if (result != null && result.getData() != null) {
                    onHttpRequestListSuccess(result.getData().getData());
                } else {
                    srl.setRefreshing(false);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // The failure path stops the pull-to-refresh indicator here too.
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        // Only this exact string reloads the list; other strings, such as the job tab's refresh
        // event, are ignored here.
        if ("event_refresh_hr_my_collect_compy".equals(message)) {
            onRefresh();
        }
    }

}
