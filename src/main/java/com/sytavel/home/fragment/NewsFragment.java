/*
 * Loads pages of items for the saved park into a list owned by its base class, and reloads from
 * the start when HomeFragment reports a park change.
 */
package com.sytavel.home.fragment;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.home.adapter.NewsAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.HotsReq;
import com.sytavel.http.bean.response.HotsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class NewsFragment extends BaseWrapListViewFragment<HotsResp.HotsItem> {
    @Override
    protected MyBaseAdapter<HotsResp.HotsItem> getAdapter() {
        // The adapter is built over mList, so it shows whatever the base class puts into that
        // list.
        return new NewsAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HotsReq hotsReq = new HotsReq();
        hotsReq.setPageIndex(mPageIndex);
        hotsReq.setPageSize(mPageSize);
        // The park id is read from SPUtils on every request, so a reload after a park switch asks
        // for the new park.
        hotsReq.setParkId(SPUtils.get("park_id"));
        service.getHots(hotsReq)
                .enqueue(new MyCallback<Result<HotsResp>>(getActivity()) {
                    @Override
                    protected void onSuccess(Result<HotsResp> result) {
                        // The refresh spinner stops on both success and failure, including when
                        // the result carries no data.
                        srl.setRefreshing(false);
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        HotsResp data = result.getData();
                        onHttpRequestListSuccess(data.getData());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        srl.setRefreshing(false);
                        ToastUtils.show(getActivity(), msg);
                    }
                });
    }

    @Override
    public void onEventMainThread(String msg) {
        // HomeFragment posts this string after a park is chosen, and any other string is ignored.
        if ("event_refresh_news_list".equals(msg)) {
            onRefresh();
        }
    }
}
