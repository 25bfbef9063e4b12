/*
 * Shows a two-column grid of goods that match a search text, optionally limited to a category id,
 * sorted by price or by sales count. The search text and category id arrive as intent extras. The
 * base class supplies the list, paging fields, refresh view and scroll listener, and calls
 * httpRequest to fetch. Taps on the two sort headers and the keyboard search key change the sort
 * code or the text and then start a fresh load. The sort code, the header selection flags and the
 * header arrows must change together, because the next tap decides its branch from the selected
 * flag.
 */
package com.sytavel.elecbusiness;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.elecbusiness.adapter.SearchGoodsAdapter;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GoodsSearchReq;
import com.sytavel.http.bean.response.GoodsSearchResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.ToastUtils;

public class GoodsSearchActivity extends BaseRecyclerViewActivity<GoodsSearchResp.Item> implements View.OnClickListener {
    protected EditText etSearch;
    protected LinearLayout llSortPrice;
    protected LinearLayout llSortSellNum;
    private TextView tvSortSellNum;
    private TextView tvSortPrice;
    /**
     * Category id taken from the intent in initData and sent unchanged with every search request;
     * it stays null when the extra is missing.
     */
    private String mCateId;
    /**
     * The four sort codes are compile-time constants, which is what lets the switch statements
     * below use them as case labels.
     */
    private final String PRICE_ASC = "1";//价格由低到高
    private final String PRICE_DESC = "2";
    private final String SALER_NUM_ASC = "3";//销量由少到多
    private final String SALER_NUM_DESC = "4";
    /**
     * Current sort code sent to the server; initSort sets it to the sales-descending code before
     * the first request.
     */
    private String mSort;

    @Override
    protected MyBaseRvAdapter getAdapter() {
        // The adapter is built over the base class's mList, so items added to that list by the
        // base class show in this adapter.
        return new SearchGoodsAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two items per row.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The same 10 dp spacing is passed for both values, converted to pixels for the current
        // screen density.
        return new CommonItemDecoration(AppUtils.dp2px(mContext, 10.0F), AppUtils.dp2px(mContext, 10.0F));
    }

    @Override
    protected void initTitle() {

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

        String content = getIntent().getStringExtra("content");
        mCateId = getIntent().getStringExtra("cateId");
        etSearch.setText(content);
        // Moves the cursor after the prefilled text so typing continues at its end.
        etSearch.setSelection(etSearch.length());
        // The sort must be set before onRefresh, or the first request would go out with a null
        // sort code.
        initSort();

        initListener();

        onRefresh();
    }

    private void initSort() {
        //设置初始排序方式
        mSort = SALER_NUM_DESC;
        tvSortSellNum.setSelected(true);
        tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
    }

    private void initListener() {
        llSortPrice.setOnClickListener(this);
        llSortSellNum.setOnClickListener(this);
        //搜索页面，enter搜索监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload; any other editor action is
                // ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                }
                // Returning false leaves the event unconsumed, so the system's default handling
                // for the action still runs.
                return false;
            }
        });
    }

    private void httpGetListByCateName() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        GoodsSearchReq req = new GoodsSearchReq();
        // Page index, page size, sort and text are read when the request is built, so each request
        // reflects the state at that moment.
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setSort(mSort);
        req.setProdName(etSearch.getText().toString());
        req.setCateId(mCateId);
        service.getListByCateName(req).enqueue(new MyCallback<Result<GoodsSearchResp>>(mContext) {
            @Override
            protected void onSuccess(Result<GoodsSearchResp> result) {
                // Both the refresh spinner and the loading flag are cleared before the null check,
                // so they stop even when the reply carries no data.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                GoodsSearchResp data = null;
                if (result != null && result.getData() != null) {
                    data = result.getData();
                } else {
                    // A null result or null payload leaves the current list untouched.
                    return;
                }

                // Passes the item list inside the response to the base class, which handles it
                // with its paging logic.
                onHttpRequestListSuccess(data.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    protected void httpRequest() {
        httpGetListByCateName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sort_price:
                // A second tap on an already selected header only flips direction; a first tap
                // switches headers and starts descending. Example: with sales selected (code "4"),
                // tapping price gives "2" with a down arrow, tapping again gives "1" with an up
                // arrow, then back to "2".
                if (tvSortPrice.isSelected()) {
                    changePriceSortDirection();
                } else {
                    tvSortSellNum.setSelected(false);
                    tvSortPrice.setSelected(true);

                    //初次选中默认降序
                    mSort = PRICE_DESC;
                    tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_default), null);
                    tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
                }
                // Every tap, whichever branch ran, reloads the list with the new sort code.
                onSortChange();
                break;
            case R.id.ll_sort_sell_num:
                if (tvSortSellNum.isSelected()) {
                    changeSellNumSortDirection();
                } else {
                    tvSortSellNum.setSelected(true);
                    tvSortPrice.setSelected(false);

                    //初次选中默认降序
                    mSort = SALER_NUM_DESC;
                    tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_default), null);
                    tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
                }
                onSortChange();
                break;
        }
    }

    /**
     * Flips only between the two price codes; if mSort holds a sales code, neither case matches
     * and nothing changes.
     */
    private void changePriceSortDirection() {
        if (mSort == null) {
            return;
        }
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

    /**
     * Mirror of the price toggle: "4" becomes "3" with an up arrow and "3" becomes "4" with a down
     * arrow.
     */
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

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_search;
    }
}
