/*
 * Shows the buyer's cart as an ExpandableListView of groups, each holding product rows, with paged
 * loading, pull-to-refresh and a footer that reports when no more pages exist. onRefresh resets to
 * page 0 and re-enables load-more. Each successful response either replaces or appends to mList,
 * advances the page only when items came back, and turns load-more off after an empty or short
 * page. mParentChildMap maps each loaded group to its products and is shared with
 * ShoppingCarAdapter, which reports totals through a listener, while computeTotalPriceAndCount
 * sums products with status "2" after every load. A refresh event or returning to view reloads the
 * cart.
 */
package com.sytavel.pageservice.elecbusiness.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.base.PullUpToLoad;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ShoppingCarListReq;
import com.sytavel.http.bean.response.ShoppingCarListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.listener.OnListViewScrollListener;
import com.sytavel.pageservice.elecbusiness.ConfirmOrderActivity;
import com.sytavel.pageservice.elecbusiness.adapter.ShoppingCarAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车界面
 *
 */

public class ShoppingCarFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnListViewScrollListener.OnLoadMoreListener {
    private SwipeRefreshLayout srl;
    private TextView tvSettleAccounts;
    private TextView tvTotalPrice;
    private TextView tvGoodsCount;
    private ExpandableListView mElv;
    //保存每组对应的多个孩子
    private Map<ShoppingCarListResp.Item, List<ShoppingCarListResp.Item.Product>> mParentChildMap = new HashMap<>();
    private List<ShoppingCarListResp.Item> mList = new ArrayList<>();
    private ShoppingCarAdapter mShoppingCarAdapter;
    /**
     * Total selected quantity as a decimal string. It is written both by computeTotalPriceAndCount
     * and by the adapter's listener, and it is read when settling.
     */
    private String mGoodsCount;
    private OnListViewScrollListener mOnListViewScrollListener;
    private PullUpToLoad mPullUpToLoad;
    private View vEmpty;

    @Override
    protected void initView(View root) {
        initTitle();
        tvSettleAccounts = (TextView) root.findViewById(R.id.tv_settle_accounts);
        tvTotalPrice = (TextView) root.findViewById(R.id.tv_total_price);
        tvGoodsCount = (TextView) root.findViewById(R.id.tv_goods_count);
        srl = (SwipeRefreshLayout) root.findViewById(R.id.srl);
        srl.setColorSchemeResources(mDSRefreshColor);
        mElv = (ExpandableListView) root.findViewById(R.id.elv);
        vEmpty = root.findViewById(R.id.v_empty);

        //去掉group左边的箭头
        mElv.setGroupIndicator(null);

        //上拉加载更多
        mPullUpToLoad = new PullUpToLoad(getContext());
        // Added as a non-selectable footer, so the load-more indicator sits below the last group.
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
        // initListener must come first: it creates mOnListViewScrollListener, which resetList
        // inside onRefresh uses at once.
        initListener();
        initExpandableListView();
        onRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads when the fragment is shown again, unless a refresh is already running, so a
        // second request is not started alongside it.
        if (!hidden && !srl.isRefreshing()) {
            onRefresh();
        }
    }

    private void initExpandableListView() {
        mShoppingCarAdapter = new ShoppingCarAdapter(getContext(), mList, mParentChildMap);
        mShoppingCarAdapter.setOnComputeTotalPriceListener(new ShoppingCarAdapter.OnComputeTotalPriceListener() {
            @Override
            public void onComputed(String totalPrice, String goodsCount) {
                tvTotalPrice.setText(String.format(getString(R.string.money), totalPrice));
                // Keeps mGoodsCount in step with the label, so the settle check uses the adapter's
                // latest count rather than the one from the last load.
                mGoodsCount = goodsCount;
                tvGoodsCount.setText("共" + goodsCount + "件商品");
            }
        });
        mElv.setAdapter(mShoppingCarAdapter);

        mElv.setEnabled(true);
        mElv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so tapping a header cannot collapse the
                // groups that wrapAdapter expanded.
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
        mOnListViewScrollListener = new OnListViewScrollListener(getContext(), this, mElv, srl, mPullUpToLoad);
        tvSettleAccounts.setOnClickListener(this);
        srl.setOnRefreshListener(this);
        mElv.setOnScrollListener(mOnListViewScrollListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_settle_accounts) {
            // Blocks settlement when nothing is selected: a null or empty count, or "0", shows a
            // toast instead.
            if (TextUtils.isEmpty(mGoodsCount) || Integer.parseInt(mGoodsCount) == 0) {
                ToastUtils.show(getContext(), "请选择商品");
                return;
            }
            Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
            // Passes the formatted label text rather than the raw BigDecimal, so the next activity
            // gets the same string the user saw.
            intent.putExtra("totalPrice", tvTotalPrice.getText().toString());
            intent.putExtra("goodsCount", mGoodsCount);
            startActivity(intent);
        }
    }

    private void httpGetShoppingCartListsById() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ShoppingCarListReq req = new ShoppingCarListReq();
        // The request uses the stored "park_user_id" as the buyer id plus the current page index
        // and size, so callers must set mPageIndex before calling.
        req.setBuyerId(SPUtils.get("park_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        service.getShoppingCartListsById(req).enqueue(new MyCallback<Result<ShoppingCarListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<ShoppingCarListResp> resp) {
                // The spinner is stopped before the null check, so it also stops when the response
                // carries no data.
                srl.setRefreshing(false);
                if (resp == null || resp.getData() == null) {
                    return;
                }
                List<ShoppingCarListResp.Item> list = resp.getData().getData();
                onHttpGetShoppingCartListsByIdSuccess(list);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void onHttpGetShoppingCartListsByIdSuccess(List<ShoppingCarListResp.Item> dataList) {
        hideAllListBottomView();

        // Page 0 replaces both the list and the map, while later pages only append. An empty first
        // page shows vEmpty and turns load-more off.
        if (mPageIndex == 0) {
            mList.clear();
            mParentChildMap.clear();
            if (dataList == null || dataList.isEmpty()) {
                mPullUpToLoad.showNoMoreData(false);
                //解决mPageIndex == 0的时候，既没内容，上拉又显示暂无更多数据
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                // The page index advances only when items arrived, so an empty or failed page
                // leaves the index where it was.
                ++mPageIndex;
                mList.addAll(dataList);
                // A page shorter than mPageSize marks the end: with a page size of 10 and 7 items
                // returned, the footer shows no more data and load-more is turned off.
                if (dataList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
            if (dataList == null || dataList.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                ++mPageIndex;
                mList.addAll(dataList);

                if (dataList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        // This runs even for an empty first page, so the adapter is notified of the cleared list
        // and the totals drop to zero.
        wrapAdapter(dataList);
        computeTotalPriceAndCount();
    }

    /**
     * Registers each new group's products in the map and marks the group selected when none of its
     * products has status "1". Each new group is expanded at its index in mList, after the groups
     * of earlier pages.
     */
    private void wrapAdapter(List<ShoppingCarListResp.Item> dataList) {
        for (int i = 0; dataList != null && i < dataList.size(); i++) {
            ShoppingCarListResp.Item item = dataList.get(i);
            mParentChildMap.put(item, item.getInfo());
            if (allChildrenChecked(item)) {
                item.setSelected(true);
            }
            // New groups sit at the end of mList, so their indexes start at list size minus batch
            // size; with 10 groups after appending 4, the loop expands groups 6 through 9.
            mElv.expandGroup(mList.size() - dataList.size() + i);
        }
        mShoppingCarAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false when the group has no map entry. It returns true for an empty product list,
     * since no product then has status "1".
     */
    private boolean allChildrenChecked(ShoppingCarListResp.Item parentKey) {
        if (mParentChildMap == null) return false;
        List<ShoppingCarListResp.Item.Product> childrenList = mParentChildMap.get(parentKey);
        if (childrenList == null) return false;
        for (ShoppingCarListResp.Item.Product item : childrenList) {
            if ("1".equals(item.getStatus())) {
                return false;
            }
        }
        return true;
    }

    protected void hideAllListBottomView() {
        mPullUpToLoad.hideAll();
    }

    /**
     * 计算用户所选商品的总金额和总数量
     */
    private void computeTotalPriceAndCount() {
        if (mParentChildMap == null) return;

        // BigDecimal keeps the decimal price strings exact while multiplying and summing.
        BigDecimal totalPrice = new BigDecimal("0");
        int count = 0;
        // Walks every group in the map, which holds all pages loaded since the last page-0
        // response, not just the latest page.
        Iterator<ShoppingCarListResp.Item> iterator = mParentChildMap.keySet().iterator();
        while (iterator.hasNext()) {
            ShoppingCarListResp.Item item = iterator.next();
            List<ShoppingCarListResp.Item.Product> list = mParentChildMap.get(item);
            if (list == null) continue;
            for (ShoppingCarListResp.Item.Product childItem : list) {
                if ("2".equals(childItem.getStatus())) {
                    String goodsNum = childItem.getGoodsNum();
                    String price = childItem.getPrice();
                    // An empty quantity or price counts as "0", so that product adds nothing to
                    // either total.
                    goodsNum = TextUtils.isEmpty(goodsNum) ? "0" : goodsNum;
                    price = TextUtils.isEmpty(price) ? "0" : price;
                    count += Integer.parseInt(goodsNum);
                    BigDecimal _goodsNum = new BigDecimal(goodsNum);
                    BigDecimal _price = new BigDecimal(price);
                    BigDecimal _temp = _goodsNum.multiply(_price);
                    totalPrice = totalPrice.add(_temp);
                }
            }
        }
        // Rounds half up to two places; for example, quantity 3 at price 12.345 gives 37.035,
        // shown as 37.04.
        String money = totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        tvTotalPrice.setText(String.format(getString(R.string.money), money));
        mGoodsCount = String.valueOf(count);
        tvGoodsCount.setText("共" + count + "件商品");
    }

    @Override
    public void onRefresh() {
        // resetList sets page 0 before the request goes out, so the response takes the replace
        // branch of the success handler.
        srl.setRefreshing(true);
        resetList();
        httpGetShoppingCartListsById();
    }

    protected void resetList() {
        mPageIndex = 0;
        // Makes this fragment the load-more listener again, undoing the detach done when the
        // previous list ran out.
        mOnListViewScrollListener.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        // Requests the page at mPageIndex, which the previous successful response already
        // advanced.
        httpGetShoppingCartListsById();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String eventName) {
        // Any other event name posted to this subscriber is ignored.
        if ("event_refresh_shopping_cart_list".equals(eventName)) {
            onRefresh();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_shopping_car;
    }
}
