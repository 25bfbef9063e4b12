/*
 * Shows the user's followed industries and, for the chosen industry, its followed products. It
 * also opens the screens for picking industries, picking products and viewing market info.
 * httpGetFocusIndustryAndProdList loads everything: its success path fills mIndustryProdsMap and
 * mFocusedIndustryBox and replaces the two lists the adapters draw. Later selections only swap the
 * product list from that map, with no new request. Adapter callbacks set the selected industry and
 * product fields, and those fields decide which buttons are enabled and what the next screen
 * receives. Deleting an industry posts the string that onEventMainThread answers with a full
 * reload; deleting a product only edits the map locally.
 */
package com.sytavel.market;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DelMarketReq;
import com.sytavel.http.bean.request.DeleteIndustryReq;
import com.sytavel.http.bean.request.FocusIndustryProdReq;
import com.sytavel.http.bean.response.FocusIndustryProdItem;
import com.sytavel.http.service.RequestService;
import com.sytavel.market.adapter.MyFocusProdAdapter;
import com.sytavel.market.adapter.MyIndustryAdapter;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FindMarketActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvIndustrySelect;
    private RecyclerView rvIndustry;
    private RecyclerView rvProd;
    /**
     * Holds mMyIndustryList, the list object handed over in initRecyclerView. All later changes
     * therefore go through clear/addAll on that same list, followed by notifyDataSetChanged.
     */
    private MyIndustryAdapter mMyIndustryAdapter;
    //我的关注的行业
    private List<FocusIndustryProdItem> mMyIndustryList = new ArrayList<>();
    private MyFocusProdAdapter mMyProdAdapter;
    /**
     * Products of the selected industry, drawn by mMyProdAdapter. The list is cleared and refilled
     * in place so the adapter keeps pointing at it.
     */
    private List<FocusIndustryProdItem.Prod> mMyProdList = new ArrayList<>();

    private TextView tvShowMarketInfo;
    /**
     * True while edit mode is on. Only onEditStatusChange flips it, and onClick pushes the new
     * value to both adapters.
     */
    private boolean isEditStatus;
    private TextView tvProdSelect;
    //选择的行业id和名称
    private String mSelectedIndustryId;
    private String mSelectedIndustryName;
    //选择的产品id和名称
    private String mSelectedProdId;
    private String mSelectedProdName;

    //键：IndustryId，值：FocusIndustryProdItem.Prod 的集合
    private Map<String,List<FocusIndustryProdItem.Prod>> mIndustryProdsMap = new HashMap<>();
    /**
     * Followed industry ids. fillFocusedIndustryBox rebuilds the set on each reload. An id is also
     * removed after its industry is deleted successfully.
     */
    private Set<String> mFocusedIndustryBox = new HashSet<>();

    @Override
    protected void initView() {
        tvIndustrySelect = (TextView) findViewById(R.id.tv_industry_select);
        rvIndustry = (RecyclerView) findViewById(R.id.rv_industry);
        rvProd = (RecyclerView) findViewById(R.id.rv_prod);
        tvShowMarketInfo = (TextView) findViewById(R.id.tv_show_market_info);
        tvProdSelect = (TextView) findViewById(R.id.tv_prod_select);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("发现市场");
        tvRight.setText("编辑");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        tvRight.setTextColor(mContext.getResources().getColor(R.color.blue1995ff));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_find_market;
    }

    @Override
    protected void initData() {
        // initRecyclerView must run before initListener, because the listener setup calls methods
        // on the adapters it creates. The load runs last, so its results land in adapters that are
        // already attached.
        initRecyclerView();
        initListener();
        httpGetFocusIndustryAndProdList();
    }

    private void initListener() {
        tvShowMarketInfo.setOnClickListener(this);
        tvIndustrySelect.setOnClickListener(this);
        tvProdSelect.setOnClickListener(this);
        initIndustryAdapterListener();
        initProdAdapterListener();
    }

    //产品列表
    private void initProdAdapterListener() {
        mMyProdAdapter.setOnOnProdRemoveListener(new MyFocusProdAdapter.OnProdChangeListener() {
            @Override
            public void onProdRemove(String prodId) {
                httpDeleteProdById(prodId);
            }

            @Override
            public void onProdSelectionChanged(FocusIndustryProdItem.Prod prod) {
                // The selection comes from the prod's own flag, so deselecting clears both id and
                // name. The show button then follows whether any product in the visible list is
                // selected.
                if (prod.isSelected()) {
                    mSelectedProdId = prod.getId();
                    mSelectedProdName = prod.getIndustryProductName();
                } else {
                    mSelectedProdId = null;
                    mSelectedProdName = null;
                }
                tvShowMarketInfo.setEnabled(hasProdSelected());
            }
        });
    }

    //行业列表
    private void initIndustryAdapterListener() {
        //行业选择监听
        mMyIndustryAdapter.setOnIndustrySelectedListener(new MyIndustryAdapter.OnIndustrySelectedListener() {
            @Override
            public void onIndustrySelected(String industryId, String industryName) {
                // Stores the industry and copies any product already marked selected in its map
                // entry into the product fields. It then swaps the visible product list to this
                // industry and enables the show button only if that list holds a selected product.
                mSelectedIndustryId = industryId;
                mSelectedIndustryName = industryName;
                updateProdByIndustryId(industryId);
                refreshLocalProdData(industryId);
                tvShowMarketInfo.setEnabled(hasProdSelected());
            }
        });

        //行业删除监听
        mMyIndustryAdapter.setOnIndustryRemoveListener(new MyIndustryAdapter.OnIndustryRemoveListener() {
            @Override
            public void onIndustryRemove(String industryId) {
                httpDeleteIndustryById(industryId);
            }
        });
    }

    /**
     * Scans every product of the industry without stopping at a match, so if several are marked
     * selected, the last one wins.
     */
    private void updateProdByIndustryId(String industryId) {
        List<FocusIndustryProdItem.Prod> prodList = mIndustryProdsMap.get(industryId);
        for (FocusIndustryProdItem.Prod prod : prodList) {
            if (prod.isSelected()) {
                mSelectedProdId = prod.getId();
                mSelectedProdName = prod.getIndustryProductName();
            }
        }
    }

    private void initRecyclerView() {
        mMyIndustryAdapter = new MyIndustryAdapter(mContext, mMyIndustryList);
        rvIndustry.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager
                .HORIZONTAL, false));
        rvIndustry.setAdapter(mMyIndustryAdapter);
        rvIndustry.setItemAnimator(new DefaultItemAnimator());

        mMyProdAdapter = new MyFocusProdAdapter(mContext, mMyProdList);
        rvProd.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false));
        rvProd.setAdapter(mMyProdAdapter);
        rvProd.setItemAnimator(new DefaultItemAnimator());
        rvProd.addItemDecoration(new CommonItemDecoration(0, AppUtils.dp2px(mContext, 10)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_industry_select:
                Intent intent1 = new Intent(mContext, IndustrySelectActivity.class);
                // Hands the followed industry ids to the selection screen under
                // "selectedIndustryIds".
                intent1.putExtra("selectedIndustryIds", convertSetToDotString(mFocusedIndustryBox));
                startActivity(intent1);
                break;

            case R.id.tv_right:
                // The flag flips first; both adapters then get the new value and redraw every row
                // under the new mode.
                onEditStatusChange();
                mMyIndustryAdapter.setEditStatus(isEditStatus);
                mMyIndustryAdapter.notifyDataSetChanged();
                mMyProdAdapter.setEditStatus(isEditStatus);
                mMyProdAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_prod_select:
                // Products are chosen per industry, so the product screen opens only with an
                // industry id. Otherwise a toast asks the user to pick an industry first.
                if (hasSelectedIndustry()) {
                    Intent intent = new Intent(mContext, SelectProdActivity.class);
                    intent.putExtra("industryId", mSelectedIndustryId);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.show(mContext, "请先选择行业");
                }
                break;

            case R.id.tv_show_market_info:
                // Sends the current selection; note that the product name goes under the key
                // "productNames".
                Intent intent2 = new Intent(mContext, MarketInfoActivity.class);
                intent2.putExtra("productNames", mSelectedProdName);
                intent2.putExtra("industryName", mSelectedIndustryName);
                intent2.putExtra("industryId", mSelectedIndustryId);
                intent2.putExtra("selectedProdId", mSelectedProdId);
                mContext.startActivity(intent2);
                break;
        }
    }

    private boolean hasSelectedIndustry() {
        return !TextUtils.isEmpty(mSelectedIndustryId);
    }

    private void onEditStatusChange() {
        if (isEditStatus) {
            tvRight.setText("编辑");
            isEditStatus = false;
            tvProdSelect.setEnabled(true);
            tvIndustrySelect.setEnabled(true);
            // Leaving edit mode always re-enables the two select buttons, but re-enables the show
            // button only if a visible product is still selected. Entering edit mode disables all
            // three.
            if (hasProdSelected()) {
                tvShowMarketInfo.setEnabled(true);
            }
        } else {
            tvRight.setText("退出编辑");
            isEditStatus = true;
            tvProdSelect.setEnabled(false);
            tvIndustrySelect.setEnabled(false);
            tvShowMarketInfo.setEnabled(false);
        }
    }

    /**
     * Checks only the visible product list, not the map, so it reflects the selected industry; an
     * empty list gives false.
     */
    private boolean hasProdSelected() {
        for (FocusIndustryProdItem.Prod prod : mMyProdList) {
            if (prod.isSelected()) {
                return true;
            }
        }
        return false;
    }

    private void httpGetFocusIndustryAndProdList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        FocusIndustryProdReq req = new FocusIndustryProdReq();
        // The owner id comes from stored preferences under "customer_user_id"; both delete
        // requests use the same key.
        req.setOwnerId(SPUtils.get("customer_user_id"));
        requestService.getFocusIndustryAndProdList(req).enqueue(new MyCallback<Result<List<FocusIndustryProdItem>>>(this) {
            @Override
            protected void onSuccess(Result<List<FocusIndustryProdItem>> result) {
                if (result == null) {
                    return;
                }
                onHttpGetFocusIndustryAndProdListSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int errorCode) {
                ToastUtils.show(FindMarketActivity.this.mContext, message);
            }
        });
    }

    /**
     * Order matters here. The map is rebuilt first so that refreshLocalProdData at the end reads
     * fresh product lists. The product list is emptied, the industry list replaced, and the
     * selection re-marked on the new items. Example: after an industry is deleted,
     * mSelectedIndustryId is null, so refreshLocalProdData returns at once and the product row
     * stays empty, as clearMyProdList left it.
     */
    private void onHttpGetFocusIndustryAndProdListSuccess(List<FocusIndustryProdItem> dataList) {
        fillFocusedIndustryBox(dataList);
        clearMyProdList();
        clearMyIndustryList(dataList);
        echoIndustryItemSelection();
        refreshLocalProdData(mSelectedIndustryId);
    }

    //回显当前选中的行业
    private void echoIndustryItemSelection() {
        // The server items are new objects, so the selected flag from the previous load is gone.
        // This re-marks the first item whose industry code equals the remembered id, then stops.
        for (FocusIndustryProdItem item : mMyIndustryList) {
            if (TextUtils.equals(item.getIndustryCode(), mSelectedIndustryId)) {
                item.setSelected(true);
                mMyIndustryAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The map and mFocusedIndustryBox are both cleared on each load.
     */
    private void fillFocusedIndustryBox(List<FocusIndustryProdItem> dataList) {
        mIndustryProdsMap.clear();
        mFocusedIndustryBox.clear();
        // Each industry code becomes a map key holding its product list, plus an entry in the id
        // set. For a repeated code, the map keeps the last item's products and the set holds the
        // code once.
        for (FocusIndustryProdItem item : dataList) {
            String industryId = item.getIndustryCode();
            List<FocusIndustryProdItem.Prod> prods = item.getProductList();
            mIndustryProdsMap.put(industryId, prods);
            mFocusedIndustryBox.add(industryId);
        }
    }

    //清空产品信息
    private void clearMyProdList() {
        mMyProdList.clear();
        mMyProdAdapter.notifyDataSetChanged();
    }

    //初始化行业信息
    private void clearMyIndustryList(List<FocusIndustryProdItem> dataList) {
        // Despite the method name, this replaces the industry list's content with dataList in
        // place, keeping the list object the adapter holds.
        mMyIndustryList.clear();
        mMyIndustryList.addAll(dataList);
        mMyIndustryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(String event) {
        // Reloads only for this exact string and ignores other string events;
        // httpDeleteIndustryById posts the same string after a deletion.
        if ("event_refresh_market_main".equals(event)) {
            httpGetFocusIndustryAndProdList();
        }
    }

    private void httpDeleteIndustryById(final String industryId) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        DeleteIndustryReq req = new DeleteIndustryReq();
        req.setIndustryCode(industryId);
        req.setOwnerId(SPUtils.get("customer_user_id"));
        requestService.deleteIndustryById(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(FindMarketActivity.this.mContext, "删除成功");
                // The deleted id leaves the set and the selection is dropped before the refresh
                // event is posted. The reload that follows therefore finds no selected industry to
                // restore.
                mFocusedIndustryBox.remove(industryId);
                mSelectedIndustryId = null;
                EventBus.getDefault().post("event_refresh_market_main");
            }

            @Override
            protected void onFail(String message, int errorCode) {
                ToastUtils.show(FindMarketActivity.this.mContext, message);
            }
        });
    }

    private void httpDeleteProdById(final String prodId) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        DelMarketReq req = new DelMarketReq();
        // Pairs the product with the currently selected industry, whose products are the ones
        // shown in the list.
        req.setIndustryCode(mSelectedIndustryId);
        req.setIndustryProductCode(prodId);
        req.setOwnerId(SPUtils.get("customer_user_id"));
        requestService.removeProduct(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(FindMarketActivity.this.mContext, "删除成功");
                // Updates the local map and rebuilds the visible list from it, so a product
                // deletion needs no reload from the server.
                removeProdIdFromMap(prodId,mSelectedIndustryId);
                refreshLocalProdData(mSelectedIndustryId);
            }
            @Override
            protected void onFail(String message, int errorCode) {
                ToastUtils.show(FindMarketActivity.this.mContext, message);
            }
        });
    }

    /**
     * The second parameter shadows the field of the same name; the only caller passes the selected
     * industry id. Only the first product with a matching id is removed.
     */
    private void removeProdIdFromMap(String prodId, String mSelectedIndustryId) {
        List<FocusIndustryProdItem.Prod> prods = mIndustryProdsMap.get(mSelectedIndustryId);
        for (FocusIndustryProdItem.Prod prod : prods) {
            if (TextUtils.equals(prod.getId(),prodId)){
                // The break right after remove matters: continuing a for-each loop over a list
                // just changed through remove can throw ConcurrentModificationException.
                prods.remove(prod);
                break;
            }
        }
    }

    /**
     * A null id leaves the visible list untouched, while an id with no map entry empties it.
     * Products are copied into mMyProdList, so the map keeps its own list for later deletions.
     */
    private void refreshLocalProdData(String industryId) {
        if (industryId == null) {
            return;
        }
        List<FocusIndustryProdItem.Prod> prods = mIndustryProdsMap.get(industryId);
        mMyProdList.clear();
        if (prods != null) {
            mMyProdList.addAll(prods);
        }
        mMyProdAdapter.notifyDataSetChanged();
    }
}
