/*
 * Lists advertising slots page by page on top of BaseWrapListViewActivity, which supplies mList,
 * the paging fields and the srl refresh layout. httpGetAdvList builds each request from the
 * current sort order, price bounds, ad type and stored park id, and passes the returned items to
 * onHttpRequestListSuccess. The price header toggles ascending or descending order and refreshes.
 * The filter header opens AdvFilterPw, whose chosen criteria also trigger a refresh. Tapping a row
 * opens AdvDetailsActivity for a result, and the list reloads when an order was placed there.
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
import com.sytavel.dialog.AdvFilterPw;
import com.sytavel.enterprise.adapter.AdvListAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AdvListReq;
import com.sytavel.http.bean.response.AdvListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class AdvListActivity extends BaseWrapListViewActivity<AdvListResp.AdvItem> implements View.OnClickListener, AdapterView.OnItemClickListener, AdvFilterPw.FilterListener {
    private LinearLayout llPrice;
    private LinearLayout llFilter;
    private AdvFilterPw advFilterPw;
    private View vFilterDivider;
    /**
     * True means descending price order; it mirrors the selected state of the price header.
     */
    private boolean mPriceDesc;
    /**
     * The price bounds and type stay null until AdvFilterPw reports a choice, and they are sent in
     * the request as they are.
     */
    private String maxPrice;
    private String minPrice;
    private String mAdvType;

    @Override
    protected int getContentView() {
        return R.layout.activity_adv_list;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.adv);
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new AdvListAdapter(this, mList);
    }

    @Override
    protected void initView() {
        super.initView();
        llFilter = findViewById(R.id.ll_filter);
        vFilterDivider = findViewById(R.id.v_filter_divider);
        llPrice = findViewById(R.id.ll_price);
    }

    @Override
    protected void initData() {
        super.initData();
        advFilterPw = new AdvFilterPw(mContext);
        initListener();
        httpGetAdvList();
    }

    @Override
    protected void initList() {
        mAdapter = new AdvListAdapter(this, mList);
        lv.setAdapter(mAdapter);
    }

    void initListener() {
        llFilter.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        advFilterPw.setOnFilterListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_filter:
                // Selection highlights the header while the popup is shown, and onDismiss clears
                // it again.
                llFilter.setSelected(!llFilter.isSelected());
                advFilterPw.showAsDropDown(vFilterDivider);
                break;

            case R.id.ll_price:
                // Taps are ignored while a refresh is running, so the sort order can't change
                // under an in-flight request.
                if (srl.isRefreshing()) {
                    return;
                }
                llPrice.setSelected(!llPrice.isSelected());
                // Each tap flips between descending (selected) and ascending order, deselects the
                // filter header and reloads.
                mPriceDesc = llPrice.isSelected();
                if (llPrice.isSelected()) {
                    llFilter.setSelected(false);
                }
                onRefresh();
                break;
        }
    }

    private void httpGetAdvList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        AdvListReq req = new AdvListReq();
        req.setDataOrder(mPriceDesc ? "desc" : "asc");
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setPriceMax(maxPrice);
        req.setPriceMin(minPrice);
        req.setAdType(mAdvType);
        req.setParkId(SPUtils.get("park_id"));
        service.getAdvList(req).enqueue(new MyCallback<Result<AdvListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<AdvListResp> result) {
                // An empty response must still stop the refresh spinner, because
                // onHttpRequestListSuccess is not reached in that case.
                if (result == null || result.getData()==null) {
                    srl.setRefreshing(false);
                    return;
                }
                AdvListResp data = result.getData();
                onHttpRequestListSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                onHttpGetAdvListFail(msg, code);
            }
        });
    }

    private void onHttpGetAdvListFail(String msg, int code) {
        ToastUtils.show(mContext, msg);
        srl.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions past the data, such as a footer row, are ignored.
        if (position >= mList.size()) {
            return;
        }

        // Ignore click event on loading item
        View llItemRoot = view.findViewById(R.id.ll_item_root);
        if (llItemRoot != null) {
            Intent intent = new Intent(this, AdvDetailsActivity.class);
            intent.putExtra("id", mList.get(position).getId());
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the detail launch, and result code 2 is what AdvDetailsActivity
        // sets after a successful order, so the list reloads only then.
        if (requestCode == 1) {
            if (resultCode == 2) {
                httpGetAdvList();
            }
        }
    }

    @Override
    protected void httpRequest() {
        httpGetAdvList();
    }

    @Override
    public void onFilter(BoardroomFilter filter) {
        maxPrice = filter.getMaxPrice();
        minPrice = filter.getMinPrice();
        // The filter's device type field carries the ad type, and new criteria trigger a refresh.
        mAdvType = filter.getDeviceType();
        onRefresh();
    }

    @Override
    public void onDismiss() {
        llFilter.setSelected(false);
    }
}
