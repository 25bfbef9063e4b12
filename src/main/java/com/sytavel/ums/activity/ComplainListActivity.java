/*
 * Shows a paged list of complaints for the house id passed in the intent, with pull-to-refresh,
 * load-more on scroll and a time-range filter set through SearchILiDaAty. httpRequest fetches page
 * mPageIndex of size mPageSize with the current filters. onHttpRequestListSuccess replaces the
 * list for page 0 or appends otherwise, and advances mPageIndex only on non-empty pages. resetList
 * goes back to page 0, bumps mRequestSeq so responses to earlier requests are dropped, and
 * re-attaches the scroll listener that is removed once the last page is reached.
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
import com.sytavel.http.service.RequestService;
import com.sytavel.listener.RecyclerViewOnScrollListener;
import com.sytavel.ums.adapter.ComplainListAdapter;
import com.sytavel.ums.bean.ComplainResp;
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
 * 投诉列表
 */
public class ComplainListActivity extends BaseWrapActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerViewOnScrollListener.OnLoadMoreListener {

    private SwipeRefreshLayout srl;
    private RecyclerView mRecyclerView;
    private View vEmpty;
    private RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;
    private ComplainListAdapter mAdapter;

    /**
     * Passed to the adapter in initRecyclerView; it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<ComplainResp.Item> mList = new ArrayList<>();
    /**
     * Zero-based page number sent with each request; it advances only after a non-empty page, and
     * while it is 0 the next response replaces the list.
     */
    private int mPageIndex;
    /**
     * A page with fewer items than this is taken as the last one.
     */
    private int mPageSize = 20;
    /**
     * Bumped on every reset so that responses to earlier requests are ignored.
     */
    private int mRequestSeq;

    private String houseId;
    private String mStartTime;
    private String mEndTime;

    @Override
    protected int getContentView() {
        return R.layout.activity_neighbour;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("投诉");
        tvRight.setText("筛选");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen gets the current time range; its result comes back to
                // onActivityResult under request code 100.
                Intent intent = new Intent(mContext, SearchILiDaAty.class);
                intent.putExtra("key_type", "tousu");
                intent.putExtra("mStartTime", mStartTime);
                intent.putExtra("mEndTime", mEndTime);
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void initView() {
        houseId = getIntent().getStringExtra("key_id");

        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        vEmpty = findViewById(R.id.v_empty);
    }

    @Override
    protected void initData() {
        initRecyclerView();

        httpRequest();
    }

    @Override
    protected void initListener() {
        srl.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        srl.setRefreshing(true);
        // resetList runs before httpRequest so the request captures page 0 and the new sequence
        // number.
        resetList();
        httpRequest();
    }

    @Override
    public void onLoadMore() {
        // The listener is marked as loading so further scrolling does not start another request
        // before this one answers.
        mRecyclerViewOnScrollListener.setLoading(true);
        mAdapter.getLoadMoreViewHolder().showLoading();
        httpRequest();
    }

    private void httpRequest() {
        srl.setRefreshing(true);
        // Captured per request. Example: a request made with sequence 3 is still pending when the
        // user refreshes and the sequence becomes 4; its response then fails the check below and
        // is dropped.
        final int requestSeq = mRequestSeq;
        Map params = new HashMap<String, String>();
        params.put("token", "xxx");
        params.put("parkId", "xxx");
        params.put("ems", "true");
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getComplain(
                        SPUtils.get("token"),
                        Session.getProjectId(),
                        houseId,
                        mStartTime,
                        mEndTime,
                        String.valueOf(mPageIndex),
                        String.valueOf(mPageSize),
                        "true"
                ).enqueue(new MyCallback<Result<ComplainResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ComplainResp> result) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // A null result or null data leaves the list untouched, but the spinners above are
                // already stopped.
                if (result == null) {
                    return;
                }

                ComplainResp data = result.getData();
                if (data == null) {
                    return;
                }

                final List<ComplainResp.Item> dataList = data.getData();

                onHttpRequestListSuccess(dataList);
            }

            @Override
            protected void onFail(String mgs, int code) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // When a later page fails, the footer is set with showNoMoreData(false), the same
                // state used after a full page.
                if (mPageIndex > 0) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
                ToastUtils.showLong(mContext, "投诉失败," + mgs);
            }

            @Override
            public void onTokenOut() {

            }
        });
    }

    protected void resetList() {
        mPageIndex = 0;
        mRequestSeq++;
        // 先移除，避免重复添加同一个滚动监听
        mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        // Re-added because onHttpRequestListSuccess clears all scroll listeners once no more pages
        // are expected; removing it first keeps exactly one copy attached.
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    private void initRecyclerView() {
        mAdapter = new ComplainListAdapter(mActivity, mList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new CommonItemDecoration(0, AppUtil.dip2px(mContext, 10)));
        // The listener gets the refresh layout as well as this activity, which receives
        // onLoadMore.
        mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener(this, srl);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    /**
     * Example with mPageSize 20: a first response of 20 items sets mPageIndex to 1 and keeps
     * load-more active; a second of 7 sets it to 2, shows the no-more footer and removes the
     * scroll listeners. An empty first page shows vEmpty instead.
     */
    protected void onHttpRequestListSuccess(List dataList) {
        srl.setRefreshing(false);
        // 下拉刷新
        if (mPageIndex == 0) {
            // 更新数据
            mList.clear();
            // Cleared and redrawn before the new page is added, so an empty first page leaves an
            // empty list.
            mAdapter.notifyDataSetChanged();

            if (dataList == null || dataList.isEmpty()) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                // Removing every scroll listener stops further load-more calls until resetList
                // attaches the listener again.
                mRecyclerView.clearOnScrollListeners();

                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(dataList);
                // 更新脚布局
                if (dataList.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.clearOnScrollListeners();

                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            }
        } else {
            // 更新数据
            if (dataList == null || dataList.isEmpty()) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                mRecyclerView.clearOnScrollListeners();
            } else {
                mPageIndex++;
                mList.addAll(dataList);
                // 更新脚布局
                if (dataList.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.clearOnScrollListeners();
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches the filter request; null data, for example when the filter screen is
        // left without a result, keeps the old filters and list.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }

            mStartTime = data.getStringExtra("mStartTime");
            mEndTime = data.getStringExtra("mEndTime");

            // A new time range restarts from page 0 through onRefresh, which also drops any
            // response still pending.
            onRefresh();
        }
    }
}
