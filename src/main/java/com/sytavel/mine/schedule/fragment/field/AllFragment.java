/*
 * Shows a paged list of the current customer's field orders in the inherited list view. The list
 * is filtered by a start date the user picks and by an order status that subclasses supply through
 * getOrderStatus. httpRequest builds each request from the shared mPageIndex and mPageSize, the
 * customer id read from SPUtils and the date field, then passes the reply to onHttpListSuccess.
 * That method fills mList, advances mPageIndex and switches load-more off once a short or empty
 * page arrives. Picking a date writes it into the field and calls onRefresh to reload.
 */
package com.sytavel.mine.schedule.fragment.field;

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
import com.sytavel.mine.schedule.adapter.MyFieldOrderAdapter;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class AllFragment extends BaseListViewFragment implements View.OnClickListener {

    /**
     * Backing data shared with mAdapter. It is changed in place and the adapter is then notified,
     * so the list object must not be replaced.
     */
    private List<MyFieldOrderListResp.Item> mList = new ArrayList<>();
    private MyFieldOrderAdapter mAdapter;
    private EditText etTime;

    @Override
    protected int getContentView() {
        return R.layout.fragment_comm_schedule;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etTime = (EditText) contentView.findViewById(R.id.et_time);
        etTime.setHint(DateUtils.toDayEn(new Date()) + "（默认当天）");
        initListener();
    }

    @Override
    protected void initList() {
        mAdapter = new MyFieldOrderAdapter(getContext(), mList);
        this.lv.setAdapter(mAdapter);
    }

    private void initListener() {
        etTime.setOnClickListener(this);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyFieldOrderListReq req = new MyFieldOrderListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        // An empty field means no date was picked, so today's date is sent, which matches the hint
        // set in initView.
        if (etTime.getText().length() == 0) {
            req.setDateMin(DateUtils.toDayEn(new Date()));
        } else {
            req.setDateMin(etTime.getText().toString());
        }
        req.setOrderStatus(getOrderStatus());
        Call<Result<MyFieldOrderListResp>> call = service.getMyFieldOrderList(req);
        call.enqueue(new MyCallback<Result<MyFieldOrderListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyFieldOrderListResp> result) {
                onHttpListSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                // Only the refresh spinner is stopped. mPageIndex is left unchanged, so the next
                // load asks for the same page again.
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    /**
     * Null leaves the status unset in the request. FinishedFragment and UnderWayFragment override
     * this with a status code.
     */
    protected String getOrderStatus(){
        return null;
    }

    /**
     * 网络请求成功获取列表数据
     */
    private void onHttpListSuccess(MyFieldOrderListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<MyFieldOrderListResp.Item> data = resp.getData();
        // An mPageIndex of 0 means a first-page load, so mList is replaced rather than appended
        // to.
        if (mPageIndex == 0) {
            if (data == null || data.isEmpty()) {
                vEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.clear();
                mList.addAll(data);
                // A page shorter than mPageSize is the last one. With mPageSize 10 and 7 items,
                // mPageIndex goes from 0 to 1, the no-more footer shows and the load-more listener
                // is detached.
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }

            }

        } else {
            // An empty later page ends paging without changing mPageIndex or mList.
            if (data == null || data.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                mPageIndex++;
                mList.addAll(data);
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_time:
                DatePickerUtils.showYearMonthDayBefore10Years(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        etTime.setText(DateUtils.toDayEn(date));
                        // The new date changes the request filter, so the list is reloaded through
                        // the base class's refresh handling.
                        onRefresh();
                    }
                });
                break;
        }
    }
}
