/*
 * Shows the seller's orders in a RecyclerView with pull-to-refresh and scroll-triggered paging,
 * filtered by getOrderStatus, which returns null here and a fixed state code in subclasses.
 * Pull-to-refresh and the refresh event reset the page index to zero and refetch. Reaching the
 * list end calls onLoadMore for the next page. mPageIndex advances only when a non-empty page
 * arrives, and the scroll listener is detached once a short or empty page marks the end, then
 * re-added on refresh.
 */
package com.sytavel.elecbusiness.fragment.ordermgt;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.elecbusiness.adapter.RecyclerViewOnScrollListener;
import com.sytavel.elecbusiness.fragment.ordermgt.adapter.OrderMgtAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SellerOrderListReq;
import com.sytavel.http.bean.response.SellerOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewOnScrollListener.OnLoadMoreListener {

    private View vEmpty;
    private SwipeRefreshLayout srl;
    private RecyclerView recyclerView;
    private OrderMgtAdapter mAdapter;
    protected List<SellerOrderListResp.Item> mList = new ArrayList<>();
    protected RecyclerViewOnScrollListener mRecyclerViewOnScrollListener; //RecyclerView滚动监听，用于加载更多

    @Override
    protected int getContentView() {
        return R.layout.common_recycler_list;
    }

    @Override
    protected void initView(View contentView) {
        srl = (SwipeRefreshLayout) contentView.findViewById(R.id.srl);
        srl.setColorSchemeResources(mDSRefreshColor);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        vEmpty = contentView.findViewById(R.id.v_empty);

        mAdapter = new OrderMgtAdapter(getContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new CommonItemDecoration(0, 10));

        //滑动监听
        mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener(this, srl);
        recyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    @Override
    protected void initData() {
        // The spinner is shown before the first request so the initial load looks like a refresh;
        // the listener is set here, after initView has found srl.
        srl.setRefreshing(true);
        initListener();
        httpGetSellerOrderList();
    }

    private void initListener() {
        srl.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        srl.setRefreshing(true);
        resetList();
        httpGetSellerOrderList();
    }

    /**
     * 重置列表相关数据
     */
    protected void resetList() {
        // Going back to the first page makes the next response take the first-page branch, which
        // clears the list.
        mPageIndex = 0;
        // The listener is removed and then re-added, so it is attached once even if it was still
        // attached, and it comes back if the end of the list had detached it.
        recyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        recyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    private void httpGetSellerOrderList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        SellerOrderListReq req = new SellerOrderListReq();
        req.setOrderState(getOrderStatus());
        // The requested page is captured so the callback can tell whether the fragment has moved
        // on since the request was sent.
        final int pageIndex = mPageIndex;
        req.setPageIndex(pageIndex);
        req.setSalerId(SPUtils.get("customer_user_id"));

        requestService.getSellerOrderList(req).enqueue(new MyCallback<Result<SellerOrderListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<SellerOrderListResp> response) {
                // A response whose page no longer matches is dropped. For example, if a refresh
                // resets the index from 2 to 0 while page 2 is loading, the late page-2 result is
                // ignored and the newer request clears the spinner.
                if (pageIndex != mPageIndex) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if (response == null || response.getData() == null) {
                    return;
                }
                SellerOrderListResp resp = response.getData();
                onHttpRequestListSuccess(resp.getData());
            }


            @Override
            protected void onFail(String msg, int errCode) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Sets the loading flag and shows the footer spinner, then requests the page at
        // mPageIndex, which the last non-empty page already advanced.
        mRecyclerViewOnScrollListener.setLoading(true);
        mAdapter.getLoadMoreViewHolder().showLoading(); //显示加载中
        httpGetSellerOrderList();
    }

    protected void onHttpRequestListSuccess(List<SellerOrderListResp.Item> list) {
        srl.setRefreshing(false);
        // The first page replaces the list: it is cleared and redrawn even if the new page is
        // empty, so old orders are not left on screen.
        if (mPageIndex == 0) { //第一页
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if (list != null && !list.isEmpty()) {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(list);
                // A page shorter than mPageSize marks the end. For example, with a page size of
                // 10, a first page of 7 orders sets mPageIndex to 1, shows the no-more footer and
                // detaches the scroll listener.
                if (list.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    recyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            } else {
                // An empty first page shows the empty-state view instead of the no-more footer and
                // detaches the scroll listener.
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                recyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                vEmpty.setVisibility(View.VISIBLE);
            }
        } else { //第二页以及以后
            if (list != null && !list.isEmpty()) {
                mPageIndex++;
                mList.addAll(list);
                if (list.size() < mPageSize) { //没有更多
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    recyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            } else {
                // An empty later page means the previous page exactly filled mPageSize. The index
                // stays where it is and paging stops.
                mAdapter.getLoadMoreViewHolder().showNoMoreData(true); //显示没有更多数据
                recyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(String event) {
        if ("event_refresh_ds_seller_order_list".equals(event)) {
            onRefresh(); //刷新
        }
    }

    /**
     * @return 订单状态：5已取消 1待发货 2已发货 3完成，null为全部
     */
    protected String getOrderStatus() {
        return null;
    }
}
