/*
 * Paged list of advertising items with price sorting, a filter popup and multi-select ordering.
 * initData attaches the adapter and listeners and requests the first page. Each request sends the
 * page index, page size, price range, ad type, sort order and the park_id preference, and success
 * replaces the list on page 0 or appends to it otherwise. The price bar flips the sort order and
 * refreshes, onFilter stores the popup's values and refreshes, and the order button sends the
 * checked ids to AdvDetailsActivity. Returning from details with result code 2 reloads from page
 * 0.
 */
package com.sytavel.pagemine.enterprise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.bean.BoardroomFilter;
import com.sytavel.dialog.AdvFilterPw;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AdvListReq;
import com.sytavel.http.bean.response.AdvListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.enterprise.adapter.AdvListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AdvListActivity extends BaseWrapListViewActivity<AdvListResp.AdvItem> implements View.OnClickListener, AdapterView.OnItemClickListener, AdvFilterPw.FilterListener {

    private LinearLayout llFilter, llPrice;
    private View vFilterDivider;
    /**
     * Sort direction sent as dataOrder, true giving "desc" and false "asc"; it follows the
     * selected state of llPrice.
     */
    private boolean mPriceDesc;
    private AdvFilterPw advFilterPw;
    /**
     * Filter bounds copied from the popup in onFilter; they stay null until a filter is applied
     * and are sent unchanged in every request.
     */
    private String maxPrice, minPrice;
    private AdvListAdapter advListAdapter;
    private Button            btn_order;
    private List<String>      idsList = new ArrayList<>();
    private String            mAdvType;

    @Override
    protected int getContentView() {
        return R.layout.activity_adv_list;
    }

    @Override
    protected void initView() {
        super.initView();
        llFilter = (LinearLayout) findViewById(R.id.ll_filter);
        vFilterDivider = findViewById(R.id.v_filter_divider);
        llPrice = (LinearLayout) findViewById(R.id.ll_price);
        btn_order = (Button) findViewById(R.id.btn_order);
    }

    @Override
    protected void initData() {
        super.initData();
        // The popup must exist before initListener registers this activity on it, and the adapter
        // must be attached before the first response calls notifyDataSetChanged on it.
        advFilterPw = new AdvFilterPw(mContext);
        advListAdapter = new AdvListAdapter(mContext, mList);
        lv.setAdapter(advListAdapter);
        initListener();
        httpGetAdvList();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.adv);
    }

    void initListener() {
        llFilter.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        advFilterPw.setOnFilterListener(this);
        btn_order.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order:
                // Collects the ids of every checked row in list order; they are sent as one
                // comma-joined "id" extra, the same key used when a single row is tapped.
                idsList.clear();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChecked()) {
                        idsList.add(mList.get(i).getId());
                    }
                }
                if (idsList.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    String ids;
                    for (int i = 0; i < idsList.size(); i++) {
                        stringBuffer.append(
                                idsList.get(i) + ",");
                    }
                    String temp = stringBuffer.toString();
                    // Drops the trailing comma left by the loop: ids A and B build "A,B," and
                    // become "A,B". The size check above guarantees there is a character to
                    // remove.
                    ids = temp.substring(0, temp.length() - 1);
                    Intent intent = new Intent(AdvListActivity.this, AdvDetailsActivity.class);
                    intent.putExtra("id", ids);
                    startActivityForResult(intent, 306);
                } else {
                    ToastUtil.showToast(mContext, "请先选择");
                }
                break;
            case R.id.ll_price:
                // Ignored while a refresh is running, so the sort order cannot change under a
                // request in flight.
                if (srl.isRefreshing()) {
                    return;
                }
                llPrice.setSelected(!llPrice.isSelected());
                mPriceDesc = llPrice.isSelected();
                if (llPrice.isSelected()) {
                    llFilter.setSelected(false);
                }
                onRefresh();

                break;

            case R.id.ll_filter:
                // The highlight is cleared again by onDismiss when the popup closes.
                llFilter.setSelected(!llFilter.isSelected());

                advFilterPw.showAsDropDown(vFilterDivider);
                break;
        }
    }

    private void httpGetAdvList() {

        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        AdvListReq req = new AdvListReq();
        // Every paging and filter field is read at call time, so callers update them before
        // calling this.
        req.setDataOrder(mPriceDesc ? "desc" : "asc");
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setPriceMax(maxPrice);
        req.setPriceMin(minPrice);
        req.setAdType(mAdvType);
        req.setParkId(SPUtils.get("park_id"));
        service.getAdvList(req).enqueue(new MyCallback<Result<AdvListResp>>(mContext) {

            @Override
            protected void onSuccess(Result<AdvListResp> resp) {
                // A missing body only stops the refresh spinner; the list and page index stay
                // unchanged.
                if (null == resp || null == resp.getData()) {
                    srl.setRefreshing(false);
                    return;
                }
                List dataList = resp.getData().getData();
                success(dataList);

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                onHttpGetAdvListFail(msg, errorCode);
            }
        });

    }

    /**
     * Applies one page, using mPageIndex 0 to tell a reload from a load-more. The index advances
     * only when rows arrive. A page shorter than mPageSize, such as 7 rows with a size of 10,
     * marks the end and removes the load-more listener so no further page is requested.
     */
    public void success(List dataList) {
        srl.setRefreshing(false);
        hideAllListBottomView();

        if (mPageIndex == 0) {
            // Rows are cleared and the adapter notified before new rows are added, so an empty
            // reload shows only the empty view.
            mList.clear();
            advListAdapter.notifyDataSetChanged();
            if (null == dataList || dataList.isEmpty()) {
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }

        } else {    //加载更多
            // An empty follow-up page means the previous page was exactly full; the no-more footer
            // appears and the index does not advance.
            if (null == dataList || dataList.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        advListAdapter.notifyDataSetChanged();
    }

    private void onHttpGetAdvListFail(String errorMsg, int errorCode) {
        ToastUtils.show(mContext, errorMsg);
        srl.setRefreshing(false);
    }

    @Override
    protected void initList() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // Positions past the data, such as a footer row, are ignored.
        if (position >= mList.size()) {
            return;
        }

        View root = view.findViewById(R.id.ll_item_root);
        if (null == root) {
            return;
        }

        Intent intent = new Intent(AdvListActivity.this, AdvDetailsActivity.class);
        intent.putExtra("id", mList.get(position).getId());
        startActivityForResult(intent, 306);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 306 returning result code 2 reloads from page 0; other results leave the
        // list as it is.
        if (requestCode == 306 && resultCode == 2) {
            mPageIndex = 0;
            httpGetAdvList();
        }
    }

    @Override
    protected void httpRequest() {
        httpGetAdvList();
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return null;
    }

    @Override
    public void onFilter(BoardroomFilter filter) {
        // Stores the price range and uses the popup's device type as the ad type, then refreshes
        // so the next request sends them.
        maxPrice = filter.getMaxPrice();
        minPrice = filter.getMinPrice();
        mAdvType = filter.getDeviceType();
        onRefresh();
    }

    @Override
    public void onDismiss() {
        llFilter.setSelected(false);
    }
}
