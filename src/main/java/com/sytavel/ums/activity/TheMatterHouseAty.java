/*
 * Pages through a list of houses with pull-to-refresh and load-more. Filters read from the Intent
 * decide which of two endpoints httpGetOwnerHouseList calls. Every request takes a new sequence
 * number, and callbacks from older requests are dropped, so only the latest response changes the
 * list. onHttpRequestListSuccess appends each page and, when a short or empty page arrives,
 * removes the scroll listeners to stop further loading; resetList re-attaches them. The confirm
 * button closes the screen only after an EventBus event has set isChoose.
 */
package com.sytavel.ums.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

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
import com.sytavel.ums.adapter.HouseListAdapter;
import com.sytavel.ums.bean.HouseItemModel;
import com.sytavel.ums.bean.HouseListModel;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 空间详情
 */

public class TheMatterHouseAty extends BaseWrapActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewOnScrollListener.OnLoadMoreListener, View.OnClickListener {

    private SwipeRefreshLayout srl;
    private RecyclerView mRecyclerView;
    private View vEmpty;
    private List<HouseItemModel> mList = new ArrayList<>();
    /**
     * Zero-based page index sent to the server. It advances only after a non-empty page arrives,
     * so a failed load retries the same page.
     */
    private int mPageIndex;
    /**
     * A page with fewer items than this is taken as the last page.
     */
    private int mPageSize = 20;
    /**
     * Incremented by each request. A callback whose captured value differs is stale and is
     * ignored.
     */
    private int mRequestSeq;

    /**
     * handler For RecyclerView
     */
    private RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;
    private HouseListAdapter mAdapter;


    private Button mBtnSure;
    /**
     * Set from a matching GridsBaseEvent. It gates the confirm button.
     */
    private boolean isChoose;

    @Override
    protected int getContentView() {
        return R.layout.activity_house_search_list;
    }

    private String mPhone;
    private String mOwnerName;
    private String mHouseName;
    private String mSearchName;

    private String mStageId;
    private String mBuildingId;
    private String mUnitId;
    private String mFloorId;
    private String mRoomId;


    @Override
    protected void initTitle() {
        tvTitle.setText("空间详情");
    }

    @Override
    protected void initView() {
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        vEmpty = findViewById(R.id.v_empty);
        mBtnSure = findViewById(R.id.btn_search);
        // The confirm button is made visible for this screen.
        mBtnSure.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // BaseActivity has registered the screen with EventBus already.
        mPhone = getIntent().getStringExtra("mPhone");
        if (StringUtils.isEmpty(mPhone)) {
            mPhone = "";
            // 搜索名称
            mSearchName = getIntent().getStringExtra("searchName");
            if (StringUtils.isEmpty(mSearchName)) {
                mSearchName = "";
                mStageId = getIntent().getStringExtra("stageId");
                mBuildingId = getIntent().getStringExtra("buildingId");
                mUnitId = getIntent().getStringExtra("unitId");
                mFloorId = getIntent().getStringExtra("floorId");
                mRoomId = getIntent().getStringExtra("roomId");
            }

        }

        initRecyclerView();
        httpGetOwnerHouseList();
    }

    @Override
    protected void initListener() {
        srl.setOnRefreshListener(this);
        mBtnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closes the screen only once a choice has been reported; otherwise it shows a prompt.
        if (v.getId() == R.id.btn_search) {
            if(isChoose){
                finish();
            }else {
                SVProgressHUD.showInfoWithStatus(mContext,"请选择空间详情");
            }

        }
    }

    private void initRecyclerView() {
        // List type 1 when there is no search name, 2 when there is one.
        int lisType = StringUtils.isEmpty(mSearchName) ? 1 : 2;
        mAdapter = new HouseListAdapter(mActivity, mList, false, lisType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new CommonItemDecoration(0, AppUtil.dip2px(mContext, 10)));
        // The listener calls onLoadMore when the list scrolls near its end and is given the
        // refresh layout as well.
        mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener(this, srl);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }


    private void httpGetOwnerHouseList() {
        srl.setRefreshing(true);
        String token = SPUtils.get("token");
        String parkId = Session.getProjectId();
        Call<Result<HouseListModel>> call;
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        // Captured as final so the callbacks can compare it with the latest sequence number.
        final int seq = ++mRequestSeq;
        // A non-empty search name uses getOwnerHouseList1, which takes no phone, owner or house
        // name. Otherwise the full filter set is sent.
        if (!StringUtils.isEmpty(mSearchName)) {
            call = service.getOwnerHouseList1(token, parkId, mStageId, mBuildingId, mUnitId, mFloorId, mRoomId
                    , mSearchName, String.valueOf(mPageIndex), String.valueOf(mPageSize), "true");
        } else {

            call = service.getOwnerHouseList(token, parkId, mPhone, mOwnerName, mHouseName, mStageId, mBuildingId, mUnitId, mFloorId, mRoomId
                    , mSearchName, String.valueOf(mPageIndex), String.valueOf(mPageSize), "true");
        }
        call.enqueue(new MyCallback<Result<HouseListModel>>(mContext) {
            @Override
            protected void onSuccess(Result<HouseListModel> resp) {
                if (seq != mRequestSeq) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // Loading flags are already cleared at this point, so a null response or null data
                // just stops and leaves the list as it is.
                if (resp == null) return;
                HouseListModel data = resp.getData();
                if (data == null) return;
                List<HouseItemModel> caseItems = data.getData();

                onHttpRequestListSuccess(caseItems);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                if (seq != mRequestSeq) {
                    return;
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // After a failed later page, the footer goes back to its "more may follow" state.
                // mPageIndex is unchanged, so the next scroll asks for the same page again.
                if (mPageIndex > 0) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
                ToastUtils.showLong(mContext, "获取失败," + msg);
            }

            @Override
            public void onTokenOut() {

            }
        });
    }


    protected void onHttpRequestListSuccess(List dataList) {
        srl.setRefreshing(false);
        // The first page replaces the list. An empty first page shows the empty view and removes
        // every scroll listener, so no load-more can fire.
        if (mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if (dataList == null || dataList.isEmpty()) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                mRecyclerView.clearOnScrollListeners();
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(dataList);
                // With mPageSize 20, a full page of 20 keeps load-more active. A page of 7 marks
                // the end and removes the listeners.
                if (dataList.size() < mPageSize) {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.clearOnScrollListeners();
                } else {
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            }
        } else {
            // An empty later page means nothing more is available: the footer shows the end and
            // scrolling stops triggering loads.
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

    @Override
    public void onRefresh() {
        srl.setRefreshing(true);
        // Resetting first makes the next request fetch page 0. The new sequence number makes any
        // load-more still in flight be ignored.
        resetList();
        httpGetOwnerHouseList();
    }

    protected void resetList() {
        mPageIndex = 0;
        // Removing before adding avoids registering the listener twice. Adding it back restores
        // load-more after clearOnScrollListeners removed it.
        mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    @Override
    public void onLoadMore() {
        // Marks the listener as loading; both callbacks clear this flag.
        mRecyclerViewOnScrollListener.setLoading(true);
        mAdapter.getLoadMoreViewHolder().showLoading();
        httpGetOwnerHouseList();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus before the base teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        // Class names are compared exactly, so subclasses of GridsBaseEvent do not match. Only
        // events whose data equals the screen's title text update isChoose.
        if (GridsBaseEvent.class.getName().equals(event.getClass().getName())) {
            GridsBaseEvent floorEvent = (GridsBaseEvent) event;
            if (TextUtils.equals("空间详情", floorEvent.data)) {
                isChoose = floorEvent.bl;
            }
        }


    }
}
