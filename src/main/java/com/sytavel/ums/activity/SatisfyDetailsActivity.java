/*
 * Shows a paged list of satisfaction records for one house and title, which arrive as the
 * "houseId" and "title" intent extras. initData sets up the list and sends the first request.
 * Pull-to-refresh resets to page 0 and requests again, and the scroll listener calls onLoadMore to
 * fetch the next page. Each request gets a sequence number, so only the newest response changes
 * the UI. onHttpRequestListSuccess adds the rows, advances the page index and uses the page size
 * to decide whether more pages may exist.
 */
package com.sytavel.ums.activity;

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
import com.sytavel.ums.adapter.SatisfyDetailsAdapter;
import com.sytavel.ums.bean.SatisfyDetailResp;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 描述：满意度详情
 */

public class SatisfyDetailsActivity extends BaseWrapActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewOnScrollListener.OnLoadMoreListener {

    private SwipeRefreshLayout srl;
    private RecyclerView mRecyclerView;
    private SatisfyDetailsAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be swapped for a new list.
     */
    private List<SatisfyDetailResp> mList = new ArrayList<>();
    /**
     * Zero-based page sent to the server; it starts at 0 and only goes up after a non-empty page
     * arrives, so a failed or empty load asks for the same page again.
     */
    private int mPageIndex; // 当前页码
    /**
     * A page shorter than this is taken as the last one: 20 items keeps load-more active, while 13
     * items ends it.
     */
    private int mPageSize = 20; // 每页数量
    private RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;
    private View vEmpty;
    private String mTitleId;
    private String houseId;
    /**
     * Raised by every httpRequest; callbacks compare their captured value with it and drop
     * responses from older requests, e.g. a load-more that returns after a refresh has already
     * started.
     */
    private int mRequestSeq;
    @Override
    protected void initTitle() {
        tvTitle.setText("满意度");
    }

    @Override
    protected void initView() {
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        vEmpty = findViewById(R.id.v_empty);
    }

    @Override
    protected void initData() {
        mTitleId = getIntent().getStringExtra("title");
        houseId = getIntent().getStringExtra("houseId");
        // The adapter and scroll listener must exist before the request, because both callbacks
        // use them.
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
        // resetList sets the page back to 0, so the success handler clears the old rows instead of
        // appending.
        resetList();
        httpRequest();
    }

    @Override
    public void onLoadMore() {
        // Marking the listener as loading keeps further scroll events from starting a second
        // request while this one runs.
        mRecyclerViewOnScrollListener.setLoading(true);
        mAdapter.getLoadMoreViewHolder().showLoading();
        httpRequest();
    }
    private void httpRequest(){
        srl.setRefreshing(true);
        Map<String,String> map=new HashMap<>();
        map.put("token","xxx");
        map.put("parkId","xxx");
        map.put("ems","true");
        // Captured as final so the callbacks can tell whether a newer request has started since.
        final int seq = ++mRequestSeq;
        RequestService requestService= RetrofitFactory.getInstance(SatisfyDetailsActivity.this).
                create(RequestService.class);
        Call<Result<List<SatisfyDetailResp>>> call=requestService.getSpvoteAll(SPUtils.get("token"),
                Session.getProjectId(),houseId,mTitleId,String.valueOf(mPageIndex),String.valueOf(mPageSize),
                "true");
        call.enqueue(new MyCallback<Result<List<SatisfyDetailResp>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<SatisfyDetailResp>> resp) {
                // Stale response: a later request now owns the spinner and list state, so nothing
                // is changed.
                if (seq != mRequestSeq) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // The spinner and loading flag are already cleared, so a null body just leaves the
                // list as it was.
                if (resp == null) return;
                List dataList = resp.getData();
                onHttpRequestListSuccess(dataList);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                if (seq != mRequestSeq) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // Only a load-more (page above 0) put the footer into its loading state, so only
                // then is it switched back.
                if (mPageIndex > 0) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
                ToastUtils.showLong(mContext,"获取满意度详情失败,"+msg);
            }

            @Override
            public void onTokenOut() {

            }
        });
    }
    protected void onHttpRequestListSuccess(List dataList) {
        srl.setRefreshing(false);

        // Page 0 means a first load or a refresh, so the existing rows are dropped first.
        if (mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if (dataList == null || dataList.isEmpty()) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                // Removing all scroll listeners stops load-more; resetList adds the listener back
                // on the next refresh.
                mRecyclerView.clearOnScrollListeners();
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.clearOnScrollListeners();
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            }
        } else {
            // Later page: an empty result means the previous full page was exactly the last one.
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
        mAdapter.notifyDataSetChanged();
    }

    protected void resetList() {
        mPageIndex = 0;
        // Removing before adding keeps repeated refreshes from registering the listener twice, and
        // it also restores the listener after clearOnScrollListeners removed it.
        mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }
    private void initRecyclerView() {
        mAdapter = new SatisfyDetailsAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new CommonItemDecoration(0, AppUtil.dip2px(mContext, 10.0F)));
        // The listener gets this activity as its load-more callback and srl along with it.
        mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener(this, srl);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_satisfy;
    }
}
