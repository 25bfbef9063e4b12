/*
 * Lets the user pick product chains to follow within one industry, capped at five in total. The
 * server returns the industry's products in four groups, which convertData flattens into one list
 * for the base recycler activity; items whose choose value is "1" are already followed. Each tap
 * toggles a user-selected flag and adds or removes the product id in mProdIdIncrementBox, and
 * boxIsFull enforces the cap on followed plus newly picked items. Saving sends the codes of every
 * followed or picked item, then posts the refresh event and closes the screen.
 */
package com.sytavel.market;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MarketProdReq;
import com.sytavel.http.bean.request.SaveMarketProdFocusReq;
import com.sytavel.http.bean.response.MarketProdResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.market.adapter.SelectProdAdapter;
import com.sytavel.market.bean.MarketProdItem;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择产品链
 */

public class SelectProdActivity extends BaseRecyclerViewActivity<MarketProdItem> {

    /**
     * The choose value the server gives an item that is already followed.
     */
    public static final String HAS_CHOOSED = "1";
    private String mIndustryId;
    private String mIndustryName;
    private int position;
    /**
     * The cap on followed plus newly picked products, checked by boxIsFull.
     */
    private final int MAX_COUNT = 5;
    /**
     * Holds the ids picked on this screen; it is cleared on every successful load.
     */
    private Set<String> mProdIdIncrementBox = new HashSet<>();//用户选择的产品id集合



    @Override
    protected int getContentView() {
        return R.layout.activity_select_prod_chain;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("选择产品链");
        tvRight.setText("保存");
        tvRight.setTextColor(mContext.getResources().getColor(R.color.text666));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedProdIds returns null when there is no list and an empty string when
                // nothing is followed or picked. isEmpty covers both cases, so save only proceeds
                // with at least one code.
                if (TextUtils.isEmpty(getSelectedProdIds())) {
                    ToastUtils.show(mContext, "请选择产品");
                    return;
                }
                httpSaveMarketFocus();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The industry id is read before the fetch below is sent, because it becomes the request's
        // industry code.
        mIndustryId = getIntent().getStringExtra("industryId");
        mIndustryName = getIntent().getStringExtra("industryName");
        position = getIntent().getIntExtra("position", 0);
        initListener();
        httpGetAllProductByIndustryCode();
    }

    /**
     * Each tap toggles: an item already picked by the user is removed, and any other item goes
     * through addIntoBox and its cap check.
     */
    private void initListener() {
        ((SelectProdAdapter) mAdapter).setOnItemClickListener(new SelectProdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MarketProdItem data) {
                if (data.isUserSelected()) {
                    removeFromBox(data);
                    return;
                }
                addIntoBox(data);
            }
        });
    }

    /**
     * Undoes a pick by clearing the item's flag and dropping its id; removing an id that is not in
     * the set leaves the set unchanged.
     */
    private void removeFromBox(MarketProdItem data) {
        data.setUserSelected(false);
        mProdIdIncrementBox.remove(data.getProdId());
        mAdapter.notifyDataSetChanged();
    }


    /**
     * When the box is full, the item and the set stay unchanged and a toast shows the cap.
     * Otherwise the id and the flag are set together, so the set and the list agree. The adapter
     * is notified in both branches.
     */
    private void addIntoBox(MarketProdItem data) {
        if (boxIsFull()) {
            ToastUtils.show(mContext, "最多只能选择" + MAX_COUNT + "个");
        } else {
            mProdIdIncrementBox.add(data.getProdId());
            data.setUserSelected(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Recounts the followed items in the whole list on each call. For example, 3 followed plus 2
     * picked gives 3 + 2 = 5 >= 5, so a sixth tap is refused. With 5 followed, the first check
     * refuses any pick at all.
     */
    private boolean boxIsFull() {
        if (MAX_COUNT == getChoosedCount()) {
            return true;
        }
        return mProdIdIncrementBox.size() + getChoosedCount() >= MAX_COUNT;
    }


    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new SelectProdAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 0);
    }

    /**
     * Called by the base class to reload; it reuses the full-list fetch.
     */
    @Override
    protected void httpRequest() {
        httpGetAllProductByIndustryCode();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /**
     * Load-more does nothing here, so only a refresh triggers a new fetch.
     */
    @Override
    public void onLoadMore() {
    }


    private void httpGetAllProductByIndustryCode() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MarketProdReq req = new MarketProdReq();
        req.setIndustryCode(mIndustryId);
        req.setPageIndex(mPageIndex);
        req.setPageIndex(9999);
        req.setOwnerId((String) SPUtils.get("customer_user_id"));
        service.getAllProductByIndustryCode(req)
                .enqueue(new MyCallback<Result<MarketProdResp>>(this) {
                    @Override
                    protected void onSuccess(Result<MarketProdResp> result) {
                        // The refresh spinner and the loading flag are reset first, in both the
                        // success and failure paths, so neither stays stuck.
                        srl.setRefreshing(false);
                        mRecyclerViewOnScrollListener.setLoading(false);
                        // A null result shows the empty view and leaves the old list and the picks
                        // in place.
                        if (result == null) {
                            vEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                        vEmpty.setVisibility(View.GONE);
                        // Picks are dropped before the new list is handed on, so the set only
                        // refers to the freshly built items.
                        mProdIdIncrementBox.clear();//清空已选产品id集合
                        onHttpRequestListSuccess(convertData(result.getData()));
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        srl.setRefreshing(false);
                        mRecyclerViewOnScrollListener.setLoading(false);
                        ToastUtils.show(mContext, message);
                    }
                });
    }

    /**
     * Counts the items the server marks as already followed, recounted from mList on each call.
     */
    private int getChoosedCount() {
        int count = 0;
        for (MarketProdItem item : mList) {
            if (hasChoosed(item)){
                count++;
            }
        }
        return count;
    }

    private int getUserSelectedCount() {
        int count = 0;
        for (MarketProdItem item : mList) {
            if (item.isUserSelected()) {
                count++;
            }
        }
        return count;
    }

    private boolean hasChoosed(MarketProdItem data) {
        return HAS_CHOOSED.equals(data.getChoose());
    }

    /**
     * 把4个-list集合合并成一个list集合,以满足需求展示
     */
    private List<MarketProdItem> convertData(MarketProdResp data) {
        // The groups are added in the order down, mid, up, then no, tagged with relationStatus 2,
        // 1, 0 and -1. Each entry's id fills both the product id and the category code, so the
        // picks and the saved codes refer to the same value.
        List<MarketProdItem> list = new ArrayList<>();
        for (MarketProdResp.Down down : data.getDown()) {
            MarketProdItem item = new MarketProdItem();
            item.setChoose(down.getIsChoose());
            item.setProductCategoryCode(down.getId());
            item.setProductCategoryName(down.getIndustryProductName());
            item.setRelationStatus(2);
            item.setProdId(down.getId());
            list.add(item);
        }
        for (MarketProdResp.Mid m : data.getMid()) {
            MarketProdItem item = new MarketProdItem();
            item.setChoose(m.getIsChoose());
            item.setProductCategoryCode(m.getId());
            item.setProductCategoryName(m.getIndustryProductName());
            item.setRelationStatus(1);
            item.setProdId(m.getId());
            list.add(item);
        }
        for (MarketProdResp.Up up : data.getUp()) {
            MarketProdItem item = new MarketProdItem();
            item.setChoose(up.getIsChoose());
            item.setProductCategoryCode(up.getId());
            item.setProductCategoryName(up.getIndustryProductName());
            item.setRelationStatus(0);
            item.setProdId(up.getId());
            list.add(item);
        }
        for (MarketProdResp.No n : data.getNo()) {
            MarketProdItem item = new MarketProdItem();
            item.setChoose(n.getIsChoose());
            item.setProductCategoryCode(n.getId());
            item.setProductCategoryName(n.getIndustryProductName());
            item.setRelationStatus(-1);
            item.setProdId(n.getId());
            list.add(item);
        }
        return list;
    }

    /**
     * Joins the category code of every followed or picked item with commas and drops the trailing
     * comma; for example, codes a and b give "a,b".
     */
    private String getSelectedProdIds() {
        if (mList == null) return null;
        StringBuilder sb = new StringBuilder();
        //id连成字符串
        for (MarketProdItem item : mList) {
            if (HAS_CHOOSED.equals(item.getChoose())||item.isUserSelected()) {
                sb.append(item.getProductCategoryCode()).append(",");
            }
        }
        if(sb.length()>0){
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }

    private void httpSaveMarketFocus() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        SaveMarketProdFocusReq req = new SaveMarketProdFocusReq();
        req.setOwnerId((String) SPUtils.get("customer_user_id"));
        req.setIndustryCode(mIndustryId);
        // Sends the full set of followed and picked codes rather than only the new picks, unlike
        // IndustrySelectActivity, which sends only its increment set.
        req.setIndustryProductCode(getSelectedProdIds());
        service.saveMarketProdFocus(req)
                .enqueue(new MyCallback<Result<Void>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Void> result) {
                        // A null result does nothing and keeps the screen open.
                        if (result == null) {
                            return;
                        }
                        // Uses the same event key as the industry save, posted before finish so
                        // that subscribers can reload.
                        EventBus.getDefault().post("event_refresh_market_main");
                        ToastUtils.show(mContext, "关注成功");
                        finish();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(mContext, message);
                    }
                });
    }
}
