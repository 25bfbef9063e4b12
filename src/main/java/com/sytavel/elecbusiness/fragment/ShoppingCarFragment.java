/*
 * Shows the user's shopping cart as an expandable list of parent items with product children. The
 * cart is loaded page by page, and the selected products are summed into a total price and an item
 * count. onRefresh resets paging and requests page 0, while onLoadMore, which this fragment
 * registers with the scroll listener, requests the next page through the same method. Each
 * successful page is added to mList and to mParentChildMap, which the adapter shares, and then the
 * totals are recomputed. Settling passes the displayed total and the count to the order
 * confirmation screen.
 */
package com.sytavel.elecbusiness.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.base.PullUpToLoad;
import com.sytavel.elecbusiness.ConfirmOrderActivity;
import com.sytavel.elecbusiness.adapter.ShoppingCarAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ShoppingCarListReq;
import com.sytavel.http.bean.response.ShoppingCarListResp;
import com.sytavel.http.bean.response.ShoppingCarListResp.Item;
import com.sytavel.http.service.RequestService;
import com.sytavel.listener.OnListViewScrollListener;
import com.sytavel.listener.OnListViewScrollListener.OnLoadMoreListener;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 购物车Fragment
 */

public class ShoppingCarFragment extends BaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    private SwipeRefreshLayout srl;

    private ExpandableListView mElv;

    private PullUpToLoad mPullUpToLoad;

    private View vEmpty;

    private ShoppingCarAdapter mShoppingCarAdapter;

    /**
     * Maps each parent item to its product list; the adapter, the all-checked test and the total
     * computation all read products from here.
     */
    private Map<Item, List<Item.Product>> mParentChildMap = new HashMap<>();

    /**
     * Group rows for the adapter in page order: a refresh clears the list and a load-more appends
     * to it.
     */
    private List<ShoppingCarListResp.Item> mList = new ArrayList<>();

    private TextView tvSettleAccounts;

    private TextView tvTotalPrice;

    private TextView tvGoodsCount;

    private OnListViewScrollListener mOnListViewScrollListener;

    /**
     * Selected goods count as a string, written by both the adapter callback and
     * computeTotalPriceAndCount, and checked before settling.
     */
    private String mGoodsCount;

    @Override
    protected void initView(View v) {

        initTitle();

        tvSettleAccounts = (TextView) v.findViewById(R.id.tv_settle_accounts);
        tvTotalPrice = (TextView) v.findViewById(R.id.tv_total_price);
        tvGoodsCount = v.findViewById(R.id.tv_goods_count);
        srl = (SwipeRefreshLayout) v.findViewById(R.id.srl);
        srl.setColorSchemeResources(mDSRefreshColor);
        mElv = (ExpandableListView) v.findViewById(R.id.elv);
        vEmpty = v.findViewById(R.id.v_empty);

        // 去掉ExpandableListView自带的小三角形
        mElv.setGroupIndicator(null);

        mPullUpToLoad = new PullUpToLoad(getContext());
        // Footer that shows the paging status, such as no more data, and cannot be selected.
        mElv.addFooterView(mPullUpToLoad, null, false);
    }

    private void initTitle() {

        ImageView ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvTitle.setText("购物车");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {
        initListener();
        initExpandableListView();
        // Starts the first load at once, which needs the adapter and scroll listener created just
        // above.
        onRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads the cart each time the fragment becomes visible again, unless a refresh is
        // already running.
        if (!hidden) {
            if (!srl.isRefreshing()) {
                onRefresh();
            }
        }
    }

    private void initExpandableListView() {

        mShoppingCarAdapter = new ShoppingCarAdapter(getContext(), mList, mParentChildMap);
        mShoppingCarAdapter.setOnComputeTotalPriceListener(new ShoppingCarAdapter.OnComputeTotalPriceListener() {
            @Override
            public void onComputed(String totalPrice, String goodsCount) {

                // Adapter-driven totals overwrite the same views and mGoodsCount that
                // computeTotalPriceAndCount sets.
                tvTotalPrice.setText(String.format(getString(R.string.money), totalPrice));
                mGoodsCount = goodsCount;
                tvGoodsCount.setText("共"+ goodsCount + "件商品");
            }
        });
        mElv.setAdapter(mShoppingCarAdapter);
        mElv.setEnabled(true);

        mElv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so tapping cannot collapse groups and they
                // stay expanded as wrapAdapter left them.
                return true;
            }
        });
        mElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }

    private void initListener() {

        mOnListViewScrollListener = new OnListViewScrollListener(
                getContext(), this, mElv, srl, mPullUpToLoad);

        tvSettleAccounts.setOnClickListener(this);
        srl.setOnRefreshListener(this);
        mElv.setOnScrollListener(mOnListViewScrollListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_settle_accounts:
                // An empty count or a count of zero blocks checkout with a toast.
                if (TextUtils.isEmpty(mGoodsCount) || Integer.parseInt(mGoodsCount) == 0) {
                    ToastUtils.show(getContext(), "请选择商品");
                    return;
                }
                Intent mIntent = new Intent(getContext(), ConfirmOrderActivity.class);
                // Passes the formatted text shown on screen, not a raw number.
                mIntent.putExtra("totalPrice", tvTotalPrice.getText().toString());
                mIntent.putExtra("goodsCount", mGoodsCount);
                startActivity(mIntent);
                break;
        }
    }

    private void httpGetShoppingCartListsById() {

        RequestService mRequestService = RetrofitFactory.getInstance().create(RequestService.class);
        ShoppingCarListReq mShoppingCarListReq = new ShoppingCarListReq();
        // Buyer id comes from stored preferences, and the page index comes from the paging state
        // kept by resetList and the success handler.
        mShoppingCarListReq.setBuyerId(SPUtils.get("customer_user_id"));
        mShoppingCarListReq.setPageIndex(mPageIndex);
        mShoppingCarListReq.setPageSize(mPageSize);
        mRequestService.getShoppingCartListsById(mShoppingCarListReq).enqueue(new MyCallback<Result<ShoppingCarListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<ShoppingCarListResp> result) {

                // Stops the spinner on every response, including empty ones, so a refresh never
                // stays stuck.
                srl.setRefreshing(false);

                if (result == null || result.getData() == null) {
                    return;
                }

                // The item list is wrapped one level deeper in the response, hence the second
                // getData.
                onHttpGetShoppingCartListsByIdSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String message, int code) {

                srl.setRefreshing(false);

                ToastUtils.show(ShoppingCarFragment.this.getContext(), message);
            }
        });
    }

    private void onHttpGetShoppingCartListsByIdSuccess(List<ShoppingCarListResp.Item> data) {

        hideAllListBottomView();

        // Page index 0 means this response answers a refresh, so the old rows and map entries are
        // dropped first.
        if (mPageIndex == 0) {                                  // 刷新

            mList.clear();
            mParentChildMap.clear();

            if (data == null || data.isEmpty()) {               // 空数据
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                // The index advances only when a page brings rows; with page size 10, a first page
                // of 10 moves to index 1 and keeps load-more on, while 7 rows shows no more data
                // and unregisters load-more.
                mPageIndex++;
                mList.addAll(data);
                if (data.size() < mPageSize) {                  // 服务器处没有更多数据了
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }

        } else {                                                // 加载更多

            if (data == null || data.isEmpty()) {               // 空数据
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                mPageIndex++;
                mList.addAll(data);
                if (data.size() < mPageSize) {                  // 服务器处没有更多数据了
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }

        // Receives only the new page, because wrapAdapter maps and expands just these items.
        wrapAdapter(data);

        // Totals are recomputed over the whole map, not just the new page.
        computeTotalPriceAndCount();
    }

    private void wrapAdapter(List<ShoppingCarListResp.Item> data) {

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                ShoppingCarListResp.Item mItem = data.get(i);

                mParentChildMap.put(mItem, mItem.getInfo());

                // 全选
                if (allChildrenChecked(mItem)) {
                    mItem.setSelected(true);
                }

                // Group position of the i-th new item, since the page fills the last data.size()
                // slots of mList; with 15 items in total and a page of 5, i = 0 expands group 10.
                mElv.expandGroup(mList.size() - data.size() + i);
            }
        }

        mShoppingCarAdapter.notifyDataSetChanged();
    }

    /**
     * An item counts as fully checked when none of its products has status "1"; an empty product
     * list counts as checked, but a missing list does not.
     */
    private boolean allChildrenChecked(Item mItem) {

        if (mParentChildMap == null) return false;

        List<Item.Product> productList = mParentChildMap.get(mItem);

        if (productList == null) return false;

        for (Item.Product mProduct : productList) {
            if ("1".equals(mProduct.getStatus())) {
                return false;
            }
        }
        return true;
    }

    protected void hideAllListBottomView() {

        mPullUpToLoad.hideAll();
    }

    private void computeTotalPriceAndCount() {

        if (mParentChildMap == null) return;

        BigDecimal totalPrice = new BigDecimal("0");

        int count = 0;

        Set<Item> itemSet = mParentChildMap.keySet();

        for (Item mItem : itemSet) {
            List<Item.Product> productList = mParentChildMap.get(mItem);
            if (productList == null) continue;
            for (Item.Product mProduct : productList) {

                // Only products with status "2" add to the totals.
                if (!"2".equals(mProduct.getStatus())) {                        // 不是选中状态
                    continue;
                }

                String goodsNum = mProduct.getGoodsNum();                      // 商品数量
                String price = mProduct.getPrice();                            // 商品单价

                // An empty quantity or price is read as 0, so it adds nothing to the price, though
                // a non-empty quantity still adds to the count.
                goodsNum = TextUtils.isEmpty(goodsNum) ? "0" : goodsNum;
                price = TextUtils.isEmpty(price) ? "0" : price;

                count += Integer.parseInt(goodsNum);

                // BigDecimal keeps decimal prices exact; for example, quantity 3 at 19.90 adds
                // 59.70.
                totalPrice  = totalPrice.add(new BigDecimal(goodsNum).multiply(new BigDecimal(price)));
            }
        }

        // Rounds half up to two places only after summing, so a sum of 12.345 shows as 12.35.
        totalPrice = totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        tvTotalPrice.setText(String.format(getString(R.string.money), totalPrice.toString()));

        mGoodsCount = String.valueOf(count);
        tvGoodsCount.setText("共"+ count + "件商品");
    }

    @Override
    public void onRefresh() {

        // Shows the spinner itself, since this is also called from initData, onHiddenChanged and
        // the refresh event, not only from a pull gesture.
        srl.setRefreshing(true);

        resetList();

        httpGetShoppingCartListsById();
    }

    protected void resetList() {

        // Goes back to page 0 and registers load-more again, undoing the unregistering done when
        // an earlier load reached the end.
        mPageIndex = 0;
        mOnListViewScrollListener.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {

        // Reuses the same request; mPageIndex already points at the next page because each
        // non-empty success increased it.
        httpGetShoppingCartListsById();
    }

    @Override
    public void onEventMainThread(String event) {
        // Only this event string triggers a reload.
        if ("event_refresh_shopping_cart_list".equals(event)) {
            onRefresh();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_shopping_car;
    }
}
