/*
 * Shows a paged list of one kind of notice for the user stored under "park_user_id". The kind
 * comes from an item that must be passed in through setItemBean before any request is made.
 * httpRequest works out the notice type from that item and sends the page request.
 * onHttpListSuccess then applies the same first-page and next-page rules as the yard list,
 * appending into mList and notifying the adapter. Both refresh paths, the event and onRefresh,
 * reset mPageIndex to 0 before reloading.
 */
package com.sytavel.pagemine.fragment.notice;

import android.text.TextUtils;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyNoticelistReq;
import com.sytavel.http.bean.response.MsgSerListResp;
import com.sytavel.http.bean.response.MyNoticeListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.notice.MyNoticeAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeParkFragment extends BaseListViewFragment {


    private MyNoticeAdapter mAdapter;
    private List<MyNoticeListResp.DataBeanX.DataBean> mList = new ArrayList<>();
    /**
     * This item is the only source of the notice type. It stays null until setItemBean is called.
     */
    private MsgSerListResp.DataBean itemBean;


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initList() {
        mAdapter = new MyNoticeAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void httpRequest() {
        // Without an item no request is sent at all; the user only sees a toast.
        if (itemBean == null){
            ToastUtil.showToast(getActivity(),"数据异常");
            return;
        }
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyNoticelistReq req = new MyNoticelistReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        // A non-empty app service URL is sent as the type unchanged. Otherwise the service name is
        // mapped to a fixed type code. A name not listed in the switch leaves setType uncalled.
        if (TextUtils.isEmpty(itemBean.getAppServiceUrl())){
            switch (itemBean.getServiceName()){
                case "园区通知":
                    req.setType("PARK_MSG");
                    break;
                case "产业消息":
                    req.setType("INDUSTRIAL_MSG");
                    break;
                case "房源消息":
                    req.setType("HOUSE_RESOURCE_MSG");
                    break;
                case "推广消息":
                    req.setType("MARKET_MSG");
                    break;
                case "物业消息":
                    req.setType("EMS_MSG");
                    break;
                case "订单消息":
                    req.setType("ORDER_MSG");
                    break;
            }

        }else {
            req.setType(itemBean.getAppServiceUrl());
        }
        // On failure only the spinner is stopped and the message is toasted. mPageIndex is kept,
        // so a retry asks for the same page.
        service.getMyNoticeList(req).enqueue(new MyCallback<Result<MyNoticeListResp.DataBeanX>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyNoticeListResp.DataBeanX> resp) {
                onHttpListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                com.sytavel.utils.ToastUtils.show(getActivity(), msg);
            }
        });
    }

    /**
     * Same paging rules as the yard list. With mPageSize 10, a first page of 10 rows sets
     * mPageIndex to 1. A following page of 3 rows makes 13 rows in total and turns load-more off.
     */
    private void onHttpListSuccess(MyNoticeListResp.DataBeanX resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        // Only the inner list is checked for null here, not resp itself.
        List<MyNoticeListResp.DataBeanX.DataBean> data = resp.getData();
        if (mPageIndex == 0) {
            if (data == null || data.isEmpty()) {
                mList.clear();
                // An empty first page shows the empty view rather than the "no more data" footer.
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                // The index moves forward only when rows arrive, so the next load-more asks for
                // the following page.
                mPageIndex++;
                mList.clear();
                mList.addAll(data);
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
            if (data == null || data.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                mPageIndex++;
                mList.addAll(data);
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
    @Override
    protected int getContentView() {
        return R.layout.common_notice_list;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        switch (event) {
            // Other event strings are ignored.
            case "event_refresh_notice_list":
                onRefresh();
                break;
        }
    }

    /**
     * The index is reset before delegating, so the inherited refresh starts from the first page
     * and does not append to old rows.
     */
    @Override
    public void onRefresh() {
        mPageIndex = 0;
        super.onRefresh();
    }

    /**
     * Must be called before the fragment sends its first request; otherwise httpRequest stops at
     * its null check.
     */
    public void setItemBean(MsgSerListResp.DataBean itemBean) {
        this.itemBean = itemBean;
    }
}
