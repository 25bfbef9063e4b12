/*
 * Lists the signed-in buyer's goods orders, using the paging and refresh machinery of
 * BaseWrapListViewFragment. Each request sends the buyer id, the base class's page index and page
 * size, and the state code from getOrderStatus. Replies go to onHttpRequestListSuccess. The list
 * also refreshes when the "event_refresh_ds_my_order" string is posted.
 */
package com.sytavel.pageservice.elecbusiness.fragment.myorder;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GoodsOrderListReq;
import com.sytavel.http.bean.response.GoodsOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.adapter.MyOrderAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllFragment extends BaseWrapListViewFragment<GoodsOrderListResp.Item> {
    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter is given the base class's mList, so changes made to that list show through
        // it.
        return new MyOrderAdapter(getContext(), mList);
    }

    @Override
    protected void initData() {
        super.initData();
        srl.setColorSchemeResources(mDSRefreshColor);
    }

    @Override
    protected void httpRequest() {
        httpGetGoodsOrderListById();
    }


    /**
     * 获取订单列表
     */
    private void httpGetGoodsOrderListById() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        GoodsOrderListReq req = new GoodsOrderListReq();
        req.setBuyerId(SPUtils.get("park_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // 根据具体fragment判断请求状态
        req.setOrderState(getOrderStatus());

        // The spinner is stopped on both outcomes; a null reply or null data leaves the list as it
        // was.
        requestService.getGoodsOrderListById(req).enqueue(new MyCallback<Result<GoodsOrderListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<GoodsOrderListResp> resp) {
                srl.setRefreshing(false);
                if (resp != null && resp.getData() != null) {
                    onHttpRequestListSuccess(resp.getData().getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        // Any other string posted on the bus is ignored here.
        if ("event_refresh_ds_my_order".equals(msg)) {
            onRefresh();
        }
    }


    /**
     * Returns null, which sends no state code; each subclass returns the code for its tab.
     */
    protected String getOrderStatus() {
        return null;
    }
}
