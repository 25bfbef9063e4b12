/*
 * Shows a paged list of field items from the server, narrowed by a filter popup and a calendar day
 * picker. A filter choice arrives through onFilter and a picked day through the calendar listener.
 * Each stores its criteria in fields and calls onRefresh. The first load in initData and every
 * later httpRequest go through httpGetFieldList, which copies all stored criteria, the page index
 * and size and the saved park id into one request. Rows go to onHttpRequestListSuccess, and a
 * failure shows a toast and stops the refresh spinner.
 */
package com.sytavel.enterprise;

import android.view.View;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.bean.BoardroomFilter;
import com.sytavel.dialog.CalendarDialog;
import com.sytavel.dialog.FieldFilterPw;
import com.sytavel.enterprise.adapter.FieldListAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.FieldListReq;
import com.sytavel.http.bean.response.FieldListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

@Deprecated
public class FieldListActivity2 extends BaseWrapListViewActivity<FieldListResp.FieldItem> implements View.OnClickListener, FieldFilterPw.FilterListener {


    private LinearLayout llFilter;
    private View vFilterDivider;
    private FieldFilterPw mFilterPw;

    private LinearLayout llDate;
    private CalendarDialog calanderDialog;
    /**
     * The two order-date bounds stay null until a day is picked, so earlier requests carry no date
     * window.
     */
    private String mOrderDateMin;
    private String mOrderDateMax;
    private String maxContains;
    private String minPrice;
    private String maxPrice;
    private String useFor;
    private String mSelectedDate;
    /**
     * Mapped in httpGetFieldList: true sends "desc", false sends "asc".
     */
    private boolean mPriceDesc;
    private String minContains;


    @Override
    protected int getContentView() {
        return R.layout.activity_field2;
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new FieldListAdapter(this,mList);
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

        // The popup must exist before initListener registers this activity as its filter listener.
        mFilterPw = new FieldFilterPw(mContext);
        initListener();

        httpGetFieldList();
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

    private void initDateDialog() {
        calanderDialog = new CalendarDialog(this);
        calanderDialog.setOnDaySelect(new CalendarDialog.onDaySelectChangedListener() {
            @Override
            public void onDaySelectChanged(int year, int month, int day) {
                // The month is incremented by one and both parts are zero-padded, so month 0 and
                // day 5 give "-01-05" after the year.
                mSelectedDate = year+"-"+getStr(month+1)+"-"+ getStr(day);

                // The picked day becomes a window from 08:30:00 to 18:30:00 on that date.
                mOrderDateMax = mSelectedDate + " 18:30:00";
                mOrderDateMin = mSelectedDate + " 08:30:00";
                calanderDialog.dismiss();

                // Reloads the list so the new date window takes effect.
                onRefresh();
            }
        });
    }




    private String getStr(int value) {
        // Pads single digits only: 7 becomes "07" while 12 stays "12".
        return value < 10 ? "0" + value : value + "";
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_filter:
                // Toggles the filter row's selected state while the popup is shown; onDismiss sets
                // it back to false.
                llFilter.setSelected(!llFilter.isSelected());
                mFilterPw.showAsDropDown(vFilterDivider);
                break;
            case R.id.ll_date:
                calanderDialog.show();
                break;
        }
    }


    private void httpGetFieldList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        FieldListReq req = new FieldListReq();

        req.setDataOrder(mPriceDesc? "desc":"asc");
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setMaxPrice(maxPrice);
        req.setMinPrice(minPrice);
        req.setMaxContain(maxContains);
        req.setMinContain(minContains);
        req.setUseFor(useFor);
        req.setOrderDateMax(mOrderDateMax);
        req.setOrderDateMin(mOrderDateMin);
        // The park id is the value saved under "park_id" through SPUtils.
        req.setParkId(SPUtils.get("park_id"));


        requestService.getFieldList(req).enqueue(new MyCallback<Result<FieldListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<FieldListResp> result) {
                // A missing result or payload is dropped without touching the list.
                if(null == result || null == result.getData()){
                    return;
                }
                // The response wraps the rows one level deeper, so the inner data list is what the
                // base class receives.
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String message, int code) {

                ToastUtils.show(mContext,message);
                srl.setRefreshing(false);
            }
        });
    }



    @Override
    protected void httpRequest() {
        httpGetFieldList();
    }


    ///////////////////////////////////FilterPw回调////////////////////////////////////////

    @Override
    public void onFilter(BoardroomFilter filter) {
        // All five criteria are overwritten on every filter, and the device type is sent as the
        // use-for value.
        maxContains = filter.getMaxContains();
        minContains = filter.getMinContains();
        maxPrice = filter.getMaxPrice();
        minPrice = filter.getMinPrice();
        useFor = filter.getDeviceType();

        //刷新列表
        onRefresh();
    }

    @Override
    public void onDismiss() {
        llFilter.setSelected(false);
    }
}
