/*
 * Shows the same paged field list and filter drop-down as FieldListActivity, but narrows results
 * to a chosen day instead of letting the user change the price order. A CalendarDialog opens from
 * the date row. Picking a day sets a booking window from 08:30:00 to 18:30:00 on that day and
 * refreshes through the base onRefresh. Every request sends the filter values, the window and the
 * park id from SPUtils.
 */
package com.sytavel.pagemine.enterprise;

import android.view.View;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.bean.BoardroomFilter;
import com.sytavel.dialog.CalendarDialog;
import com.sytavel.dialog.FieldFilterPw;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.FieldListReq;
import com.sytavel.http.bean.response.FieldListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.enterprise.adapter.FieldListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

@Deprecated
public class FieldListActivity2 extends BaseWrapListViewActivity<FieldListResp.FieldItem> implements
        View.OnClickListener, FieldFilterPw.FilterListener {
    private LinearLayout llFilter;
    private LinearLayout llDate;
    private View vFilterDivider;
    private FieldFilterPw mFilterPw;

    private String maxContains;
    private String minContains;
    private String maxPrice;
    private String minPrice;
    private String useFor;

    private CalendarDialog calanderDialog;

    /**
     * Both window bounds stay null until a day is picked, then hold "yyyy-MM-dd HH:mm:ss"-style
     * strings for the same day.
     */
    private String mOrderDateMin;
    private String mOrderDateMax;

    private String mSelectedDate;

    /**
     * Nothing in this class sets this flag, so requests always order "asc".
     */
    private boolean mPriceDesc;

    @Override
    protected MyBaseAdapter getAdapter() {
        return new FieldListAdapter(this, mList);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_field2;
    }

    @Override
    protected void initView() {
        super.initView();
        llFilter = (LinearLayout) findViewById(R.id.ll_filter);
        vFilterDivider = findViewById(R.id.v_filter_divider);
        llDate = (LinearLayout) findViewById(R.id.ll_date);
    }

    @Override
    protected void initData() {
        super.initData();
        mFilterPw = new FieldFilterPw(mContext);
        initListener();
        httpGetFieldList();
        // The dialog is built after the first request is sent. It is only needed once the date row
        // is tapped.
        initDateDialog();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.field);
    }

    private void initListener() {
        llFilter.setOnClickListener(this);
        llDate.setOnClickListener(this);
        mFilterPw.setOnFilterListener(this);
    }

    /**
     * 日期
     */
    private void initDateDialog() {
        calanderDialog = new CalendarDialog(this);
        calanderDialog.setOnDaySelect(new CalendarDialog.onDaySelectChangedListener() {
            @Override
            public void onDaySelectChanged(int year, int month, int day) {
                // The month is raised by one before padding. For example, month 0 and day 5 give
                // "-01-05" after the year.
                mSelectedDate = year + "-" + getStr(month + 1) + "-" + getStr(day);
                mOrderDateMax = mSelectedDate + " 18:30:00";
                // The start hour is padded like the date.
                mOrderDateMin = mSelectedDate + " 08:30:00";
                calanderDialog.dismiss();
                // Refreshes so the list reloads with the new day window.
                onRefresh();
            }
        });
    }

    private String getStr(int x) {
        // Zero-pads single digits to two characters: 5 becomes "05", and 12 stays "12".
        return x < 10 ? "0" + x : "" + x;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_filter: {
                llFilter.setSelected(!llFilter.isSelected());
                mFilterPw.showAsDropDown(vFilterDivider);
            }
            break;
            case R.id.ll_date: {
                calanderDialog.show();
            }
            break;
        }
    }

    private void httpGetFieldList() {
        RequestService rs = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        FieldListReq req = new FieldListReq();
        req.setDataOrder(mPriceDesc ? "desc" : "asc");
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setMaxPrice(maxPrice);
        req.setMinPrice(minPrice);
        req.setMaxContain(maxContains);
        req.setMinContain(minContains);
        req.setUseFor(useFor);
        // Null bounds are sent when no day has been picked.
        req.setOrderDateMax(mOrderDateMax);
        req.setOrderDateMin(mOrderDateMin);
        req.setParkId(SPUtils.get("park_id"));
        rs.getFieldList(req).enqueue(new MyCallback<Result<FieldListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<FieldListResp> resp) {
                if (resp == null || resp.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(resp.getData().getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
                srl.setRefreshing(false);
            }
        });
    }

    @Override
    protected void httpRequest() {
        httpGetFieldList();
    }

    @Override
    public void onFilter(BoardroomFilter filter) {
        maxContains = filter.getMaxContains();
        minContains = filter.getMinContains();
        maxPrice = filter.getMaxPrice();
        minPrice = filter.getMinPrice();
        useFor = filter.getDeviceType();

        onRefresh();
    }

    @Override
    public void onDismiss() {
        llFilter.setSelected(false);
    }

}
