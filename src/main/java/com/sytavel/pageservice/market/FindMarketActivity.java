/*
 * Lists the user's followed industries horizontally and, beneath them, the followed products of
 * the selected industry. One product can be picked to open market info, or, in edit mode,
 * industries and products can be unfollowed. One server load fills mIndustryProdsMap and the
 * industry list, and picking an industry copies its cached products into the displayed list. A
 * deleted product is dropped from the cache and redrawn locally, while a deleted industry posts
 * "event_refresh_market_main", which reloads everything; IndustrySelectActivity posts the same
 * event after saving. The selected industry and product fields survive reloads and feed the market
 * info screen.
 */
package com.sytavel.pageservice.market;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DelMarketReq;
import com.sytavel.http.bean.request.DeleteIndustryReq;
import com.sytavel.http.bean.request.FocusIndustryProdReq;
import com.sytavel.http.bean.response.FocusIndustryProdItem;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.market.adapter.MyFocusProdAdapter;
import com.sytavel.pageservice.market.adapter.MyIndustryAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现市场:顶部选行业,第二栏选产品,下面信息
 */
public class FindMarketActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvIndustry;
    private MyIndustryAdapter mMyIndustryAdapter;
    /**
     * Backing list of the industry adapter; its contents are replaced in place with the server
     * items on each load.
     */
    private List<FocusIndustryProdItem> mMyIndustryList = new ArrayList<>();
    /**
     * Backing list of the product adapter, holding only the products of the selected industry; its
     * Prod objects are the same instances as in mIndustryProdsMap, so a selection flag set on one
     * is seen through the other.
     */
    private List<FocusIndustryProdItem.Prod> mMyProdList = new ArrayList<>();
    private MyFocusProdAdapter mMyProdAdapter;
    private RecyclerView rvProd;
    /**
     * Cache from industry code to that industry's product list as returned by the server; products
     * are shown from here without another request, and product deletions edit these lists
     * directly.
     */
    private Map<String, List<FocusIndustryProdItem.Prod>> mIndustryProdsMap = new HashMap<>();
    private TextView tvShowMarketInfo;
    private TextView tvIndustrySelect;
    private TextView tvProdSelect;
    private Set<String> mFocusedIndustryBox = new HashSet<>();   //记录我关注了哪些行业，方便在选择新的行业时，给老用户做个回显
    /**
     * Code of the industry picked in the top list, null before any pick and after an industry is
     * deleted; it is the key into mIndustryProdsMap and is matched again against the list after
     * each reload.
     */
    private String mSelectedIndustryId;
    private String mSelectedIndustryName;
    /**
     * Id and name of the chosen product, sent to MarketInfoActivity; the product adapter's
     * selection callback sets and clears them.
     */
    private String mSelectedProdId;
    private String mSelectedProdName;
    /**
     * True while in edit mode; both adapters receive it through setEditStatus whenever it toggles.
     */
    private boolean isEditStatus;

    @Override
    protected int getContentView() {
        return R.layout.activity_find_market;
    }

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
    protected void initData() {
        // The adapters must exist before initListener attaches callbacks to them, and before the
        // first response fills their lists.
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

    private void initProdAdapterListener() {
        mMyProdAdapter.setOnOnProdRemoveListener(new MyFocusProdAdapter.OnProdChangeListener() {
            @Override
            public void onProdRemove(String prodId) {
                httpDeleteProdById(prodId);
            }

            @Override
            public void onProdSelectionChanged(FocusIndustryProdItem.Prod prod) {

                // The flag is read after the adapter has changed it, so the callback mirrors the
                // new state: selected stores id and name, deselected clears both.
                if (prod.isSelected()) {
                    mSelectedProdId = prod.getId();
                    mSelectedProdName = prod.getIndustryProductName();
                } else {
                    mSelectedProdId = null;
                    mSelectedProdName = null;
                }
                // Market info is enabled only while some product in the displayed list is flagged
                // selected.
                tvShowMarketInfo.setEnabled(hasProdSelected());
            }
        });
    }

    private void initIndustryAdapterListener() {
        mMyIndustryAdapter.setOnIndustrySelectedListener(new MyIndustryAdapter.OnIndustrySelectedListener() {
            @Override
            public void onIndustrySelected(String industryId, String industryName) {
                mSelectedIndustryId = industryId;
                mSelectedIndustryName = industryName;

                // Order matters: the selected product is recovered from the new industry's cached
                // list before refreshLocalProdData replaces the displayed products, and the button
                // state is computed last from that refreshed list.
                updateProdByIndustryId(industryId);
                refreshLocalProdData(industryId);
                tvShowMarketInfo.setEnabled(hasProdSelected());
            }
        });
        mMyIndustryAdapter.setOnIndustryRemoveListener(new MyIndustryAdapter.OnIndustryRemoveListener() {
            @Override
            public void onIndustryRemove(String industryId) {
                httpDeleteIndustryById(industryId);
            }
        });
    }

    /**
     * Walks the industry's cached products and copies the id and name of every flagged one into
     * the selection fields, so the last flagged product in list order wins; unflagged products
     * leave the fields untouched.
     */
    private void updateProdByIndustryId(String industryId) {
        List<FocusIndustryProdItem.Prod> prods = mIndustryProdsMap.get(industryId);
        for (FocusIndustryProdItem.Prod prod : prods) {
            if (prod.isSelected()) {
                mSelectedProdId = prod.getId();
                mSelectedProdName = prod.getIndustryProductName();
            }
        }
    }

    private void initRecyclerView() {
        mMyIndustryAdapter = new MyIndustryAdapter(mContext, mMyIndustryList);
        rvIndustry.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvIndustry.setAdapter(mMyIndustryAdapter);
        rvIndustry.setItemAnimator(new DefaultItemAnimator());


        mMyProdAdapter = new MyFocusProdAdapter(mContext, mMyProdList);
        rvProd.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvProd.setAdapter(mMyProdAdapter);
        rvProd.setItemAnimator(new DefaultItemAnimator());
        // Adds 10dp spacing between product items through CommonItemDecoration.
        rvProd.addItemDecoration(new CommonItemDecoration(0, AppUtils.dp2px(mContext, 10.0F)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_industry_select:
                //把已关注的行业传给选择行业页，用于回显
                Intent intent = new Intent(mContext, IndustrySelectActivity.class);
                // IndustrySelectActivity splits this extra on commas to rebuild its set of already
                // followed codes.
                intent.putExtra("selectedIndustryIds",convertSetToDotString(mFocusedIndustryBox));
                startActivity(intent);
                break;
            case R.id.tv_prod_select:
                // Products can only be chosen for a known industry, because SelectProdActivity
                // receives its code as "industryId".
                if(hasSelectedIndustry()){
                    Intent intent1=new Intent(mContext,SelectProdActivity.class);
                    intent1.putExtra("industryId",mSelectedIndustryId);
                    mContext.startActivity(intent1);
                }else{
                    ToastUtils.show(mContext,"请先选择行业");
                }
                break;
            case R.id.tv_right:
                // Toggled first so both adapters receive the new edit flag before they redraw.
                onEditStatusChange();
                mMyIndustryAdapter.setEditStatus(isEditStatus);
                mMyIndustryAdapter.notifyDataSetChanged();
                mMyProdAdapter.setEditStatus(isEditStatus);
                mMyProdAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_show_market_info:
                Intent intent2=new Intent(mContext,MarketInfoActivity.class);
                // Only the single selected product name is sent, under the key "productNames".
                intent2.putExtra("productNames",mSelectedProdName);
                intent2.putExtra("industryName",mSelectedIndustryName);
                intent2.putExtra("industryId",mSelectedIndustryId);
                intent2.putExtra("selectedProdId",mSelectedProdId);
                mContext.startActivity(intent2);
                break;
        }
    }

    private boolean hasSelectedIndustry() {
        return !TextUtils.isEmpty(mSelectedIndustryId);
    }

    private void onEditStatusChange() {
        // Leaving edit mode re-enables both selection entries but turns market info on only when a
        // product is still selected. Entering edit mode disables all three, so no navigation
        // starts while items can be removed.
        if (isEditStatus) {
            tvRight.setText("编辑");
            isEditStatus = false;
            tvProdSelect.setEnabled(true);
            tvIndustrySelect.setEnabled(true);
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
     * Checks the displayed list only, so a product flagged in another industry's cached list does
     * not count.
     */
    private boolean hasProdSelected() {
        for (FocusIndustryProdItem.Prod prod : mMyProdList) {
            if (prod.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取用户关注的所有行业，和关注的行业所对应的所有产品
     */
    private void httpGetFocusIndustryAndProdList() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        FocusIndustryProdReq req = new FocusIndustryProdReq();
        // The owner id comes from the "park_user_id" preference, the same key every request in
        // this screen uses.
        req.setOwnerId(SPUtils.get("park_user_id"));
        service.getFocusIndustryAndProdList(req).enqueue(new MyCallback<Result<List<FocusIndustryProdItem>>>(this) {
            @Override
            protected void onSuccess(Result<List<FocusIndustryProdItem>> resp) {
                // A null result leaves the current lists and selections as they are; a failure
                // only shows the message.
                if (resp == null) {
                    return;
                }
                onHttpGetFocusIndustryAndProdListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 用返回的关注行业及其产品填充mIndustryProdsMap和mMyIndustryList，
     * 回显已选中的行业，并刷新该行业下的产品列表
     */
    private void onHttpGetFocusIndustryAndProdListSuccess(List<FocusIndustryProdItem> data) {
        // Must run first: refreshLocalProdData reads the map filled here. The map and
        // mFocusedIndustryBox are both cleared and refilled on each load. A later item with a
        // duplicate code overwrites the earlier product list.
        fillFocusedIndustryBox(data); //往行业框里填充我关注点的行业，方便我对行业进行编辑操作,以及它对应的产品集合
        // Products are cleared before the industries are refilled. If the remembered industry is
        // absent from the new data, refreshLocalProdData finds no map entry and the product list
        // stays empty.
        clearMyProdList();
        clearMyIndustryList(data);
        echoIndustryItemSelection();
        refreshLocalProdData(mSelectedIndustryId);

    }

    private void echoIndustryItemSelection() {

        // Marks the remembered industry again in the freshly loaded items by matching the industry
        // code, stopping at the first match. Example: after an industry is deleted,
        // mSelectedIndustryId is null, so no item with a non-null code matches;
        // refreshLocalProdData then returns at once and the products stay empty.
        for (FocusIndustryProdItem myIndustry : mMyIndustryList) {
            if (TextUtils.equals(myIndustry.getIndustryCode(),mSelectedIndustryId)) {
                myIndustry.setSelected(true);
                mMyIndustryAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    private void fillFocusedIndustryBox(List<FocusIndustryProdItem> data) {

        mIndustryProdsMap.clear();
        mFocusedIndustryBox.clear();
        // Each item adds its code to both the map and mFocusedIndustryBox, so after the loop the
        // set equals the map's key set.
        for (FocusIndustryProdItem industryProd : data) {
            String id = industryProd.getIndustryCode();
            List<FocusIndustryProdItem.Prod> prodList = industryProd.getProductList();
            mIndustryProdsMap.put(id, prodList);
            mFocusedIndustryBox.add(id);
        }

    }

    private void clearMyProdList() {
        mMyProdList.clear();
        mMyProdAdapter.notifyDataSetChanged();

    }

    /**
     * The list instance handed to the adapter in initRecyclerView is cleared and refilled, never
     * replaced.
     */
    private void clearMyIndustryList(List<FocusIndustryProdItem> data) {
        mMyIndustryList.clear();
        mMyIndustryList.addAll(data);
        mMyIndustryAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads when the refresh string is posted; EventBus calls this on the main thread, so the
     * lists and adapters can be touched directly.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String flag) {
        if ("event_refresh_market_main".equals(flag)) {
            httpGetFocusIndustryAndProdList();
        }
    }

    private void httpDeleteIndustryById(final String industryId) {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        DeleteIndustryReq req = new DeleteIndustryReq();
        req.setIndustryCode(industryId);
        req.setOwnerId(SPUtils.get("park_user_id"));
        service.deleteIndustryById(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext,"删除成功");
                // Clearing the selected industry before the reload means no industry is marked
                // selected and no products are shown afterwards; the reload itself is left to the
                // posted event, handled by onEventMainThread.
                mFocusedIndustryBox.remove(industryId);
                mSelectedIndustryId = null;
                EventBus.getDefault().post("event_refresh_market_main");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });

    }

    private void httpDeleteProdById(final String prodId) {

        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        DelMarketReq req = new DelMarketReq();
        // The product is deleted under the code of the currently selected industry.
        req.setIndustryCode(mSelectedIndustryId);
        req.setIndustryProductCode(prodId);
        req.setOwnerId(SPUtils.get("park_user_id"));
        service.removeProduct(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext,"删除成功");
                // The success handler reads mSelectedIndustryId again to find the cached list,
                // then copies that list into the displayed one, so no reload request is needed.
                removeProdIdFromMap(prodId, mSelectedIndustryId);
                refreshLocalProdData(mSelectedIndustryId);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Removes the first product with a matching id from the given industry's cached list; breaking
     * right after remove stops the for-each before it advances over the changed list, which would
     * otherwise throw ConcurrentModificationException.
     */
    private void removeProdIdFromMap(String prodId, String currentId) {
        List<FocusIndustryProdItem.Prod> prods = mIndustryProdsMap.get(currentId);
        for (FocusIndustryProdItem.Prod prod : prods) {
            if (TextUtils.equals(prod.getId(), prodId)) {
                prods.remove(prod);
                break;
            }
        }
    }

    private void refreshLocalProdData(String currentId) {

        // Null means no industry is selected; returning here leaves the displayed products
        // untouched.
        if(currentId==null){
            return;
        }
        List<FocusIndustryProdItem.Prod> prods = mIndustryProdsMap.get(currentId);
        mMyProdList.clear();
        // A code missing from the map empties the displayed products instead of keeping the
        // previous industry's items.
        if (prods != null) {
            mMyProdList.addAll(prods);
        }
        mMyProdAdapter.notifyDataSetChanged();
    }
}
