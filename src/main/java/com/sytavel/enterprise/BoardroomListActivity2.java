/*
 * Shows the boardrooms that can be booked on one chosen day, starting with today and changeable
 * through a calendar dialog. Each request sends the price and capacity filters plus a booking
 * window from 08:30:00 to 18:30:00 on the selected date. Before the results go to the list, each
 * item gets a time-bar list built from its AllTime data, a collapsed flag and the selected date. A
 * loading dialog appears after the first request and is dismissed by either callback. Picking a
 * date, applying the filter or receiving the "event_finish_booking" event all reload the list.
 */
package com.sytavel.enterprise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.bean.BoardroomFilter;
import com.sytavel.dialog.BoardroomFilterPw;
import com.sytavel.dialog.CalendarDialog;
import com.sytavel.enterprise.adapter.BoardroomListAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.BoardroomListReq;
import com.sytavel.http.bean.response.BoardroomListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.scrollselectview.util.TimeBarData;

import java.util.Date;
import java.util.List;

public class BoardroomListActivity2 extends BaseWrapListViewActivity<BoardroomListResp.Item> implements View.OnClickListener, BoardroomFilterPw.FilterListener {
    private LinearLayout llFilter;
    private View vFilterDivider;
    private BoardroomFilterPw boardroomFilterPw;
    private LinearLayout llDate;
    private TextView tvDate;

    /**
     * Never assigned in this class, so it keeps its default of false and requests are sent with
     * "asc".
     */
    private boolean mPriceDesc;

    private String minContains;
    private String maxContains;
    private String minPrice;
    private String maxPrice;
    private String deviceType;
    private CalendarDialog calanderDialog;
    /**
     * The selected date is kept as text so it can be joined directly with the time-of-day bounds
     * below and stamped onto each item.
     */
    private String mSelectedDate;
    private String mOrderDateMin;
    private String mOrderDateMax;
    private LoadingDialog loadingDialog;

    @Override
    protected MyBaseAdapter getAdapter() {
        return new BoardroomListAdapter(this, mList);
    }

    @Override
    protected void initView() {
        super.initView();
        llFilter = (LinearLayout) findViewById(R.id.ll_filter);
        vFilterDivider = findViewById(R.id.v_filter_divider);
        llDate = (LinearLayout) findViewById(R.id.ll_date);
        tvDate = (TextView) findViewById(R.id.tv_date);
    }

    @Override
    protected void initData() {
        super.initData();
        boardroomFilterPw = new BoardroomFilterPw(mContext);
        initDateDialog();

        initLoadingDialog();
        initListener();
        // The window bounds are plain string concatenation: the fixed times are appended to
        // whatever text DateUtils returns for today.
        mSelectedDate = DateUtils.toDayEn(new Date());
        mOrderDateMin = mSelectedDate + " 08:30:00";
        mOrderDateMax = mSelectedDate + " 18:30:00";
        tvDate.setText(mSelectedDate);
        httpRequest();
        // The dialog is shown right after the request is enqueued; both callbacks dismiss it only
        // if it is still showing.
        loadingDialog.show();
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setText("正在加载中...");
    }

    private void initDateDialog() {
        calanderDialog = new CalendarDialog(this);
        calanderDialog.setOnDaySelect(new CalendarDialog.onDaySelectChangedListener() {

            @Override
            public void onDaySelectChanged(int selectedYear, int selectedMonth, int selectedDay) {
                // One is added to the month so the text matches calendar numbering. For example,
                // month 0 and day 5 give "-01-05" after the year.
                mSelectedDate = selectedYear + "-" + getStr(selectedMonth+1) + "-" + getStr(selectedDay);
                // Both bounds are rebuilt from the new date so they always refer to the same day
                // as tvDate.
                mOrderDateMax = mSelectedDate + " 18:30:00";
                mOrderDateMin = mSelectedDate + " 08:30:00";
                tvDate.setText(mSelectedDate);
                calanderDialog.dismiss();
                onRefresh();
            }
        });
    }

    // Pads single-digit values with a leading zero.
    private String getStr(int i) {
        String s;
        // For example, 7 becomes "07" and 12 stays "12".
        if (i < 10) {
            s = "0" + i;
        } else {
            s = i + "";
        }
        return s;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.boardroom);
    }

    private void initListener() {
        llFilter.setOnClickListener(this);
        llDate.setOnClickListener(this);
        boardroomFilterPw.setOnFilterListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                // Date selection is handled entirely by the listener set up in initDateDialog,
                // which also closes the dialog.
                calanderDialog.show();
                break;
            case R.id.ll_filter:
                llFilter.setSelected(!llFilter.isSelected());
                boardroomFilterPw.showAsDropDown(vFilterDivider);
                break;
        }
    }

    @Override
    protected void httpRequest() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        BoardroomListReq req = new BoardroomListReq();
        req.setDataOrder(mPriceDesc ? "desc" : "asc");
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setPriceMax(maxPrice);
        req.setPriceMin(minPrice);
        req.setPerCountMax(maxContains);
        req.setPerCountMin(minContains);
        req.setDeviceType(deviceType);
        req.setOrderDateMax(mOrderDateMax);
        req.setOrderDateMin(mOrderDateMin);
        req.setParkId(SPUtils.get("park_id"));
        requestService.getBoardroomList(req).enqueue(new MyCallback<Result<BoardroomListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<BoardroomListResp> response) {
                // The dialog is dismissed before the data checks, so it closes even when the
                // response carries no data.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response != null && response.getData() != null) {
                    List<BoardroomListResp.Item> data = response.getData().getData();
                    // Items are changed in place before being handed over, so the adapter receives
                    // the prepared time list, collapsed state and date.
                    for (BoardroomListResp.Item item : data) {
                        BoardroomListResp.Item.AllTime allTime = item.getAllTime();
                        // Each item's time list is derived from its AllTime value through
                        // TimeBarData.
                        TimeBarData timeBarData = new TimeBarData(allTime);
                        item.setTimeList(timeBarData.getList());
                        // Every reloaded item starts collapsed, whatever state it had in the
                        // previous list.
                        item.setShow(false);
                        // Each item is tagged with the date this request used, not with a later
                        // selection.
                        item.setDate(mSelectedDate);
                    }
                    onHttpRequestListSuccess(data);
                }
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
                // Stops the pull-to-refresh spinner as well as the loading dialog, so neither
                // stays visible after an error.
                srl.setRefreshing(false);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onFilter(BoardroomFilter filter) {
        maxContains = filter.getMaxContains();
        minContains = filter.getMinContains();
        maxPrice = filter.getMaxPrice();
        minPrice = filter.getMinPrice();
        deviceType = filter.getDeviceType();
        // Unlike the date listener, this keeps the current booking window and replaces only the
        // five filter values.
        onRefresh();
    }

    @Override
    public void onDismiss() {
        llFilter.setSelected(false);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_boardroom2;
    }

    @Override
    public void onEventMainThread(String str) {
        // A null event or any other string is ignored; only an exact match reloads the list.
        if (str != null && str.equals("event_finish_booking")) {
            onRefresh();
        }
    }
}
