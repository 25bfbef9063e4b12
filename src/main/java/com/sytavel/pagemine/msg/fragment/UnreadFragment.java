/*
 * Lists the current user's unread messages page by page on top of BaseRecyclerViewFragment, which
 * owns mList, mPageIndex, mPageSize, the refresh layout srl and the scroll listener. A resume
 * resets to page 0 and reloads, so messages opened in the meantime drop out of the list. An
 * "event_refresh_notice_list" post reloads through onRefresh. Each page is requested with read
 * status "0", and the items go to onHttpRequestListSuccess.
 */
package com.sytavel.pagemine.msg.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyMsgListReq;
import com.sytavel.http.bean.response.MyMsgListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.msg.adapter.MyUnreadMsgListAdapter;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;
import com.elvivia.lib_comview.utils.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未读
 */
public class UnreadFragment extends BaseRecyclerViewFragment<MyMsgListResp.Item> {
    @Override
    protected MyBaseRvAdapter getAdapter() {
        // Shares mList with the adapter, so the rows follow whatever the base class stores in it.
        return new MyUnreadMsgListAdapter(getContext(), mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The second argument is 10 dp converted to pixels; on a screen with density 3 that is 30
        // px.
        return new CommonItemDecoration(0, AppUtils.dp2px(getContext(), 10));
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtils.LogD("DDW", "unread onResume");

        // 刷新
        mPageIndex = 0;
        // The spinner turns on first, and onSuccess or onFail turns it off.
        srl.setRefreshing(true);
        httpGetMyMsgList();
    }

    /**
     * MyMsgActivity's "清除" and the detail page post this after marking messages read.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Ignores every other string event, and skips the refresh if srl is not set.
        if ("event_refresh_notice_list".equals(event) && srl != null) {
            onRefresh();
        }
    }

    @Override
    protected void httpRequest() {
        httpGetMyMsgList();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public void httpGetMyMsgList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        MyMsgListReq req = new MyMsgListReq();

        // The same user id that MyMsgActivity's batch read sends.
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        // Reset to 0 in onResume; the base paging moves it on for later pages.
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // "0" selects unread messages, and ReadFragment sends "1".
        req.setReadStatus("0");

        requestService.getMyMsgList(req).enqueue(new MyCallback<Result<MyMsgListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyMsgListResp> result) {
                // Both the spinner and the scroll loading flag are cleared whatever the response
                // holds, so a further page can be requested later.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);

                // A missing body or data leaves the shown list unchanged.
                if (result == null || result.getData() == null) {
                    return;
                }

                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // On failure the list keeps its earlier rows and only a toast appears.
                ToastUtils.show(getContext(), msg);
            }
        });
    }
}
