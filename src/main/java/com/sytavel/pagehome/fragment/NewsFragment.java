/*
 * Shows a paged list of hot items in a wrapped list view. The base class drives paging and calls
 * httpRequest, which sends a typed request with the current page index, the page size and the park
 * id stored under park_id. The returned item list goes back to the base class through
 * onHttpRequestListSuccess. A string flag posted on EventBus lets other screens force a refresh.
 */
package com.sytavel.pagehome.fragment;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.HotsReq;
import com.sytavel.http.bean.response.HotsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.adapter.NewsAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻
 */
public class NewsFragment extends BaseWrapListViewFragment<HotsResp.HotsItem> {

    // 设置适配器
    @Override
    protected MyBaseAdapter<HotsResp.HotsItem> getAdapter() {
        return new NewsAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        HotsReq hotsReq = new HotsReq();
        hotsReq.setType("12");
        hotsReq.setPageIndex(mPageIndex);
        hotsReq.setPageSize(mPageSize);
        hotsReq.setParkId(SPUtils.get("park_id"));        //园区id

        requestService.getHots(hotsReq).enqueue(new MyCallback<Result<HotsResp>>(this.getActivity()) {
            @Override
            protected void onSuccess(Result<HotsResp> resp) {
                // The refresh spinner is stopped first on both success and failure, so it stops
                // even when the response carries no data.
                srl.setRefreshing(false);
                if(resp == null || resp.getData() == null)
                    return;
                onHttpRequestListSuccess(resp.getData().getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(NewsFragment.this.getActivity(), msg);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String eventFlag) {
        // Putting the constant first keeps a null flag from throwing; any other string posted on
        // the bus is ignored.
        if("event_refresh_news_list".equals(eventFlag)) {
            onRefresh();
        }
    }
}
