/*
 * Shows the buyer's orders as a paged list drawn by the order adapter and filtered by the state
 * that getOrderStatus returns. Here it returns null, meaning every state, while subclasses return
 * a fixed state code. Each request carries the stored buyer id, the current page index and the
 * page size, and its result goes to the base class's list handling. A "event_refresh_ds_my_order"
 * event reloads the list.
 */
package com.sytavel.elecbusiness.fragment.myorder;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.elecbusiness.adapter.MyOrderAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GoodsOrderListReq;
import com.sytavel.http.bean.response.GoodsOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

//我的订单-全部
public class AllFragment extends BaseWrapListViewFragment<GoodsOrderListResp.Item> {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyOrderAdapter(getContext(), mList);
    }

    @Override
    protected void initData() {
        super.initData();
        // Applies the shared refresh colour scheme after the base setup has run.
        srl.setColorSchemeResources(mDSRefreshColor);
    }

    @Override
    protected void httpRequest() {
        httpGetGoodsOrderListById();
    }

    private void httpGetGoodsOrderListById() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        GoodsOrderListReq req = new GoodsOrderListReq();
        req.setBuyerId(SPUtils.get("customer_user_id"));
        // Page index and size are inherited state that this method only reads.
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setOrderState(getOrderStatus());

        requestService.getGoodsOrderListById(req).enqueue(new MyCallback<Result<GoodsOrderListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<GoodsOrderListResp> response) {
                // The spinner is stopped before the null check, so a missing body still ends the
                // refresh but leaves the list untouched.
                srl.setRefreshing(false);
                if (response == null || response.getData() == null) {
                    return;
                }
                GoodsOrderListResp resp = response.getData();
                onHttpRequestListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    public void onEventMainThread(String event) {
        if ("event_refresh_ds_my_order".equals(event)) {
            onRefresh(); //刷新
        }
    }

    /**
     * @return 订单状态：5已取消 0待付款 2待收货 3完成，null为全部
     */
    protected String getOrderStatus() {
        return null;
    }
}
