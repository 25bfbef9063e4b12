/*
 * Shows the user's orders in a paged ListView, filtered by a start date picked in a text field and
 * by an order status that subclasses supply through getOrderStatus. initView wires the date field,
 * and initList binds MyAdvOrderAdapter to the local mList. httpRequest sends page mPageIndex of
 * size mPageSize for the stored user. onHttpListSuccess replaces or appends the results, advances
 * mPageIndex and turns off load-more once a short or empty page arrives. Picking a date writes it
 * into the field and calls onRefresh.
 */
package com.sytavel.mine.schedule.fragment.adv;

import android.view.View;
import android.widget.EditText;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyAdvOrderListReq;
import com.sytavel.http.bean.response.MyAdvOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.schedule.adapter.MyAdvOrderAdapter;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class AllFragment extends BaseListViewFragment implements View.OnClickListener {

    private EditText etTime;
    private MyAdvOrderAdapter mAdapter;
    /**
     * Local backing list for mAdapter. Every result is copied in here before notifyDataSetChanged
     * redraws the rows.
     */
    private List<MyAdvOrderListResp.Item> mList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_comm_schedule;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        etTime = (EditText) view.findViewById(R.id.et_time);
        // The hint shows today's date in the toDayEn format sent to the server and is labelled as
        // the default. The field text itself stays empty until a date is picked.
        etTime.setHint(DateUtils.toDayEn(new Date()) + "（默认当天）");
        initListener();
    }

    @Override
    protected void initList() {
        mAdapter = new MyAdvOrderAdapter(getContext(), mList);
        lv.setAdapter(mAdapter);
    }

    private void initListener() {
        etTime.setOnClickListener(this);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyAdvOrderListReq req = new MyAdvOrderListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        // An empty field means no date was picked, so today's date is sent. Otherwise the field
        // text, written by the picker in toDayEn format, is sent as is.
        if (etTime.getText().length() == 0) {
            req.setDateMin(DateUtils.toDayEn(new Date()));//默认当天
        } else {
            req.setDateMin(etTime.getText().toString());
        }
        // This is null in this class. Subclasses override getOrderStatus to send a fixed status.
        req.setOrderStatus(getOrderStatus());
        Call<Result<MyAdvOrderListResp>> call = service.getMyAdvOrderList(req);
        call.enqueue(new MyCallback<Result<MyAdvOrderListResp>>(this.getActivity()) {
            @Override
            protected void onSuccess(Result<MyAdvOrderListResp> result) {
                // A null result is passed on as null, and onHttpListSuccess handles it like an
                // empty page.
                onHttpListSuccess(result == null ? null : result.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(AllFragment.this.getActivity(), message);
            }
        });
    }

    private void onHttpListSuccess(MyAdvOrderListResp resp) {
        srl.setRefreshing(false);
        this.hideAllListBottomView();
        // A null response gives null data, which falls into the same branches as an empty list.
        List<MyAdvOrderListResp.Item> data = resp == null ? null : resp.getData();
        // 刷新
        if (mPageIndex == 0) {
            // 如果刷新成功拿到了数据
            if (data != null && !data.isEmpty()) {
                vEmpty.setVisibility(View.GONE);
                // mPageIndex counts pages received. After a non-empty first page it becomes 1, so
                // the next httpRequest asks for page 1.
                mPageIndex++;
                mList.clear();
                mList.addAll(data);
                // 判断如果拿回来一页此次刷新数据后还能再点击加载更多
                if (data.size() < mPageSize) {
                    // A page shorter than mPageSize is taken as the last one. With mPageSize 10
                    // and 7 items back, the footer shows no-more and load-more is removed; exactly
                    // 10 items keeps load-more active.
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            } else {
                vEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                // An empty first page clears old rows and shows vEmpty. The footer gets false
                // here, unlike the true passed when later pages run out.
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            }
        }
        // 加载更多
        else {
            // 如果加载成功
            if (data != null && !data.isEmpty()) {
                mPageIndex++;
                mList.addAll(data);
                // 判断如果拿回来一页此次加载数据后还能再点击加载更多
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            } else {
                // An empty later page leaves mPageIndex and mList unchanged and stops further
                // load-more.
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            }
        }
        // Runs on every path, so rows are redrawn after a clear, a replace or an append.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_time:
                DatePickerUtils.showYearMonthDayBefore10Years(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        etTime.setText(DateUtils.toDayEn(date));
                        // The new field text is in place before onRefresh, so the reload filters
                        // by the picked date.
                        onRefresh();
                    }
                });
                break;
        }
    }

    /**
     * Hook for subclasses; the returned value goes straight into the request's order status.
     */
    protected String getOrderStatus() {
        return null;
    }
}
