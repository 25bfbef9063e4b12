/*
 * Lists satisfaction entries for one house (the key_id extra) page by page, with pull-to-refresh,
 * load-more on scroll and a filter screen. Every request goes through httpRequest, which stamps it
 * with an increasing sequence number so that only the newest response is applied.
 * onHttpRequestListSuccess then either replaces or extends mList, depending on mPageIndex. The
 * filter button opens SearchILiDaAty with request code 100, and the time range and type it returns
 * trigger a refresh from page 0.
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
import com.sytavel.ums.adapter.SatisfyAdapter;
import com.sytavel.ums.bean.SatisfyResp;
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

public class SatisfyActivity extends BaseWrapActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerViewOnScrollListener.OnLoadMoreListener {

    private SwipeRefreshLayout srl;
    private RecyclerView mRecyclerView;
    private SatisfyAdapter mAdapter;
    private List<SatisfyResp.Item> mList = new ArrayList<>();
    /**
     * Index of the next page to request. It starts at 0, rises only after a non-empty page, and is
     * reset to 0 by resetList.
     */
    private int mPageIndex;
    private int mPageSize = 20;
    private View vEmpty;
    private String mStartTime;
    private String mEndTime;
    private String mType;
    /**
     * Drives load-more. clearOnScrollListeners removes it once the last page is reached, and
     * resetList adds it back.
     */
    private RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;
    private String houseId;
    /**
     * Bumped for every request; a callback whose captured number differs belongs to a superseded
     * request and is ignored.
     */
    private int mRequestSeq;

    @Override
    protected void initTitle() {
        tvTitle.setText("满意度");
        tvRight.setText("筛选");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The current filters go along as extras so the filter screen receives them; 100
                // is the request code that onActivityResult checks.
                Intent intent = new Intent(mContext, SearchILiDaAty.class);
                intent.putExtra("key_type", "manyidu");
                intent.putExtra("mStartTime", mStartTime);
                intent.putExtra("mEndTime", mEndTime);
                intent.putExtra("mType", mType);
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
    protected int getContentView() {
        return R.layout.activity_satisfy;
    }

    @Override
    public void onRefresh() {
        // The list is reset before requesting, so the new call asks for page 0 and load-more is
        // attached again.
        srl.setRefreshing(true);
        resetList();
        httpRequest();
    }

    @Override
    public void onLoadMore() {
        // Marks the listener busy until a callback of the current request clears it.
        mRecyclerViewOnScrollListener.setLoading(true);
        mAdapter.getLoadMoreViewHolder().showLoading();
        httpRequest();
    }

    private void httpRequest() {
        // The spinner is set here as well, so load-more requests also show it.
        srl.setRefreshing(true);
        final Map<String, String> params = new HashMap<>();
        params.put("token", "xxx");
        params.put("parkId", "xxx");
        params.put("ems", "true");
        // Example: a load-more request gets seq 3, then a refresh gets seq 4. When the page-1
        // response arrives, 3 != 4, so it is dropped and cannot be appended after the refreshed
        // page 0.
        final int seq = ++mRequestSeq;
        Call<Result<SatisfyResp>> call = RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getSpvote(
                        SPUtils.get("token"),
                        Session.getProjectId(),
                        houseId,
                        mType,
                        mStartTime,
                        mEndTime,
                        String.valueOf(mPageIndex),
                        String.valueOf(mPageSize),
                        "true"
                );
        call.enqueue(new MyCallback<Result<SatisfyResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SatisfyResp> resp) {
                if (seq != mRequestSeq) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // A missing body or missing data stops the spinners but leaves the list unchanged.
                if (resp == null) {
                    return;
                }
                SatisfyResp data = resp.getData();
                if (data == null) {
                    return;
                }
                List<SatisfyResp.Item> list = data.getData();
                onHttpRequestListSuccess(list);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                if (seq != mRequestSeq) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // Past page 0, the footer leaves its loading state via showNoMoreData(false); on
                // page 0 the failure shows only the toast.
                if (mPageIndex > 0) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
                ToastUtils.showLong(mContext, "满意度列表失败," + msg);
            }

            @Override
            public void onTokenOut() {

            }
        });
    }

    /**
     * Page 0 replaces the list and later pages append to it; a page shorter than mPageSize counts
     * as the last one. With mPageSize 20, a first page of 12 items sets mPageIndex to 1, shows the
     * no-more footer and removes the scroll listeners. A first page of 20 items keeps load-more
     * active, and a later empty page then ends it.
     */
    protected void onHttpRequestListSuccess(List dataList) {
        srl.setRefreshing(false);
        if (mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if (dataList == null || dataList.isEmpty()) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                // Clearing the scroll listeners stops further load-more calls until resetList adds
                // the listener back.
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
        // Removing before adding keeps a single registration, whether or not reaching the end of
        // the list had already cleared it.
        mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    private void initRecyclerView() {
        // houseId is read in initView, so initView has to run before this.
        mAdapter = new SatisfyAdapter(mActivity, mList, houseId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new CommonItemDecoration(
                0,
                AppUtil.dip2px(mContext, 10)
        ));
        mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener(this, srl);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // A null result intent keeps the previous filters and skips the refresh.
            if (data == null) {
                return;
            }
            mStartTime = data.getStringExtra("mStartTime");
            mEndTime = data.getStringExtra("mEndTime");
            mType = data.getStringExtra("mType");
            onRefresh();
        }
    }
}
