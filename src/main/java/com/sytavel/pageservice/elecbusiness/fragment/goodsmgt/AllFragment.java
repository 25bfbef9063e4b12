/*
 * Lists the logged-in user's goods for goods management, one page at a time. The base list
 * fragment calls httpRequest, which builds a request from mPageIndex, mPageSize and the status
 * from getProdStatus, and passes the reply's item list back through onHttpRequestListSuccess. When
 * the tag "event_refresh_goods_mgt" arrives on the main thread, the list reloads through
 * onRefresh. GoodsMgtAdapter posts that tag after a shelf change succeeds. Subclasses change only
 * the status filter.
 */
package com.sytavel.pageservice.elecbusiness.fragment.goodsmgt;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GoodsMgtReq;
import com.sytavel.http.bean.response.GoodsMgtResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.fragment.goodsmgt.adapter.GoodsMgtAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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

    /**
     * Both callbacks stop the swipe-refresh spinner first, so it stops whether the call succeeds
     * or fails. A null result or null data is dropped without touching the list.
     */
    private void httpGoodsMgt(){
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        GoodsMgtReq req = new GoodsMgtReq();
        req.setProdStatus(getProdStatus());
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // The login id is read under the key park_user_id on every request.
        req.setLoginId(SPUtils.get("park_user_id"));
        service.goodsMgt(req).enqueue(new MyCallback<Result<GoodsMgtResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<GoodsMgtResp> resp) {
                srl.setRefreshing(false);
                if(resp == null || resp.getData() == null){
                    return;
                }
                onHttpRequestListSuccess(resp.getData().getData());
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
    public void onEventMainThread(String eventTag) {
        if("event_refresh_goods_mgt".equals(eventTag)){
            onRefresh();
        }
    }

    /**
     * Returns null here, so this list sends no status. OnShelfFragment returns "1" and
     * OffShelfFragment returns "2".
     */
    protected String getProdStatus(){
        return null;
    }


}
