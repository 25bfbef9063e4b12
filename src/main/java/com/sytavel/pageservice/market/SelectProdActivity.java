/*
 * Lets the user pick up to five product chains to follow for an industry. The limit counts
 * products the server already marks as chosen together with new picks. One request loads the
 * industry's products and flattens four groups into a single list. New picks are tracked twice: by
 * each item's userSelected flag and by their ids in mProdIdIncrementBox. Save joins the codes of
 * every chosen or newly selected item and sends them. On success it posts a refresh event on
 * EventBus and closes the screen.
 */
package com.sytavel.pageservice.market;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MarketProdReq;
import com.sytavel.http.bean.request.SaveMarketProdFocusReq;
import com.sytavel.http.bean.response.MarketProdResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.market.adapter.SelectProdAdapter;
import com.sytavel.pageservice.market.bean.MarketProdItem;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择产品链界面
 *
 */
public class SelectProdActivity extends BaseRecyclerViewActivity<MarketProdItem> {

    /**
     * An item whose choose field equals this value is already followed. It counts against
     * MAX_COUNT and is always included when saving.
     */
    public static final String HAS_CHOOSED = "1";
    private String mIndustryId;
    private String mIndustryName;
    private final int MAX_COUNT = 5;
    /**
     * Holds the ids of items picked in this session, kept in step with their userSelected flags.
     * It is emptied on every successful load.
     */
    private Set<String> mProdIdIncrementBox = new HashSet<>();//一次最多可选择五个
    private int position;

    @Override
    protected void initTitle() {
        tvTitle.setText("选择产品链");
        tvRight.setText("保存");
        tvRight.setTextColor(mContext.getResources().getColor(R.color.text666));
        tvRight.setVisibility(View.VISIBLE);
        // getSelectedProdIds returns null when there is no list and "" when nothing is chosen.
        // TextUtils.isEmpty catches both, so no save request is sent in either case.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(getSelectedProdIds())) {
                    ToastUtils.show(mContext, "请选择产品");
                } else {
                    httpSaveMarketFocus();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mIndustryId = getIntent().getStringExtra("industryId");
        mIndustryName = getIntent().getStringExtra("industryName");
        position = getIntent().getIntExtra("position",0);

        initListener();
        httpGetAllProductByIndustryCode();
    }


    /**
     * A tap toggles the item. Items already selected are removed, and all others go through the
     * limit check in addIntoBox.
     */
    private void initListener() {
        ((SelectProdAdapter) mAdapter).setOnItemClickListener(new SelectProdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MarketProdItem item) {
                if (item.isUserSelected()) {
                    removeFromBox(item);
                } else {
                    addIntoBox(item);
                }
            }
        });
    }

    /**
     * Removing an id that is not in the set does nothing, so the method is safe to repeat.
     */
    private void removeFromBox(MarketProdItem item) {
        item.setUserSelected(false);
        mProdIdIncrementBox.remove(item.getProdId());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * When the box is full, neither the flag nor the set changes. The adapter is refreshed in both
     * branches.
     */
    private void addIntoBox(MarketProdItem item) {
        if (boxIsFull()) {
            ToastUtils.show(mContext, "最多只能选择" + MAX_COUNT + "个");
        } else {
            mProdIdIncrementBox.add(item.getProdId());
            item.setUserSelected(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Worked example: 3 chosen items plus 2 new picks gives 5 >= 5, so the box is full. 3 chosen
     * plus 1 pick gives 4, so one more pick is allowed. Each call scans the whole list through
     * getChoosedCount.
     */
    private boolean boxIsFull() {
        if (MAX_COUNT == getChoosedCount()) {
            return true;
        } else {
            return mProdIdIncrementBox.size() + getChoosedCount() >= MAX_COUNT;
        }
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
     * Left empty, so scrolling to the end requests no further pages.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * A reload runs the same full request that initData starts.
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
     * The owner id comes from SPUtils under "park_user_id", and the industry code comes from the
     * Intent.
     */
    private void httpGetAllProductByIndustryCode() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        MarketProdReq req = new MarketProdReq();
        req.setIndustryCode(mIndustryId);
        req.setPageIndex(mPageIndex);
        req.setPageIndex(9999);
        req.setOwnerId(SPUtils.get("park_user_id"));

        service.getAllProductByIndustryCode(req).enqueue(new MyCallback<Result<MarketProdResp>>(this) {
            @Override
            protected void onSuccess(Result<MarketProdResp> resp) {
                // The refresh spinner and the loading flag are reset on success and on failure
                // alike.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);

                // A null result only shows the empty view. The current list is left as it is.
                if (resp == null) {
                    vEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                vEmpty.setVisibility(View.GONE);

                // Picks made before the reload stop counting toward the limit.
                mProdIdIncrementBox.clear();

                List<MarketProdItem> data = convertData(resp.getData());
                onHttpRequestListSuccess(data);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private int getChoosedCount() {
        int result = 0;
        for (MarketProdItem item : mList) {
            if (hasChoosed(item)) {
                result++;
            }
        }
        return result;
    }

    private int getUserSelectedCount() {
        int result = 0;
        for (MarketProdItem item : mList) {
            if (item.isUserSelected()) {
                result++;
            }
        }
        return result;
    }

    /**
     * equals is called on the constant, so an item with a null choose value counts as not chosen.
     */
    private boolean hasChoosed(MarketProdItem item) {
        return HAS_CHOOSED.equals(item.getChoose());
    }

    /**
     * Builds the list in a fixed order of groups: getDown items get relationStatus 2, getMid items
     * 1, getUp items 0 and getNo items -1. Each group keeps its own order. Worked example: 2 down
     * items and 1 mid item fill positions 0 and 1 with status 2 and position 2 with status 1. The
     * same id is used as both the category code and prodId.
     */
    private List<MarketProdItem> convertData(MarketProdResp marketProd) {
        List<MarketProdItem> list = new ArrayList<>();

        for (MarketProdResp.Down up : marketProd.getDown()) {
            MarketProdItem item = new MarketProdItem();
            item.setChoose(up.getIsChoose());
            item.setProductCategoryCode(up.getId());
            item.setProductCategoryName(up.getIndustryProductName());
            item.setRelationStatus(2);
            item.setProdId(up.getId());
            list.add(item);
        }
        for (MarketProdResp.Mid mid : marketProd.getMid()) {
            MarketProdItem item = new MarketProdItem();
            item.setChoose(mid.getIsChoose());
            item.setProductCategoryCode(mid.getId());
            item.setProductCategoryName(mid.getIndustryProductName());
            item.setRelationStatus(1);
            item.setProdId(mid.getId());
            list.add(item);
        }
        for (MarketProdResp.Up down : marketProd.getUp()) {
            MarketProdItem item = new MarketProdItem();
            item.setChoose(down.getIsChoose());
            item.setProductCategoryCode(down.getId());
            item.setProductCategoryName(down.getIndustryProductName());
            item.setRelationStatus(0);
            item.setProdId(down.getId());
            list.add(item);
        }
        for (MarketProdResp.No no : marketProd.getNo()) {
            MarketProdItem item = new MarketProdItem();
            item.setChoose(no.getIsChoose());
            item.setProductCategoryCode(no.getId());
            item.setProductCategoryName(no.getIndustryProductName());
            item.setRelationStatus(-1);
            item.setProdId(no.getId());
            list.add(item);
        }


        return list;
    }

    /**
     * Worked example: chosen codes A and B produce "A,B,", and the trailing comma is then dropped
     * to give "A,B".
     */
    private String getSelectedProdIds() {
        if (mList == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (MarketProdItem item : mList) {
            if (HAS_CHOOSED.equals(item.getChoose()) || item.isUserSelected()) {
                sb.append(item.getProductCategoryCode());
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * The code list is rebuilt from the current items at send time, so it always matches what the
     * adapter shows.
     */
    private void httpSaveMarketFocus() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        SaveMarketProdFocusReq req = new SaveMarketProdFocusReq();
        req.setOwnerId(SPUtils.get("park_user_id"));
        req.setIndustryCode(mIndustryId);
        req.setIndustryProductCode(getSelectedProdIds());

        service.saveMarketProdFocus(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // A null result leaves the screen open and shows nothing to the user.
                if (resp == null) {
                    return;
                }
                //刷新市场信息
                EventBus.getDefault().post("event_refresh_market_main");
                ToastUtils.show(mContext, "关注成功");
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_prod_chain;
    }
}
