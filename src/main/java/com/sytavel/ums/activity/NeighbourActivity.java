/*
 * Shows a paged, filterable list of neighbour records for one house, with swipe-to-refresh and
 * scroll-triggered loading of further pages. The house id comes from the intent. The filter
 * screen, opened from the title's right text, returns start/end time, type and title, which are
 * stored and sent with every getRelation request. Each request carries a sequence number, so only
 * the newest response touches the screen. onHttpRequestListSuccess appends a page, advances
 * mPageIndex and removes the scroll listener once a short or empty page ends the data. resetList
 * puts the listener back before a fresh first page.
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
import com.sytavel.ums.adapter.NeighbourAdapter;
import com.sytavel.ums.bean.NeighbourResp;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeighbourActivity extends BaseWrapActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewOnScrollListener.OnLoadMoreListener {
    private String houseId;
    private SwipeRefreshLayout srl;
    private RecyclerView mRecyclerView;
    private List<NeighbourResp.Item> mList = new ArrayList<>();
    private int mPageIndex;
    /**
     * A page shorter than this size is taken as the last page.
     */
    private int mPageSize = 20;
    private NeighbourAdapter mAdapter;
    private RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;
    private String mStartTime;
    private String mEndTime;
    private String mType;
    private String mTitle;
    private View vEmpty;
    /**
     * Incremented once per request. Callbacks compare their captured copy against it, so a late
     * reply, such as a load-more answer arriving after a refresh has started, is dropped.
     */
    private int mRequestSeq;

    @Override
    protected void initTitle() {
        tvTitle.setText("邻里");
        tvRight.setText("筛选");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current filter is passed along so the filter screen can show it. Request
                // code 100 must match the check in onActivityResult.
                Intent intent = new Intent(mContext, SearchILiDaAty.class);
                intent.putExtra("key_type", "linli");
                intent.putExtra("mStartTime", mStartTime);
                intent.putExtra("mEndTime", mEndTime);
                intent.putExtra("mType", mType);
                intent.putExtra("mTitle", mTitle);
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void initView() {
        houseId = getIntent().getStringExtra("key_id");
        srl = findViewById(R.id.srl);
        mRecyclerView = findViewById(R.id.recyclerView);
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
        return R.layout.activity_neighbour;
    }

    @Override
    public void onRefresh() {
        // The reset comes before the request, so the reply is handled as page 0 and replaces the
        // list instead of appending to it.
        srl.setRefreshing(true);
        resetList();
        httpRequest();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Marking the listener as loading keeps further scrolling from starting another load while
        // this page is in flight.
        mRecyclerViewOnScrollListener.setLoading(true);
        mAdapter.getLoadMoreViewHolder().showLoading();
        httpRequest();
    }

    private void httpRequest() {
        srl.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        map.put("token", "xxx");
        map.put("parkId", "xxx");
        map.put("ems", "true");
        // The pre-increment gives each request a new, highest number, which the callbacks below
        // capture.
        final int seq = ++mRequestSeq;
        RetrofitFactory.getInstance(this).create(RequestService.class).
                getRelation(
                        SPUtils.get("token"),
                        Session.getProjectId(),
                        houseId,
                        mType,
                        mStartTime,
                        mEndTime,
                        mTitle,
                        String.valueOf(mPageIndex),
                        String.valueOf(mPageSize),
                        "true"
                )
                .enqueue(new MyCallback<Result<NeighbourResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<NeighbourResp> resp) {
                        // A superseded reply returns before touching the spinner or loading flag,
                        // leaving them to the newer request.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        srl.setRefreshing(false);
                        mRecyclerViewOnScrollListener.setLoading(false);

                        // A null result or payload still clears the loading flags above but leaves
                        // the list unchanged.
                        if (resp == null) {
                            return;
                        }

                        NeighbourResp data = resp.getData();
                        if (data == null) {
                            return;
                        }
                        List<NeighbourResp.Item> itemList = data.getData();

                        onHttpRequestListSuccess(itemList);
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        srl.setRefreshing(false);
                        mRecyclerViewOnScrollListener.setLoading(false);
                        // Only a load-more failure (page index above 0) resets the footer; a
                        // first-page failure leaves the list as it was.
                        if (mPageIndex > 0) {
                            mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                        }
                        ToastUtils.showLong(mContext, "获取邻里列表失败," + msg);
                    }

                    // The empty body means this activity takes no action of its own when the
                    // callback reports token expiry.
                    @Override
                    public void onTokenOut() {
                    }
                });
    }

    /**
     * 重置列表，属于成员属性初始化
     */
    protected void resetList() {
        mPageIndex = 0;
        // Removing before adding avoids attaching the listener twice. It also re-attaches it after
        // clearOnScrollListeners ended paging in an earlier load.
        mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    private void initRecyclerView() {
        mAdapter = new NeighbourAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The decoration adds 10dp, converted to pixels, between items.
        mRecyclerView.addItemDecoration(new CommonItemDecoration(0, AppUtil.dip2px(mContext, 10)));
        // The listener calls onLoadMore on this activity and is given the refresh layout.
        mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener(this, srl);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    /**
     * 增页
     * <p>
     * 首页为空时显示空视图；数据不足一页时显示"没有更多数据了"，并不再允许加载更多。
     */
    protected void onHttpRequestListSuccess(List dataList) {
        srl.setRefreshing(false);

        // On the first page the old items are cleared and the adapter notified at once, so a
        // refresh never mixes stale and new rows.
        if (mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();

            // With an empty first page, the empty view is shown and paging stops until the next
            // resetList.
            if (dataList == null || dataList.isEmpty()) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                /*
                 * 不允许在新产生的 OnScroollListener 对象中进行分页查询操作
                 */
                mRecyclerView.clearOnScrollListeners();
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(dataList);
                // With a page size of 20, a 13-item reply moves mPageIndex to 1, shows the no-more
                // footer and removes the listener. A 20-item reply keeps the listener so scrolling
                // can fetch page 1.
                if (dataList.size() < mPageSize) {
                    /**
                     * 增页后数据无更多数据
                     */
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    /*
                     * 不允许在新产生的 OnScroollListener 对象中进行分页查询操作
                     */
                    mRecyclerView.clearOnScrollListeners();
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            }
        } else if (dataList != null && !dataList.isEmpty()) {
            mPageIndex++;
            mList.addAll(dataList);

            if (dataList.size() < mPageSize) {
                /**
                 * 增页后数据无更多数据
                 */
                mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                /*
                 * 不允许在新产生的 OnScroollListener 对象中进行分页查询操作
                 */
                mRecyclerView.clearOnScrollListeners();
            } else {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
            }
        } else {
            mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
            mRecyclerView.clearOnScrollListeners();
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. A null intent, as when the filter screen returns without
        // data, keeps the current filter.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }

            mStartTime = data.getStringExtra("mStartTime");
            mEndTime = data.getStringExtra("mEndTime");
            mType = data.getStringExtra("mType");
            mTitle = data.getStringExtra("mTitle");

            // The stored filter is used from page 0 onward, because onRefresh resets the index and
            // reattaches the scroll listener.
            onRefresh();
        }
    }
}
