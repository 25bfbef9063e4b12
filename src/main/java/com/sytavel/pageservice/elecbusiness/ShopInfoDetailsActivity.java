/*
 * Shows one seller's shop header and a two-column grid of that seller's goods, and lets the user
 * re-sort the goods and follow or unfollow the shop. initData reads the seller id from the intent,
 * sets the default sort, wires the click listeners, then starts two independent requests: shop
 * info fills the header and follow state, and the goods list is handed to the base class through
 * onHttpRequestListSuccess. Sort clicks change mSort and call the base class's onRefresh. The
 * follow state lives in the selected flags of rlConcern and tvConcern, and the click handler reads
 * rlConcern's flag to choose between adding and cancelling.
 */
package com.sytavel.pageservice.elecbusiness;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AddConcernReq;
import com.sytavel.http.bean.request.CancelConcernReq;
import com.sytavel.http.bean.request.GoodsBySellerReq;
import com.sytavel.http.bean.request.ShopInfoReq;
import com.sytavel.http.bean.response.GoodsBySellerResp;
import com.sytavel.http.bean.response.ShopInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.adapter.SellerGoodsAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺详情
 */
public class ShopInfoDetailsActivity extends BaseRecyclerViewActivity implements View.OnClickListener {

    private ImageView ivLogo;
    private LinearLayout llSortPrice;
    private LinearLayout llSortSellNum;
    private TextView tvConcern;
    private RelativeLayout rlConcern;
    private TextView tvInfo;
    private TextView tvShopName;
    private TextView tvSortSellNum;
    private TextView tvSortPrice;

    /**
     * These header values are cached from the shop info response so they can be forwarded to
     * CompanyIntroduceActivity; each stays null until that response arrives.
     */
    private String mShopName;
    private String mLogoUrl;
    private String mSellerId;
    private String mIntroduce;

    /**
     * The sort code sent with every goods request, always one of the four constants below once
     * initSort has run.
     */
    private String mSort;

    /**
     * Final fields with literal initializers are constant expressions, which the string switch
     * cases in the direction methods require; the values are sent unchanged through req.setSort.
     */
    private final String PRICE_ASC = "1";  //价格升序
    private final String PRICE_DESC = "2";  //价格降序
    private final String SALER_NUM_ASC = "3";  //数量升序
    private final String SALER_NUM_DESC = "4";  //数量降序

    /**
     * Set from the shop info response; the follow click and the intent extra read the views'
     * selected flags rather than this field.
     */
    private boolean mIsConcerned;

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_info_details;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new SellerGoodsAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Spacing of 10dp in both directions, converted to pixels for the current screen density.
        return new CommonItemDecoration(AppUtils.dp2px(mContext, 10), AppUtils.dp2px(mContext, 10));
    }

    @Override
    protected void httpRequest() {
        // Base-class loading hook; it reuses the current mSort together with the base paging
        // fields.
        httpGetProductListBySellerId();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two goods per row.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected void initView() {
        super.initView();
        tvShopName = findViewById(R.id.tv_shop_name);
        ivLogo = findViewById(R.id.iv_logo);
        tvInfo = findViewById(R.id.tv_info);
        llSortSellNum = findViewById(R.id.ll_sort_sell_num);
        llSortPrice = findViewById(R.id.ll_sort_price);
        tvConcern = findViewById(R.id.tv_concern);
        rlConcern = findViewById(R.id.rl_concern);
        tvSortSellNum = findViewById(R.id.tv_sort_sell_num);
        tvSortPrice = findViewById(R.id.tv_sort_price);
    }

    private void initSort() {
        // Sales descending with a down arrow is the default; it must be set before the first goods
        // request because mSort is sent as-is.
        mSort = SALER_NUM_DESC;
        tvSortSellNum.setSelected(true);
        tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
    }

    private void initListener() {
        tvShopName.setOnClickListener(this);
        ivLogo.setOnClickListener(this);
        tvInfo.setOnClickListener(this);
        llSortSellNum.setOnClickListener(this);
        llSortPrice.setOnClickListener(this);
        rlConcern.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The seller id comes from the "id" extra; if it is absent it is null and is still sent in
        // every request.
        mSellerId = getIntent().getStringExtra("id");

        // The view shows "not followed" until the shop info response sets the real state.
        tvConcern.setSelected(false);
        rlConcern.setSelected(false);
        // initSort runs before the first goods request, so the first page is fetched with sort
        // "4".
        initSort();
        initListener();

        // The two requests run concurrently, and neither waits for the other.
        httpGetShopInfoById();
        httpGetProductListBySellerId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Logo and intro clicks open the introduction page with the cached header fields;
            // these are null if shop info has not returned yet, and the follow flag is read from
            // tvConcern.
            case R.id.iv_logo:
            case R.id.tv_info:
                Intent intent = new Intent(mContext, CompanyIntroduceActivity.class);
                intent.putExtra("introduce", mIntroduce);
                intent.putExtra("shopName", mShopName);
                intent.putExtra("logoUrl", mLogoUrl);
                intent.putExtra("isConcerned", tvConcern.isSelected());
                intent.putExtra("sellerId", mSellerId);
                startActivity(intent);
                break;
            case R.id.ll_sort_price:
                // Clicking the active column flips its direction, e.g. price at "2" (down arrow)
                // becomes "1" (up arrow); clicking the inactive column selects it, starts at
                // descending and resets the other arrow.
                if (tvSortPrice.isSelected()) {
                    changePriceSortDirection();
                } else {
                    tvSortSellNum.setSelected(false);
                    tvSortPrice.setSelected(true);
                    mSort = PRICE_DESC;
                    tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_default), null);
                    tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
                }
                // The list is refreshed after every sort click, including a direction flip.
                onSortChange();
                break;
            case R.id.ll_sort_sell_num:
                if (tvSortSellNum.isSelected()) {
                    changeSellNumSortDirection();
                } else {
                    tvSortSellNum.setSelected(true);
                    tvSortPrice.setSelected(false);
                    mSort = SALER_NUM_DESC;
                    tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_default), null);
                    tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
                }
                onSortChange();
                break;
            case R.id.rl_concern:
                // A selected rlConcern means the shop is currently followed, so the click cancels
                // the follow; otherwise it adds one.
                if (rlConcern.isSelected()) {
                    httpCancelElecBizConcern();
                } else {
                    httpAddElecBizConcern();
                }
                break;
            case R.id.tv_shop_name:
                // Tapping the shop name closes the page.
                finish();
                break;
        }
    }

    private void changePriceSortDirection() {
        // Guard only; initSort has already set mSort before any click can arrive.
        if (mSort == null) return;
        // If mSort holds a sales code, neither case matches and nothing changes.
        switch (mSort) {
            case PRICE_ASC:
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
                mSort = PRICE_DESC;
                break;
            case PRICE_DESC:
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_up), null);
                mSort = PRICE_ASC;
                break;
        }
    }

    private void onSortChange() {
        // Delegates to the base class refresh, which handles the paging reset and the reload.
        onRefresh();
    }


    /**
     * Mirrors changePriceSortDirection for sales codes "3" and "4".
     */
    private void changeSellNumSortDirection() {
        if (mSort == null) return;
        switch (mSort) {
            case SALER_NUM_ASC:
                tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
                mSort = SALER_NUM_DESC;
                break;
            case SALER_NUM_DESC:
                tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_up), null);
                mSort = SALER_NUM_ASC;
                break;
        }
    }

    private void httpGetProductListBySellerId() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        GoodsBySellerReq req = new GoodsBySellerReq();
        // The logged-in user id is read from preferences under "park_user_id".
        req.setPerId(SPUtils.get("park_user_id"));
        req.setSellerId(mSellerId);
        // mPageIndex and mPageSize belong to the base class's paging.
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setSort(mSort);

        requestService.getProductListBySellerId(req).enqueue(new MyCallback<Result<GoodsBySellerResp>>(mContext) {
            @Override
            protected void onSuccess(Result<GoodsBySellerResp> resp) {
                // The spinner and the loading flag are cleared on both success and failure, so a
                // later pull or scroll load can start again.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // A null result or null data leaves the current list unchanged.
                if (resp == null || resp.getData() == null) return;
                // Only the inner list, data.getData(), is passed to the base handler.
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

    /**
     * Fetches the header data for the seller, sending the same user id and seller id as the goods
     * request.
     */
    private void httpGetShopInfoById() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        ShopInfoReq req = new ShopInfoReq();
        req.setPerId(SPUtils.get("park_user_id"));
        req.setSellerId(mSellerId);

        requestService.getShopInfoById(req).enqueue(new MyCallback<Result<ShopInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ShopInfoResp> resp) {
                // A null result or null data leaves the header and the follow state as they are.
                if (resp == null || resp.getData() == null) return;
                onHttpGetShopInfoByIdSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetShopInfoByIdSuccess(ShopInfoResp resp) {

        mShopName = resp.getName();
        mLogoUrl = resp.getLogoImgUrl();
        mIntroduce = resp.getIntroduce();
        // The field treats only "1" as following.
        mIsConcerned = "1".equals(resp.getIsAttention());

        tvShopName.setText(resp.getName());
        ImageUtils.displayImage(resp.getLogoImgUrl(), ivLogo, ImageUtils.getDefaultPic());
        tvInfo.setText(resp.getIntroduce());
        // The views treat only "0" as not followed; any other value, null included, is shown as
        // followed.
        if ("0".equals(resp.getIsAttention())) {
            tvConcern.setText("关注");
            tvConcern.setSelected(false);
            rlConcern.setSelected(false);
        } else {
            tvConcern.setText("已关注");
            tvConcern.setSelected(true);
            rlConcern.setSelected(true);
        }
    }

    /**
     * Unfollows the shop using the seller id as the attention id.
     */
    private void httpCancelElecBizConcern() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        CancelConcernReq req = new CancelConcernReq();
        req.setAttentionId(mSellerId);
        req.setLoginId(SPUtils.get("park_user_id"));

        requestService.cancelElecBizConcern(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // On success the views are updated locally without fetching shop info again.
                ToastUtils.show(mContext, "取消关注成功");
                tvConcern.setText("关注");
                rlConcern.setSelected(false);
                tvConcern.setSelected(false);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    // 添加商城关注
    private void httpAddElecBizConcern() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        AddConcernReq req = new AddConcernReq();
        req.setAttentionId(mSellerId);
        req.setType("0");
        req.setLoginId(SPUtils.get("park_user_id"));

        requestService.addElecBizConcern(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // Success sets the followed state in the views directly; a failure only shows the
                // server message and leaves the views unchanged.
                ToastUtils.show(mContext, "关注成功");
                tvConcern.setText("已关注");
                rlConcern.setSelected(true);
                tvConcern.setSelected(true);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 接收刷新事件
     *
     * @param messageEvent
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String messageEvent) {
        // Only this exact string reloads shop info, which updates the header and follow state; any
        // other string event is ignored, and the annotation delivers it on the main thread, so the
        // views can be touched directly.
        if ("event_refresh_concern_status".equals(messageEvent)) {
            httpGetShopInfoById();
        }
    }
}
