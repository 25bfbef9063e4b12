/*
 * Loads the merchant's field orders from the server one page at a time and shows them in a list,
 * filtered by an optional order-status code and a query date. httpRequest builds the request from
 * stored ids, the status from getOrderStatus and the date field, and onHttpListSuccess merges each
 * returned page into mList, which MyFieldOrderAdapter displays. Picking a date, or receiving the
 * "refreshMyOrderList" bus event, calls onRefresh to reload. Subclasses change only
 * getOrderStatus, so every tab shares this paging and display logic.
 */
package com.sytavel.pagemine.merchant.fragment.field;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyFieldOrderListReq;
import com.sytavel.http.bean.response.MyFieldOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.merchant.adapter.MyFieldOrderAdapter;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllFragment extends BaseListViewFragment implements View.OnClickListener {

    // 查询时间
    private EditText etTime;

    /**
     * Backing list shared with mAdapter; it is changed in place, so the adapter only shows new
     * rows after notifyDataSetChanged.
     */
    private List<MyFieldOrderListResp.Item> mList = new ArrayList<>();
    private MyFieldOrderAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_comm_schedule;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        etTime = (EditText) rootView.findViewById(R.id.et_time);
        etTime.setHint(DateUtils.toDayEn(new Date()) + "（默认当天）");
        initListener();
    }

    @Override
    protected void initList() {
        lv.setDividerHeight(0);
        mAdapter = new MyFieldOrderAdapter(getContext(), mList);
        lv.setAdapter(mAdapter);
    }

    private void initListener() {
        etTime.setOnClickListener(this);
    }

    /**
     * Returning null applies no status filter; each subclass returns its own status code instead.
     */
    protected String getOrderStatus() {
        return null;
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyFieldOrderListReq req = new MyFieldOrderListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // The user and park ids come from SPUtils storage, so a list request depends on them being
        // saved already.
        req.setParkUserId(SPUtils.get("park_user_id"));
        req.setmOrderStatus(getOrderStatus());
        // An empty field sends today, as its hint says.
        req.setDateMin(etTime.getText().length() == 0 ? DateUtils.toDayEn(new Date()) : etTime.getText().toString());
        req.setParkId(SPUtils.get("park_id"));

        service.getMyFieldOrderList(req)
                .enqueue(new MyCallback<Result<MyFieldOrderListResp>>(getActivity()) {
                    @Override
                    protected void onSuccess(Result<MyFieldOrderListResp> resp) {
                        onHttpListSuccess(resp.getData());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // Stops the refresh spinner on failure; mPageIndex is not advanced, so a
                        // retry asks for the same page again.
                        srl.setRefreshing(false);
                        ToastUtils.show(getActivity(), msg);
                    }
                });
    }

    /**
     * Worked example with mPageSize 10: a first page of 10 items replaces mList and sets
     * mPageIndex to 1 with load-more still active; a next page of 4 is appended, mPageIndex
     * becomes 2, and because 4 < 10 the no-more footer is shown and load-more is switched off.
     */
    private void onHttpListSuccess(MyFieldOrderListResp resp) {
        // 结束下拉刷新
        srl.setRefreshing(false);

        // 隐藏所有列表底部的view
        hideAllListBottomView();

        // 根据情况显示相应的视图
        List<MyFieldOrderListResp.Item> data = resp.getData();
        // 处理第一页请求返回的结果
        if (mPageIndex == 0) {
            // An empty first page clears any old rows, shows the empty view and removes the
            // load-more listener.
            if (data == null || data.isEmpty()) {// 没有数据
                vEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {// 有数据
                vEmpty.setVisibility(View.GONE);

                // 增加页码
                mPageIndex++;

                // 刷新
                mList.clear();
                // A first page replaces the list rather than appending to it, so a refresh never
                // duplicates rows.
                mList.addAll(data);

                // 判断是否需要“没有更多数据”的提示
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);// 不需要显示上拉加载
                    // 取消加载更多
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {// 处理不是第一页请求返回的结果
            // An empty later page keeps the rows already shown and leaves mPageIndex unchanged.
            if (data == null || data.isEmpty()) {// 没有数据
                // 显示“没有更多数据”
                mPullUpToLoad.showNoMoreData(true);
                // 取消加载更多
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {// 有数据
                // 增加页码
                mPageIndex++;

                mList.addAll(data);

                // 判断是否需要“没有更多数据”的提示
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);// 不需要显示上拉加载
                    // 取消加载更多
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }

        // One adapter notification at the end covers every branch above.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_time:
                // On selection, the date is written to etTime before onRefresh, so httpRequest
                // reads the new date.
                DatePickerUtils.showYearMonthDayBefore10Years(getContext(), new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // 使用该时间
                        etTime.setText(DateUtils.toDayEn(date));
                        onRefresh();
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String event) {
        // The base class gets the event first; this class then reacts only to its own string.
        super.onEventMainThread(event);
        if (TextUtils.equals(event, "refreshMyOrderList")) {// 更新订单列表
            LogUtils.LogE("missmo", "刷新列表：" + getOrderStatus());
            // Each subscribed instance reloads, so every status tab refreshes on one event.
            onRefresh();
        }
    }
}
