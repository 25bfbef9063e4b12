/*
 * Shows a seller's orders in a paged RecyclerView with pull-to-refresh and load-more on scroll.
 * initData fetches the first page. onRefresh sets the page index back to 0 and attaches the scroll
 * listener again before fetching. onLoadMore fetches the current mPageIndex. Each reply goes
 * through onHttpRequestListSuccess, which replaces the list on page 0 and appends otherwise. It
 * moves mPageIndex forward only for non-empty pages and detaches the load-more listener once a
 * page comes back short. Subclasses choose the order state through getOrderStatus.
 */
package com.sytavel.pageservice.elecbusiness.fragment.ordermgt;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SellerOrderListReq;
import com.sytavel.http.bean.response.SellerOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.listener.RecyclerViewOnScrollListener;
import com.sytavel.pageservice.elecbusiness.fragment.ordermgt.adapter.OrderMgtAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家管理 -> 订单管理 -> 全部订单
 */
public class AllFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerViewOnScrollListener.OnLoadMoreListener {
    /**
     * Made visible only when the first page comes back empty.
     */
    private View vEmpty;
    private SwipeRefreshLayout srl;
    private RecyclerView recyclerView;
    private OrderMgtAdapter mAdapter;
    /**
     * The same instance is handed to the adapter and changed in place, so a notify is enough to
     * show new rows.
     */
    protected List<SellerOrderListResp.Item> mList = new ArrayList<>();
    /**
     * Attached in initView, removed when no more data is expected, and attached again by
     * resetList.
     */
    protected RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;

    @Override
    protected int getContentView() {
        return R.layout.common_recycler_list;
    }

    @Override
    protected void initView(View view) {
        srl = view.findViewById(R.id.srl);
        srl.setColorSchemeResources(mDSRefreshColor);
        recyclerView = view.findViewById(R.id.recyclerView);
        vEmpty = view.findViewById(R.id.v_empty);

        // The adapter holds mList itself, not a copy made here.
        mAdapter = new OrderMgtAdapter(getContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new CommonItemDecoration(0, 10));
        // 加载更多监听
        mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener(this, srl);
        recyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    @Override
    protected void initData() {
        // The spinner is shown before the first request; the refresh listener is set before the
        // request goes out.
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
        // Must run before the request, so the request is built with page 0.
        resetList();
        httpGetSellerOrderList();
    }

    /**
     * 重置列表，刷新时调用
     */
    protected void resetList() {
        // Page 0 makes the next reply replace the list instead of appending to it.
        mPageIndex = 0;
        // Attaches again the load-more listener that was removed after the last page; removed
        // first so that a refresh never attaches it twice.
        recyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        recyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    /**
     * 获取订单列表
     */
    private void httpGetSellerOrderList() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        SellerOrderListReq req = new SellerOrderListReq();
        // 根据具体fragment判断请求状态
        req.setOrderState(getOrderStatus());
        // The page index is captured at send time, so the reply can be checked against the current
        // index.
        final int pageIndex = mPageIndex;
        req.setPageIndex(pageIndex);
        req.setSalerId(SPUtils.get("park_user_id"));

        requestService.getSellerOrderList(req).enqueue(new MyCallback<Result<SellerOrderListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<SellerOrderListResp> resp) {
                // A reply to a page asked before a refresh is dropped.
                if (pageIndex != mPageIndex) {
                    return;
                }
                // Clears the loading flag set in onLoadMore, so scrolling can trigger the next
                // page.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if (resp != null && resp.getData() != null) {
                    onHttpRequestListSuccess(resp.getData().getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // Only a failed load-more for the current page resets the footer. For example, if
                // page 2 fails, mPageIndex stays 2 and the next scroll asks for page 2 again.
                if (pageIndex > 0 && pageIndex == mPageIndex) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
                ToastUtils.show(getContext(), msg);
            }
        });
    }


    @Override
    public void onLoadMore() {
        // Marked as loading until onSuccess or onFail clears the flag.
        mRecyclerViewOnScrollListener.setLoading(true);
        mAdapter.getLoadMoreViewHolder().showLoading();
        httpGetSellerOrderList();
    }

    /**
     * 获取列表成功后
     *
     * @param dataList 返回的数据
     */
    protected void onHttpRequestListSuccess(List<SellerOrderListResp.Item> dataList) {
        srl.setRefreshing(false);

        // Page 0 is a fresh load: clear the old rows first, then fill from this reply.
        if (mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if (!(dataList == null || dataList.isEmpty())) {
                vEmpty.setVisibility(View.GONE);
                // mPageIndex rises only when a page has items, so it counts pages received. After
                // two full pages it is 2, and the next load asks for page 2.
                mPageIndex++;
                mList.addAll(dataList);
                // With mPageSize 10, a page of 7 shows no-more and stops load-more. A page of
                // exactly 10 keeps listening, and if the next page is empty the later-page empty
                // branch ends paging.
                if (dataList.size() < mPageSize) {
                    // 不足一页, 说明无更多数据
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    recyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            } else {
                // 无数据
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                recyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                vEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // Later pages append to the rows already shown.
            if (!(dataList == null || dataList.isEmpty())) {
                // 不是第一页
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    // 不足一页, 说明无更多数据
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    recyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            } else {
                // 无更多数据
                mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                recyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
            }
        }
        // One notify covers both the replace and the append paths.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        // Posted on the main thread; any other string is ignored.
        if ("event_refresh_ds_seller_order_list".equals(msg)) {
            onRefresh();
        }
    }

    /**
     * Returns null for the all-orders tab; subclasses return their own state code.
     */
    protected String getOrderStatus() {
        return null;
    }
}
