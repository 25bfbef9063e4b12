/*
 * Shows a paged list of field items from the server, filtered by capacity range, price range and
 * use, and ordered by price. Tapping the filter row opens a FieldFilterPw drop-down. Its onFilter
 * callback stores the chosen values and calls the base onRefresh, while tapping the price row
 * flips the order and also refreshes. Each request is built from the current fields plus the park
 * id in SPUtils, and results go to the base onHttpRequestListSuccess. Tapping a row opens
 * FieldDetailsActivity with request code 306, and a result of 2 reloads the list from page zero.
 */
package com.sytavel.pagemine.enterprise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.bean.BoardroomFilter;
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

public class FieldListActivity extends BaseWrapListViewActivity<FieldListResp.FieldItem> implements
        View.OnClickListener, AdapterView.OnItemClickListener, FieldFilterPw.FilterListener {
    private LinearLayout llFilter;
    private View vFilterDivider;
    private FieldFilterPw mFilterPw;
    private LinearLayout llPrice;

    /**
     * Mirrors the selected state of llPrice: true sends "desc" as the data order, while false (the
     * initial value) sends "asc".
     */
    private boolean mPriceDesc;
    /**
     * This and the next four filter values stay null until the first onFilter call, and every
     * request sends them as they are.
     */
    private String maxContains;
    private String minContains;
    private String maxPrice;
    private String minPrice;
    private String useFor;

    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter wraps the same mList the base class fills, so list updates there show
        // through it.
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
        // Must exist before initListener runs, because initListener registers this activity as its
        // filter listener.
        mFilterPw = new FieldFilterPw(mContext);
        initListener();
        // Loads the first page as soon as the screen starts, with no filters and ascending order.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_filter: {
                // Highlights the filter row while the drop-down is open; onDismiss clears it
                // again.
                llFilter.setSelected(!llFilter.isSelected());
                mFilterPw.showAsDropDown(vFilterDivider);
            }
            break;
            case R.id.ll_price: {
                // A price tap during a refresh is ignored, so the order flag never changes while a
                // request is loading.
                if (srl.isRefreshing()) {
                    return;
                }
                llPrice.setSelected(!llPrice.isSelected());
                // Selected means descending, so each tap alternates desc and asc. Choosing
                // descending also clears the filter highlight.
                mPriceDesc = llPrice.isSelected();
                if (llPrice.isSelected()) {
                    llFilter.setSelected(false);
                }
                onRefresh();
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
        // The park id is read again for every request, so a change to the stored value applies on
        // the next page or refresh.
        req.setParkId(SPUtils.get("park_id"));
        rs.getFieldList(req).enqueue(new MyCallback<Result<FieldListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<FieldListResp> resp) {
                // A response with no body or no data only stops the spinner and leaves the list
                // unchanged.
                if (resp == null || resp.getData() == null) {
                    srl.setRefreshing(false);
                    return;
                }
                // The outer getData unwraps the Result, and the inner one takes the item list from
                // FieldListResp.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows without ll_item_root are ignored, so only item rows open details.
        View vContent = view.findViewById(R.id.ll_item_root);
        if (vContent == null) {
            return;
        }
        Intent intent = new Intent(this, FieldDetailsActivity.class);
        intent.putExtra("id", mList.get(position).getId());
        startActivityForResult(intent, 306);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 from details reloads the list from the first page. Any other result
        // leaves the list as it is.
        if (requestCode == 306 && resultCode == 2) {
            // Resets paging so the reload starts from the first page.
            mPageIndex = 0;
            httpGetFieldList();
        }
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
        // The use filter is taken from the filter's device type.
        useFor = filter.getDeviceType();

        onRefresh();
    }

    @Override
    public void onDismiss() {
        llFilter.setSelected(false);
    }

}
