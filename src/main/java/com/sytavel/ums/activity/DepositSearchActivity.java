/*
 * Lists the deposit records of the house whose id arrives in the intent, one page at a time. Each
 * response is turned into DepositItem rows and merged by onHttpRequestListSuccess, which uses the
 * page index and the page size to decide between replacing the list, appending to it or ending
 * paging. Pull to refresh and every filter change restart from page 0. Scrolling near the end
 * loads the next page, and the filter screen returns its choices under request code 100.
 */
package com.sytavel.ums.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.DepositResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.listener.RecyclerViewOnScrollListener;
import com.sytavel.ums.adapter.DepositSearchAdapter;
import com.sytavel.ums.bean.DepositItem;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 押金查询
 */
public class DepositSearchActivity extends BaseWrapActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewOnScrollListener.OnLoadMoreListener {
    private SwipeRefreshLayout srl;
    private RecyclerView mRecyclerView;
    private DepositSearchAdapter mAdapter;
    private View vEmpty;
    private String mHouseId;
    private String mBeginTime;
    private String mEndTime;
    private String mDepositTypeName;//押金类型名称
    private List<DepositItem> mList = new ArrayList<>();
    private RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;
    /**
     * Zero-based page to request next; it moves forward only after a non-empty page arrives.
     */
    private int mPageIndex;
    /**
     * A page holding fewer rows than this is taken to be the last one.
     */
    private int mPageSize = 20;
    /**
     * Filter values stay null until the filter screen returns them, and they are passed to the
     * request as they are.
     */
    private String mHandleType;


    @Override
    protected void initTitle() {
        tvTitle.setText("押金查询");
        tvRight.setText("筛选");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchILiDaAty.class);
                // The current filters go to the filter screen so it can start from them.
                intent.putExtra("key_type", "yajin");
                intent.putExtra("mStartTime", mBeginTime);
                intent.putExtra("mEndTime", mEndTime);
                intent.putExtra("itemName", mDepositTypeName);
                intent.putExtra("mType", mHandleType);
                startActivityForResult(intent, 100);
            }

        });
    }

    @Override
    protected void initView() {
        srl = findViewById(R.id.srl);
        mRecyclerView = findViewById(R.id.recyclerView);
        vEmpty = findViewById(R.id.v_empty);
    }

    @Override
    protected void initData() {
        mHouseId = getIntent().getStringExtra("key_id");
        initRecyclerView();
        httpDepositSearchList();
    }

    @Override
    protected void initListener() {
        srl.setOnRefreshListener(this);
    }


    @Override
    public void onRefresh() {
        srl.setRefreshing(true);
        // Restarts from page 0; the old rows are cleared when that page arrives, not here.
        resetList();
        httpDepositSearchList();
    }

    protected void resetList() {
        mPageIndex = 0;
        // Removing before adding keeps the scroll listener registered only once, and puts it back
        // after an earlier clearOnScrollListeners ended paging.
        mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    @Override
    public void onLoadMore() {
        // Flags the scroll listener as loading and shows the footer spinner before requesting the
        // page at the current mPageIndex.
        mRecyclerViewOnScrollListener.setLoading(true);
        mAdapter.getLoadMoreViewHolder().showLoading();
        httpDepositSearchList();
    }

    private void initRecyclerView() {
        mAdapter = new DepositSearchAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new CommonItemDecoration(0, AppUtil.dip2px(mContext, 10f)));
        // This activity receives the listener's onLoadMore calls.
        mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener(this, srl);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }


    private void httpDepositSearchList() {
        srl.setRefreshing(true);
        Map<String, Object> map = new HashMap<>();
        map.put("token", "xxx");
        map.put("parkId", "xxx");
        map.put("ems", "true");
        // The request sends the stored token, the session's project id, the house id, the four
        // filters, the page index and size as strings, and "true".
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getDepositList(SPUtils.get("token"), Session.getProjectId(),
                        mHouseId,
                        mHandleType,
                        mBeginTime,
                        mEndTime,
                        String.valueOf(mPageIndex),
                        String.valueOf(mPageSize),
                        mDepositTypeName,
                        "true")
                .enqueue(new MyCallback<Result<DepositResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<DepositResp> resp) {
                        // Refreshing and loading are both cleared before any other check, so even
                        // an empty result leaves the screen idle.
                        srl.setRefreshing(false);
                        mRecyclerViewOnScrollListener.setLoading(false);
                        // A null result leaves the list unchanged.
                        if (resp == null) return;
                        DepositResp data = resp.getData();
                        // Each record is shown through the adapter's DepositItem: its type, amount,
                        // status and payment time.
                        List<DepositItem> dataList = new ArrayList<>();
                        // A missing body or list produces an empty dataList, which the merge step
                        // treats as no data.
                        if (data != null && data.getData() != null) {
                            for (DepositResp.DataBean bean : data.getData()) {
                                DepositItem item = new DepositItem();
                                item.setDepositName(bean.getDepositsType());
                                item.setAmount(bean.getAmount());
                                item.setStatus(bean.getStatus());
                                item.setTime(bean.getPaymentTime());
                                dataList.add(item);
                            }
                        }
                        onHttpRequestListSuccess(dataList);
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        srl.setRefreshing(false);
                        // Clearing the loading flag lets a later scroll retry; the page index is
                        // unchanged, so the same page is asked for again.
                        mRecyclerViewOnScrollListener.setLoading(false);
                        ToastUtils.showLong(mContext, "押金管理列表失败," + msg);
                    }

                    @Override
                    public void onTokenOut() {

                    }
                });
    }

    protected void onHttpRequestListSuccess(List dataList) {
        srl.setRefreshing(false);
        // On page 0 the old rows are dropped at once, so a refresh never mixes old and new
        // records.
        if (mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if (dataList == null || dataList.isEmpty()) {
                // An empty first page shows the empty view and removes the scroll listeners, so no
                // more pages are requested.
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                mRecyclerView.clearOnScrollListeners();
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(dataList);
                // With mPageSize 20, a page of 20 rows keeps paging on, while a page of 7 shows
                // the no-more-data footer and stops it.
                if (dataList.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.clearOnScrollListeners();
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            }
        } else {
            // An empty later page means the previous page was exactly full and nothing remains, so
            // paging stops there.
            if (dataList == null || dataList.isEmpty()) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                mRecyclerView.clearOnScrollListeners();
            } else {
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.clearOnScrollListeners();
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            }
        }
        // Runs in both branches so that appended rows and footer changes are drawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {//筛选
            // Leaving the filter screen without a result keeps the current filters and list.
            if (data == null) return;
            // Every filter is replaced, and any extra that is not returned becomes null.
            mBeginTime = data.getStringExtra("mStartTime");
            mEndTime = data.getStringExtra("mEndTime");
            mDepositTypeName = data.getStringExtra("itemName");
            mHandleType = data.getStringExtra("mType");
            // The new filters apply from page 0 through the same path as pull to refresh.
            onRefresh();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_deposit_search;
    }
}
