/*
 * Lists charge records for one house with pull-to-refresh and scroll-triggered paging, and can
 * show an unpaid-total line. initData reads the house id, builds the RecyclerView, then fires the
 * list request and the total request. A refresh or filter event repeats both requests; a load-more
 * repeats only the list. The filters (time range, charge item, type name) start at defaults and
 * are replaced by a GridsBaseEvent tagged "jiaofei". mPageIndex, the scroll listener and
 * mRequestSeq keep paging in step: the index advances only on a non-empty page, a short page stops
 * paging, and superseded responses are dropped.
 */
package com.sytavel.ums.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.listener.RecyclerViewOnScrollListener;
import com.sytavel.ums.adapter.ChargeListAdapter;
import com.sytavel.ums.bean.ChargeResp;
import com.sytavel.ums.bean.TotalChargeResp;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.NetWorkUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 * Describe: 已缴费
 * </pre>
 */
public class PayedFragment extends BaseWrapFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewOnScrollListener.OnLoadMoreListener {
    private View vEmpty;
    private SwipeRefreshLayout srl;
    private RecyclerView mRecyclerView;
    private TextView tvTotal;//费用总和额

    private List<ChargeResp.Item> mList = new ArrayList<>();
    private ChargeListAdapter mAdapter;
    private RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;
    /**
     * Next page to request; when it is 0, the next successful response replaces the list instead
     * of extending it.
     */
    private int mPageIndex;
    /**
     * A page shorter than this is treated as the last one.
     */
    private int mPageSize = 20;

    private String mHouseId;//房产id
    private String mStartTime;//开始时间
    private String mEndTime;//结束时间
    /**
     * Defaults used until a filter event replaces them; the start and end times stay null until
     * then.
     */
    private String itemName = "1";//费项 1物业费
    private String mTypeName = "物业管理费";//费用总和额 类型
    /**
     * Incremented for each list request; callbacks compare against it to ignore responses that a
     * newer request has overtaken.
     */
    private int mRequestSeq;

    @Override
    protected void initView(View rootView) {
        srl = (SwipeRefreshLayout) rootView.findViewById(R.id.srl);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        vEmpty = rootView.findViewById(R.id.v_empty);
        tvTotal = (TextView) rootView.findViewById(R.id.id_order_total_txt);
    }

    @Override
    protected void initData() {
        mHouseId = getArguments().getString("houseId");

        // The adapter and scroll listener must exist before httpRequest, because its callbacks use
        // both.
        initRecyclerView();
        httpRequest();
        httpTotal();
    }

    @Override
    protected void initListener() {
        srl.setOnRefreshListener(this);
    }



    @Override
    public void onRefresh() {
        // resetList only rewinds the page index; the old rows stay visible until the page-0
        // response clears them.
        srl.setRefreshing(true);
        resetList();
        httpRequest();
        httpTotal();
    }

    @Override
    public void onLoadMore() {
        // Marks the scroll listener as loading until a matching list callback clears it. The
        // request uses the current mPageIndex, which the previous success already advanced.
        mRecyclerViewOnScrollListener.setLoading(true);
        mAdapter.getLoadMoreViewHolder().showLoading();
        httpRequest(); // 开始加载更多
    }


    /**
     * 初始化List
     */
    private void initRecyclerView() {
        // getStatus goes to the adapter as well as to both requests.
        mAdapter = new ChargeListAdapter(getActivity(), mList, getStatus());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new CommonItemDecoration(0, AppUtil.dip2px(getContext(),10)));
        // The listener also receives srl. clearOnScrollListeners removes it when paging ends, and
        // resetList puts it back.
        mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener(this, srl);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);

        //缴费记录 无缴费合计
        if (getStatus().equals("0")){
            tvTotal.setVisibility(View.VISIBLE);
        }else {
            tvTotal.setVisibility(View.GONE);
        }

    }

    /**
     * 请求列表数据，设置，添加监听
     */
    protected void resetList() {

        mPageIndex = 0;
        // Removing before adding keeps exactly one copy attached, whether or not
        // clearOnScrollListeners already dropped it after a short page.
        mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);// 重新添加上监听（加载更多功能）

    }

    /**
     * 费用总和额 此接口返回总欠费
     * ems 此接口需要 参数【parkId】注意传递
     * 项目Id，费项，房产Id，缴费状态
     */
    private void httpTotal() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "xxx");
        map.put("parkId", "xxx");
        map.put("ems", "true");
        // Unlike the list request, this one sends park_id and no paging. It is not guarded by
        // mRequestSeq, so whichever total arrives last is shown.
        RetrofitFactory.getInstance(MyApplication.getgAppContext()).create(RequestService.class)
                .getChargeTotal(
                        SPUtils.get("token"),
                        mHouseId,
                        mStartTime,
                        mEndTime,
                        itemName,
                        getStatus(),
                        SPUtils.get("park_id"),
                        "true")
                .enqueue(new MyCallback<Result<TotalChargeResp>>(getActivity()) {
                    @Override
                    protected void onSuccess(Result<TotalChargeResp> response) {

                        // A missing body or blank totalMoney shows "-". Otherwise the string is
                        // parsed as a double and formatted by AppUtil.retain2Point.
                        if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getTotalMoney())) {
                            setTotalText(AppUtil.retain2Point(Double.parseDouble(response.getData().getTotalMoney())));//总金额
                        } else {
                            setTotalText("-");
                        }
                    }

                    @Override
                    protected void onFail(String errMsg, int errorCode) {

                        setTotalText("-");

                        // The total already reads "-"; the toast wording depends on whether the
                        // network is connected.
                        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                            ToastUtils.showLong(getActivity(), "当前网络异常");
                        } else {
                            ToastUtils.showLong(getActivity(), "服务器异常" + errMsg);
                        }
                    }

                    @Override
                    public void onTokenOut() {

                    }
                });


    }

    /**
     * 设置总金额
     */
    private void setTotalText(String string) {
        // mTypeName comes from the latest filter event and defaults to the property-fee label.
        tvTotal.setText(StringUtils.checkNullStr(mTypeName) + "未缴费合计(元)：" + string);
    }


    /**
     * 列表数据获取
     * String token;
     * String pageIndex;
     * String pageSize;
     * String projectId;
     * String stateId;
     * String houseId;
     * String itemName;
     * String startTime;
     * String endTime;
     */
    private void httpRequest() {
        // The spinner is shown for load-more requests too, until a matching callback stops it.
        srl.setRefreshing(true);

        Map<String, String> map = new HashMap<>();
        map.put("token", "xxx");
        map.put("parkId", "xxx");
        map.put("ems", "true");
        // Example: a load-more sends seq 3, then a pull-to-refresh sends seq 4. When the seq 3
        // response lands it is dropped, so stale rows never mix into the refreshed list.
        final int seq = ++mRequestSeq;

        RetrofitFactory.getInstance(MyApplication.getgAppContext()).create(RequestService.class)
                .getCharge(
                        SPUtils.get("token"),//本地获取
                        Session.getProjectId(),//本地获取
                        mHouseId,
                        mStartTime,
                        mEndTime,
                        itemName,
                        getStatus(),
                        String.valueOf(mPageIndex),
                        String.valueOf(mPageSize),
                        "true")
                .enqueue(new MyCallback<Result<ChargeResp>>(getActivity()) {
                    @Override
                    protected void onSuccess(Result<ChargeResp> response) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // 停止刷新或停止加载更多
                        srl.setRefreshing(false);
                        mRecyclerViewOnScrollListener.setLoading(false);

                        // A null Result or body leaves the list and page index unchanged; the
                        // spinners are already stopped.
                        if (response == null) {
                            return;
                        }
                        ChargeResp resp = response.getData();
                        if (resp == null) {
                            return;
                        }
                        List dataList = resp.getData();
                        onHttpRequestListSuccess(dataList);
                    }

                    @Override
                    protected void onFail(String errMsg, int errorCode) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // 停止刷新或停止加载更多
                        srl.setRefreshing(false);
                        mRecyclerViewOnScrollListener.setLoading(false);
                        // Only a failed load-more resets the footer. The page index was not
                        // advanced, so the next load-more retries the same page.
                        if (mPageIndex > 0) {
                            mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                        }

                        ToastUtils.showLong(getActivity(), "获取失败," + errMsg);
                    }

                    @Override
                    public void onTokenOut() {

                    }
                });
    }

    /**
     * 列表数据请求成功
     */
    @SuppressWarnings("unchecked")
    protected void onHttpRequestListSuccess(List dataList) {

        srl.setRefreshing(false);


        // 重新请求，请空所有列表数据，重新添加
        if (mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            // An empty first page shows the empty view and stops paging, calling showNoMoreData
            // with false instead of the true used for a short page.
            if (dataList == null || dataList.isEmpty()) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);// 没有数据，设置不能加载更多
                mRecyclerView.clearOnScrollListeners();// 清除监听（加载更多功能）
                vEmpty.setVisibility(View.VISIBLE);// 显示数据为空
            } else {// 有数据
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {// 数据不够一页，显示（设置显示，没有更多数据）,清除监听（加载更多功能）
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.clearOnScrollListeners();// 清除监听（加载更多功能）
                } else {// 数据居多，设置（设置可以显示更多）
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            }
        } else {// 加载更多
            // An empty later page ends paging without advancing mPageIndex.
            if (dataList == null || dataList.isEmpty()) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(true);// 没有数据，设置不能加载更多
                mRecyclerView.clearOnScrollListeners();// 清除监听（加载更多功能）
            } else {// 有数据
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {// 数据不够一页（设置显示，没有更多数据）
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                    mRecyclerView.clearOnScrollListeners();// 清除监听（加载更多功能）
                } else {// 数据居多，设置（设置可以显示更多）
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }


    /**
     * 重写返回 MainThread threadMode
     *
     * @param event
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if (event instanceof GridsBaseEvent) {
            GridsBaseEvent mEvent = (GridsBaseEvent) event;
            // Only events tagged "jiaofei" apply. They replace all four filter values, and
            // onRefresh restarts both requests from page 0.
            if (TextUtils.equals(mEvent.data, "jiaofei")) {
                mStartTime = mEvent.mStartTime;
                mEndTime = mEvent.mEndTime;
                itemName = mEvent.itemName;
                mTypeName = mEvent.typeName;
                this.onRefresh();
            }
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.common_recycler_list;
    }


    /**
     * 缴费状态
     *
     * @return 内容
     */
    protected String getStatus() {
        // Fixed status sent to the server and the adapter; it is protected, so a subclass can
        // supply another.
        return "1";
    }

}
