/*
 * Loads a paged list of the logged-in user's goods and shows it through GoodsMgtAdapter.
 * httpRequest builds a GoodsMgtReq from four values: the status filter, the base class's page
 * index, its page size and the stored customer_user_id. The returned items go to
 * onHttpRequestListSuccess. getProdStatus is the hook that subclasses override to filter the list.
 * An "event_refresh_goods_mgt" string event, which the adapter posts after a shelf change,
 * triggers onRefresh.
 */
package com.sytavel.elecbusiness.fragment.goodsmgt;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.elecbusiness.fragment.goodsmgt.adapter.GoodsMgtAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GoodsMgtReq;
import com.sytavel.http.bean.response.GoodsMgtResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class AllFragment extends BaseWrapListViewFragment<GoodsMgtResp.Item> {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new GoodsMgtAdapter(getContext(), mList);
    }

    @Override
    protected void initData() {
        super.initData();

        srl.setColorSchemeResources(mDSRefreshColor);
    }

    @Override
    protected void httpRequest() {
        httpGoodsMgt();
    }

    private void httpGoodsMgt() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        GoodsMgtReq req = new GoodsMgtReq();
        req.setProdStatus(getProdStatus());
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setLoginId(SPUtils.get("customer_user_id"));
        requestService.goodsMgt(req).enqueue(new MyCallback<Result<GoodsMgtResp>>(getContext()) {

            @Override
            protected void onSuccess(Result<GoodsMgtResp> result) {
                // The spinner is stopped before the null check, so it also stops when the payload
                // is missing.
                srl.setRefreshing(false);
                // A null result or payload returns early without calling onHttpRequestListSuccess,
                // so the list keeps its current items.
                if (result == null || result.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String code, int httpCode) {
                srl.setRefreshing(false);
                // The failure code string is shown directly as the toast text.
                ToastUtils.show(getContext(), code);
            }
        });
    }

    //上下架刷新
    @Override
    public void onEventMainThread(String event) {
        // Matches the exact string the adapter posts after a successful shelf change. Other string
        // events are ignored.
        if ("event_refresh_goods_mgt".equals(event)) {
            onRefresh();
        }
    }

    /**
     * The value is sent as prodStatus. Here it is null, while the shelf subclasses return "1" and
     * "2".
     */
    protected String getProdStatus() {
        return null;
    }
}
