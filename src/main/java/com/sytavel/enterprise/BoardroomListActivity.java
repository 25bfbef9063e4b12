/*
 * Shows a paged list of boardrooms fetched from the server and opens a detail screen when a row is
 * tapped. Tapping the price header flips the sort direction and reloads. Tapping the filter header
 * opens a drop-down popup whose callback stores new bounds and reloads. The sort flag and the five
 * filter fields are shared state, and httpRequest reads all of them each time it builds a request,
 * so any change takes effect on the next load.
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
import com.sytavel.dialog.BoardroomFilterPw;
import com.sytavel.enterprise.adapter.BoardroomListAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.BoardroomListReq;
import com.sytavel.http.bean.response.BoardroomListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

@Deprecated
public class BoardroomListActivity extends BaseWrapListViewActivity<BoardroomListResp.Item> implements View.OnClickListener, AdapterView.OnItemClickListener, BoardroomFilterPw.FilterListener {
    private LinearLayout llFilter;
    private View vFilterDivider;
    private BoardroomFilterPw boardroomFilterPw;
    private LinearLayout llPrice;

    /**
     * Mirrors the selected state of the price header and is sent as "desc" when true, "asc"
     * otherwise.
     */
    private boolean mPriceDesc;

    /**
     * The five filter values below stay null until the first onFilter call and are passed to the
     * request unchanged.
     */
    private String minContains;
    private String maxContains;
    private String minPrice;
    private String maxPrice;
    private String deviceType;

    @Override
    protected MyBaseAdapter getAdapter() {
        return new BoardroomListAdapter(this, mList);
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
        boardroomFilterPw = new BoardroomFilterPw(mContext);
        initListener();
        httpRequest();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.boardroom);
    }

    private void initListener() {
        llFilter.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        boardroomFilterPw.setOnFilterListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_price:
                // Taps are ignored while a refresh is running, so the sort flag cannot change
                // under a load that is already in flight.
                if (srl.isRefreshing()) {
                    return;
                }
                // The header's selected state is the source of truth: unselected becomes selected,
                // mPriceDesc becomes true, and the next request asks for "desc".
                llPrice.setSelected(!llPrice.isSelected());
                mPriceDesc = llPrice.isSelected();
                // Only selecting the price header clears the filter highlight; deselecting it
                // leaves the filter header as it is.
                if (llPrice.isSelected()) {
                    llFilter.setSelected(false);
                }
                onRefresh();
                break;
            case R.id.ll_filter:
                // The highlight flips on open and is reset to false by onDismiss when the popup
                // closes.
                llFilter.setSelected(!llFilter.isSelected());
                boardroomFilterPw.showAsDropDown(vFilterDivider);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows whose view contains ll_item_root open the detail screen; taps on other rows do
        // nothing.
        View root = view.findViewById(R.id.ll_item_root);
        if (root != null) {
            Intent intent = new Intent(this, BoardroomDetailsActivity.class);
            intent.putExtra("id", mList.get(position).getId());
            // Request code 1 is matched in onActivityResult below.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 from the detail screen triggers a reload; any other result leaves the
        // list as it is.
        if (requestCode == 1 && resultCode == 2) {
            onRefresh();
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
        // The park id is read from shared preferences on every request, not cached in this
        // activity.
        req.setParkId(SPUtils.get("park_id"));
        requestService.getBoardroomList(req).enqueue(new MyCallback<Result<BoardroomListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<BoardroomListResp> response) {
                // A null response or null data skips the list update entirely.
                if (response != null && response.getData() != null) {
                    onHttpRequestListSuccess(response.getData().getData());
                }
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
                // Stops the pull-to-refresh spinner so the list can be refreshed again after a
                // failure.
                srl.setRefreshing(false);
            }
        });
    }

    @Override
    public void onFilter(BoardroomFilter filter) {
        // All five fields are overwritten, so a cleared value in the filter also clears that
        // constraint on the next request.
        maxContains = filter.getMaxContains();
        minContains = filter.getMinContains();
        maxPrice = filter.getMaxPrice();
        minPrice = filter.getMinPrice();
        deviceType = filter.getDeviceType();
        onRefresh();
    }

    @Override
    public void onDismiss() {
        llFilter.setSelected(false);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_boardroom;
    }
}
