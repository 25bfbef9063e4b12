/*
 * Lists bookable fields a page at a time through the list base class, using the park id stored in
 * SPUtils. The price header toggles ascending and descending order, and the filter popup sets
 * price, capacity and use limits; both changes reload through onRefresh. Tapping a row opens
 * FieldDetailsActivity with request code 1, and a booking there that returns result code 2 reloads
 * the list.
 */
package com.sytavel.enterprise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.bean.BoardroomFilter;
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

public class FieldListActivity extends BaseWrapListViewActivity<FieldListResp.FieldItem>
        implements View.OnClickListener, AdapterView.OnItemClickListener, FieldFilterPw.FilterListener {
    private FieldFilterPw mFilterPw;
    private LinearLayout llFilter;
    private View vFilterDivider;
    private LinearLayout llPrice;
    /**
     * True means descending price order, mirroring the price header's selected state.
     */
    private boolean mPriceDesc;

    /**
     * Filter limits copied from the popup in onFilter; null values are sent as they are with every
     * request.
     */
    private String maxPrice;
    private String minPrice;
    private String maxContains;
    private String minContains;
    private String useFor;

    @Override
    protected MyBaseAdapter getAdapter() {
        return new FieldListAdapter(this, mList);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_field;
    }

    @Override
    protected void initView() {
        super.initView();
        llFilter = (LinearLayout) findViewById(R.id.ll_filter);
        vFilterDivider = findViewById(R.id.v_filter_divider);
        llPrice = (LinearLayout) findViewById(R.id.ll_price);
    }

    @Override
    protected void initData() {
        super.initData();
        mFilterPw = new FieldFilterPw(mContext);
        initListener();
        httpGetFieldList();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.field);
    }

    private void initListener() {
        llFilter.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        mFilterPw.setOnFilterListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_price:
                // Taps during a refresh are ignored so the sort order cannot change while a page
                // is loading.
                if (srl.isRefreshing())
                    return;
                llPrice.setSelected(!llPrice.isSelected());
                mPriceDesc = llPrice.isSelected();
                // Turning on the price sort clears the filter header's highlight.
                if (llPrice.isSelected()) {
                    llFilter.setSelected(false);
                }
                onRefresh();
                break;
            case R.id.ll_filter:
                // The filter header stays highlighted while the popup is shown, and onDismiss
                // clears it.
                llFilter.setSelected(!llFilter.isSelected());
                mFilterPw.showAsDropDown(vFilterDivider);
                break;
        }
    }

    private void httpGetFieldList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        FieldListReq req = new FieldListReq();
        // Each request carries the current sort order, page, filters and stored park id, so a
        // refresh repeats the last chosen query.
        req.setDataOrder(mPriceDesc ? "desc" : "asc");
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setMaxPrice(maxPrice);
        req.setMinPrice(minPrice);
        req.setMaxContain(maxContains);
        req.setMinContain(minContains);
        req.setUseFor(useFor);
        String parkId = (String) SPUtils.get("park_id");
        req.setParkId(parkId);

        requestService.getFieldList(req).enqueue(new MyCallback<Result<FieldListResp>>(mContext) {

            @Override
            protected void onSuccess(Result<FieldListResp> result) {
                // A null result or data leaves the list unchanged.
                if (result == null || result.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
                // The refresh spinner is stopped here on failure so the price header accepts taps
                // again.
                srl.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        //跳转到场地详情页面
        if (view.findViewById(R.id.ll_item_root) != null) {
            Intent intent = new Intent(this, FieldDetailsActivity.class);
            intent.putExtra("id", mList.get(pos).getId());
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //预定成功
        if (requestCode == 1 && resultCode == 2) {
            httpGetFieldList();
        }
    }

    @Override
    protected void httpRequest() {
        httpGetFieldList();
    }

    @Override
    public void onFilter(BoardroomFilter filter) {
        this.maxContains = filter.getMaxContains();
        this.minContains = filter.getMinContains();
        this.maxPrice = filter.getMaxPrice();
        this.minPrice = filter.getMinPrice();
        // The popup's device type is sent as the use-for filter.
        this.useFor = filter.getDeviceType();
        onRefresh();
    }

    @Override
    public void onDismiss() {
        llFilter.setSelected(false);
    }
}
