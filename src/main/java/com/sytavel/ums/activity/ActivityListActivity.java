/*
 * Shows a paged list of activities for one house (extra key_id), filtered by start time, end time
 * and title chosen in SearchILiDaAty under request 100. httpRequest asks for page mPageIndex with
 * mPageSize rows. Results go to onHttpRequestListSuccess, which replaces the list for page 0 and
 * appends for later pages. Pull-to-refresh and a new filter both reset to page 0 and reattach the
 * scroll listener that triggers onLoadMore. mRequestSeq makes every response except the newest one
 * get ignored.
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
import com.sytavel.ums.adapter.ActivityListAdapter;
import com.sytavel.ums.bean.ActivityResp;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 住户参与的活动列表（分页，可按时间与标题筛选）
 */
public class ActivityListActivity extends BaseWrapActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerViewOnScrollListener.OnLoadMoreListener {

    private SwipeRefreshLayout srl;
    private RecyclerView mRecyclerView;
    private View vEmpty;
    private RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;
    private ActivityListAdapter mAdapter;

    private List<ActivityResp.Item> mList = new ArrayList<>();
    /**
     * Zero-based index of the next page to request; it rises only when a non-empty page arrives.
     */
    private int mPageIndex;
    /**
     * Also the last-page test: a page with fewer rows than this ends paging.
     */
    private int mPageSize = 20;

    private String houseId;
    private String mStartTime;
    private String mEndTime;
    private String mTitle;
    /**
     * Raised on each request and captured as seq. If a refresh (seq 4) starts while a load-more
     * (seq 3) is in flight, the response for 3 is dropped.
     */
    private int mRequestSeq;

    @Override
    protected int getContentView() {
        return R.layout.activity_neighbour;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("活动");
        tvRight.setText("筛选");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchILiDaAty.class);
                intent.putExtra("key_type", "huodong");
                intent.putExtra("mStartTime", mStartTime);
                intent.putExtra("mEndTime", mEndTime);
                intent.putExtra("mTitle", mTitle);
                // The current filters are sent along so the filter screen can show them. Request
                // code 100 is the one onActivityResult matches.
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void initView() {
        // May be null and is passed to the request unchanged.
        houseId = getIntent().getStringExtra("key_id");
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        vEmpty = findViewById(R.id.v_empty);
    }

    @Override
    protected void initData() {
        initRecyclerView();
        // The adapter and scroll listener must exist before the request, because both callbacks
        // use them.
        httpRequest();
    }

    @Override
    protected void initListener() {
        srl.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        srl.setRefreshing(true);
        // Only the page index is reset here; mList is cleared when page 0 arrives, so old rows
        // stay visible until then.
        resetList();
        httpRequest();
    }

    @Override
    public void onLoadMore() {
        // Shows the loading footer, then requests page mPageIndex, which already points past the
        // last page loaded.
        mRecyclerViewOnScrollListener.setLoading(true);
        mAdapter.getLoadMoreViewHolder().showLoading();
        httpRequest();
    }

    private void httpRequest() {
        srl.setRefreshing(true);
        final int seq = ++mRequestSeq;
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getActivity(SPUtils.get("token"), Session.getProjectId(), houseId, mStartTime, mEndTime, mTitle,
                        String.valueOf(mPageIndex), String.valueOf(mPageSize), "true")
                .enqueue(new MyCallback<Result<ActivityResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<ActivityResp> result) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        srl.setRefreshing(false);
                        mRecyclerViewOnScrollListener.setLoading(false);
                        // A null body stops the spinners but leaves the list and page index
                        // unchanged.
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        onHttpRequestListSuccess(result.getData().getData());
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        srl.setRefreshing(false);
                        mRecyclerViewOnScrollListener.setLoading(false);
                        // mPageIndex > 0 means at least one page is shown, so the footer is put
                        // back into its normal state; when page 0 fails, only the toast appears.
                        if (mPageIndex > 0) {
                            mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                        }
                        ToastUtils.showLong(mContext, "获取活动失败," + msg);
                    }
                });
    }

    protected void resetList() {
        mPageIndex = 0;
        // The listener may have been cleared at the last page; removing it before adding it again
        // keeps it registered only once.
        mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    private void initRecyclerView() {
        mAdapter = new ActivityListAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new CommonItemDecoration(0, AppUtil.dip2px(mContext, 10)));
        mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener(this, srl);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    /**
     * 第 0 页替换列表，之后的页追加；不足一页即为最后一页
     */
    protected void onHttpRequestListSuccess(List<ActivityResp.Item> dataList) {
        srl.setRefreshing(false);
        // The empty view depends on page 0 alone, so a later empty page never shows it.
        if (mPageIndex == 0) {
            mList.clear();
            vEmpty.setVisibility(dataList == null || dataList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (dataList == null || dataList.isEmpty()) {
            // The argument is true only when earlier pages exist. Clearing the scroll listeners
            // stops load-more until resetList attaches the listener again.
            mAdapter.getLoadMoreViewHolder().showNoMoreData(mPageIndex > 0);
            mRecyclerView.clearOnScrollListeners();
        } else {
            mPageIndex++;
            mList.addAll(dataList);
            // With a page size of 20, a page of 7 rows is the last one. A full page of 20 allows
            // one more request; if that page is empty, the branch above ends paging.
            if (dataList.size() < mPageSize) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                mRecyclerView.clearOnScrollListeners();
            } else {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the filter screen closes without setting a result; any result that
        // carries data replaces all three filters.
        if (requestCode == 100 && data != null) {
            mStartTime = data.getStringExtra("mStartTime");
            mEndTime = data.getStringExtra("mEndTime");
            mTitle = data.getStringExtra("mTitle");
            // The filters are replaced even when the extras are null, and then the list reloads
            // from page 0.
            onRefresh();
        }
    }
}
