/*
 * Shows product search results in a two-column grid that the user can re-sort by price or by sales
 * count. The search text and category id arrive as intent extras. initData fills the search box,
 * sets the starting sort to sales descending and triggers a refresh. List loads go through the
 * overridden httpRequest, which builds the request from the current page index, page size, sort
 * code, box text and category id. The keyboard's search key and every sort tap both refresh, so
 * each request reads the text and mSort as they are at that moment.
 */
package com.sytavel.pageservice.elecbusiness;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GoodsSearchReq;
import com.sytavel.http.bean.response.GoodsSearchResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.adapter.SearchGoodsAdapter;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

// 商品搜索
public class GoodsSearchActivity extends BaseRecyclerViewActivity<GoodsSearchResp.Item> implements View.OnClickListener {

    protected EditText etSearch;
    protected LinearLayout llSortPrice;
    protected LinearLayout llSortSellNum;
    private TextView tvSortSellNum;
    private TextView tvSortPrice;

    // 排序方式
    private final String PRICE_ASC = "1"; // 价格升序
    /**
     * The four codes are compile-time constants, which is what lets them serve as case labels in
     * the string switches below. The switch compares by value, so a code other than these four
     * matches no case.
     */
    private final String PRICE_DESC = "2"; // 价格降序
    private final String SALER_NUM_ASC = "3"; // 销量升序
    private final String SALER_NUM_DESC = "4"; // 销量降序

    /**
     * Sort code sent with each request. It is null until initSort runs, and after that only the
     * sort taps change it.
     */
    private String mSort;
    private String mCateId;

    @Override
    protected int getContentView() {

        return R.layout.activity_goods_search;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new SearchGoodsAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two items per row. The decoration receives 10 dp, converted to pixels for the screen
        // density, as both of its spacing arguments.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(AppUtils.dp2px(mContext, 10.0F), AppUtils.dp2px(mContext, 10.0F));
    }

    @Override
    protected void initView() {
        super.initView();
        etSearch = (EditText) findViewById(R.id.et_search);
        llSortPrice = (LinearLayout) findViewById(R.id.ll_sort_price);
        llSortSellNum = (LinearLayout) findViewById(R.id.ll_sort_sell_num);
        tvSortSellNum = (TextView) findViewById(R.id.tv_sort_sell_num);
        tvSortPrice = (TextView) findViewById(R.id.tv_sort_price);
    }

    @Override
    protected void initData() {
        super.initData();

        // Either extra can be missing, and getStringExtra then returns null. TextView treats null
        // text as empty, and the category id is sent as null.
        String content = getIntent().getStringExtra("content");
        mCateId = getIntent().getStringExtra("cateId");

        etSearch.setText(content);
        etSearch.setSelection(etSearch.length());

        // The sort has to be set before onRefresh, so the very first request already carries a
        // sort code.
        initSort();

        initListener();
        onRefresh();
    }

    private void initSort() {
        mSort = SALER_NUM_DESC;
        // The selected flag is what onClick reads to tell a first tap on a label from a repeat tap
        // that flips the direction.
        tvSortSellNum.setSelected(true);
        tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
    }

    private void initListener() {
        llSortPrice.setOnClickListener(this);
        llSortSellNum.setOnClickListener(this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads; the text itself is read from the box when the
                // request is built. Returning false lets the default handling of the action carry
                // on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                }
                return false;
            }
        });
    }

    private void httpGetListByCateName() {
        RequestService request = RetrofitFactory.getInstance(this).create(RequestService.class);
        GoodsSearchReq req = new GoodsSearchReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setSort(mSort);
        req.setProdName(etSearch.getText().toString());
        req.setCateId(mCateId);

        request.getListByCateName(req).enqueue(new MyCallback<Result<GoodsSearchResp>>(mContext) {
            @Override
            protected void onSuccess(Result<GoodsSearchResp> resp) {
                // The refresh indicator and the scroll listener's loading flag are cleared on both
                // success and failure, before the null check, so neither stays in its loading
                // state after an empty reply.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);

                if (resp == null || resp.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(resp.getData().getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);

                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected void httpRequest() {
        httpGetListByCateName();
    }

    @Override
    public void onClick(View v) {
        // Example from the starting state (sales, code 4). Tapping price selects it and sets code
        // 2 with a down arrow, while sales reverts to the default arrow. Tapping price again flips
        // to code 1 with an up arrow. Tapping sales then goes back to code 4. Each tap reloads
        // with the new code.
        switch (v.getId()) {

            case R.id.ll_sort_price:
                if (tvSortPrice.isSelected()) { // 已经点了价格,切换升序或降序方向
                    changePriceSortDirection();
                } else { // 没有点价格,默认降序
                    tvSortSellNum.setSelected(false);
                    tvSortPrice.setSelected(true);
                    mSort = PRICE_DESC;
                    tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_default), null);
                    tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
                }
                onSortChange();
                break;

            case R.id.ll_sort_sell_num:
                if (tvSortSellNum.isSelected()) { // 已经点了销量,切换升序或降序方向
                    changeSellNumSortDirection();
                } else { // 没有点销量,默认降序
                    tvSortSellNum.setSelected(true);
                    tvSortPrice.setSelected(false);
                    mSort = SALER_NUM_DESC;
                    tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_default), null);
                    tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
                }
                onSortChange();
                break;
        }
    }

    private void changePriceSortDirection() {
        // A switch on a null String throws a NullPointerException, so a null code returns early.
        if (mSort == null) {
            return;
        }
        // Flips between 2 and 1. A sales code matches no case here and leaves both mSort and the
        // arrow as they were.
        switch (mSort) {
            case PRICE_DESC:
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_up), null);
                mSort = PRICE_ASC;
                break;
            case PRICE_ASC:
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
                mSort = PRICE_DESC;
                break;
        }

    }

    private void changeSellNumSortDirection() {
        if (mSort == null) {
            return;
        }
        switch (mSort) {
            case SALER_NUM_DESC:
                tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_up), null);
                mSort = SALER_NUM_ASC;
                break;
            case SALER_NUM_ASC:
                tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
                mSort = SALER_NUM_DESC;
                break;
        }
    }

    private void onSortChange() {
        onRefresh();
    }
}
