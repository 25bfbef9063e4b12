/*
 * Shows one seller's storefront: a header with name, logo and introduction, a follow toggle, and a
 * two-column grid of that seller's goods that can be sorted by sales or by price. initData reads
 * the seller id from the intent, sets the default sort to sales descending, wires the clicks, then
 * fires two independent Retrofit calls: one fills the header and follow state, the other loads a
 * page of goods into the inherited list. Sort taps rewrite mSort and the arrow icons, then trigger
 * the inherited refresh; httpRequest reloads goods with the new sort. The selected flag of
 * rlConcern decides whether a tap follows or unfollows, and a string event re-fetches the header
 * so the follow state can be re-synced from the server.
 */
package com.sytavel.elecbusiness;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.elecbusiness.adapter.SellerGoodsAdapter;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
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
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

/**
 * 商铺信息详情页面
 */
public class ShopInfoDetailsActivity extends BaseRecyclerViewActivity implements View.OnClickListener {
    private TextView tvShopName;
    private ImageView ivLogo;
    private TextView tvInfo;
    private LinearLayout llSortSellNum;
    private LinearLayout llSortPrice;
    private TextView tvConcern;
    private RelativeLayout rlConcern;
    private TextView tvSortSellNum;
    private TextView tvSortPrice;

    /**
     * These four codes are the values sent as the request's sort field. Being final Strings with
     * literal values, they are compile-time constants, which is what lets the two direction-toggle
     * methods use them as case labels.
     */
    private final String PRICE_ASC = "1";
    private final String PRICE_DESC = "2";
    private final String SALER_NUM_ASC = "3";
    private final String SALER_NUM_DESC = "4";

    /**
     * Read from the intent extra "id". It is sent as sellerId in both queries, as attentionId when
     * following or unfollowing, and is forwarded to the introduction screen.
     */
    private String mSellerId;//id
    /**
     * Holds null until initSort runs; the two direction toggles return early while it is null.
     */
    private String mSort;//排序字段(1 - 价格升序，2 - 价格降序，3 - 销量升序，4 - 销量降序)

    private String mShopName;
    private String mLogoUrl;
    private String mIntroduce;
    private boolean mIsConcerned;//是否关注(1:已关注  0:未关注)

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns per row.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // 10dp spacing for both arguments, converted to pixels for the current screen density.
        return new CommonItemDecoration(AppUtils.dp2px(mContext,10f),AppUtils.dp2px(mContext,10f));
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        // The adapter shares the inherited mList with the base class rather than keeping its own
        // copy.
        return new SellerGoodsAdapter(mContext, mList);
    }

    @Override
    protected void initView() {
        super.initView();
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        llSortSellNum = (LinearLayout) findViewById(R.id.ll_sort_sell_num);
        llSortPrice = (LinearLayout) findViewById(R.id.ll_sort_price);
        tvConcern = (TextView) findViewById(R.id.tv_concern);
        rlConcern = (RelativeLayout) findViewById(R.id.rl_concern);
        tvSortSellNum = (TextView) findViewById(R.id.tv_sort_sell_num);
        tvSortPrice = (TextView) findViewById(R.id.tv_sort_price);
    }

    /**
     * 初始化固定排序
     */
    private void initSort() {
        // The default is sales descending ("4"), matching the down arrow set on the sales label.
        // The price label stays unselected, so the first tap on price takes the switch-column
        // branch in onClick.
        mSort = SALER_NUM_DESC;

        tvSortSellNum.setSelected(true);

        Resources res = getResources();
        Drawable drawableDown = res.getDrawable(R.drawable.ds_sort_down);
        tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null);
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
        // The seller id must be read before either request below, because both send it.
        mSellerId = getIntent().getStringExtra("id");

        // Starts as not followed, so a tap that comes before the header reply arrives issues an
        // add-follow request.
        tvConcern.setSelected(false);
        rlConcern.setSelected(false);

        // initSort has to run before the goods query so the first page request carries sort "4"
        // instead of null.
        initSort();
        initListener();

        // The two requests are independent, and their replies may arrive in either order.
        httpGetShopInfoById();
        httpGetProductListBySellerId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the shop name closes this screen.
            case R.id.tv_shop_name:
                finish();
                break;
            case R.id.iv_logo:
            case R.id.tv_info:

                // Forwards the header values cached by the last successful shop-info reply, which
                // are null before it arrives. The follow state is taken from tvConcern's selected
                // flag, not from a field.
                Intent intent = new Intent(mContext, CompanyIntroduceActivity.class);
                intent.putExtra("introduce", mIntroduce);
                intent.putExtra("shopName", mShopName);
                intent.putExtra("logoUrl", mLogoUrl);
                intent.putExtra("isConcerned", tvConcern.isSelected());
                intent.putExtra("sellerId", mSellerId);
                startActivity(intent);

                break;
            case R.id.ll_sort_sell_num:
                // A tap on the active sort flips its direction; a tap on the other sort switches
                // to it and resets to descending. For example, from sales "4" a sales tap gives
                // "3" with an up arrow; a price tap then gives "2" with a down arrow on price and
                // the default icon on sales; another price tap gives "1".
                if (tvSortSellNum.isSelected()) {
                    changeSellNumSortDirection();
                } else {
                    tvSortSellNum.setSelected(true);
                    tvSortPrice.setSelected(false);
                    mSort = SALER_NUM_DESC;
                    tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_default), null);
                    tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
                }
                // The list reloads in both branches, whether the direction flipped or the column
                // changed.
                onSortChange();
                break;
            case R.id.ll_sort_price:
                if (tvSortPrice.isSelected()) {
                    changePriceSortDirection();
                } else {
                    tvSortSellNum.setSelected(false);
                    tvSortPrice.setSelected(true);
                    mSort = PRICE_DESC;
                    tvSortSellNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_default), null);
                    tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
                }
                onSortChange();
                break;
            case R.id.rl_concern: {
                // A selected rlConcern means followed. Both flags flip only in the success
                // callbacks, so a failed request leaves the toggle as it was.
                if (rlConcern.isSelected()) {
                    httpCancelElecBizConcern();
                } else {
                    httpAddElecBizConcern();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 价格箭头方向改变
     */
    private void changePriceSortDirection() {
        // Guards against a tap before initSort has set a value.
        if (mSort == null) return;
        switch (mSort) {
            case PRICE_ASC:
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_down), null);
                mSort = PRICE_DESC;
                break;

            case PRICE_DESC:
                tvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ds_sort_up), null);
                mSort = PRICE_ASC;
                break;
            // A sales code leaves the price arrow and the sort unchanged. onClick only calls this
            // while the price label is selected, which is when mSort already holds "1" or "2".
            default:
                break;
        }
    }

    /**
     * Delegates the reload to the inherited onRefresh. httpRequest below is this class's override
     * that issues the goods query.
     */
    private void onSortChange() {
        onRefresh();
    }

    /**
     * 销售数量箭头方向改变
     */
    private void changeSellNumSortDirection() {
        // Mirrors the price toggle for the sales codes "3" and "4".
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
            default:
                break;
        }
    }

    @Override
    protected void httpRequest() {
        // Re-runs the goods query with the current mPageIndex, mPageSize and mSort.
        httpGetProductListBySellerId();
    }

    // 商品列表查询
    private void httpGetProductListBySellerId() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        GoodsBySellerReq goodsBySellerReq = new GoodsBySellerReq();
        // perId is the user id stored in preferences under "customer_user_id".
        goodsBySellerReq.setPerId(SPUtils.get("customer_user_id"));
        goodsBySellerReq.setSellerId(mSellerId);
        goodsBySellerReq.setPageIndex(mPageIndex);
        goodsBySellerReq.setPageSize(mPageSize);
        goodsBySellerReq.setSort(mSort);
        service.getProductListBySellerId(goodsBySellerReq).enqueue(new MyCallback<Result<GoodsBySellerResp>>(mContext) {
            @Override
            protected void onSuccess(Result<GoodsBySellerResp> result) {
                // Both callbacks clear the refresh spinner and the loading flag first, so an empty
                // reply still stops the spinner and allows further scroll loading.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);

                // A null result or null payload leaves the list untouched.
                if (result == null || result.getData() == null) {
                    return;
                }
                // The goods list is nested one level inside the response payload.
                onHttpRequestListSuccess(result.getData().getData());

            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(mContext, message);
            }
        });
    }

    // 商家信息查询
    private void httpGetShopInfoById() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ShopInfoReq shopInfoReq = new ShopInfoReq();
        shopInfoReq.setPerId(SPUtils.get("customer_user_id"));
        shopInfoReq.setSellerId(mSellerId);
        service.getShopInfoById(shopInfoReq).enqueue(new MyCallback<Result<ShopInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ShopInfoResp> result) {
                // A null result or payload leaves the header as it was.
                if (result == null || result.getData() == null) {
                    return;
                }

                onHttpGetShopInfoByIdSuccess(result.getData());

            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });

    }

    private void onHttpGetShopInfoByIdSuccess(ShopInfoResp result) {
        // These are cached so the logo and introduction taps can forward them.
        mShopName = result.getName();
        mLogoUrl = result.getLogoImgUrl();
        mIntroduce = result.getIntroduce();
        mIsConcerned = "1".equals(result.getIsAttention());

        tvShopName.setText(result.getName());
        ImageUtils.displayImage(result.getLogoImgUrl(), ivLogo, ImageUtils.getDefaultPic());
        tvInfo.setText(result.getIntroduce());
        // Only the exact value "0" shows "关注" (not followed). Any other value, null included,
        // shows "已关注" with both flags selected.
        if ("0".equals(result.getIsAttention())) {
            tvConcern.setText("关注");
            tvConcern.setSelected(false);
            rlConcern.setSelected(false);
        } else {
            tvConcern.setText("已关注");
            tvConcern.setSelected(true);
            rlConcern.setSelected(true);
        }
    }

    // 取消关注
    private void httpCancelElecBizConcern() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CancelConcernReq cancelConcernReq = new CancelConcernReq();
        // Unfollow identifies the seller by attentionId and the current user by loginId.
        cancelConcernReq.setAttentionId(mSellerId);
        cancelConcernReq.setLoginId(SPUtils.get("customer_user_id"));
        service.cancelElecBizConcern(cancelConcernReq).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(mContext, "取消关注成功");

                // Both selected flags and the label change together, keeping them consistent for
                // the next tap's branch in onClick.
                rlConcern.setSelected(false);
                tvConcern.setSelected(false);
                tvConcern.setText("关注");

            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    // 加关注
    private void httpAddElecBizConcern() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        AddConcernReq addConcernReq = new AddConcernReq();
        addConcernReq.setAttentionId(mSellerId);
        // The add request carries type "0"; the cancel request sends no type.
        addConcernReq.setType("0");
        addConcernReq.setLoginId(SPUtils.get("customer_user_id"));
        service.addElecBizConcern(addConcernReq).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(mContext, "关注成功");

                // Marks the seller as followed only after the server accepts the request.
                rlConcern.setSelected(true);
                tvConcern.setSelected(true);
                tvConcern.setText("已关注");
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    public void onEventMainThread(String s) {
        // Reacts only to this exact string; it reloads the header, which resets both flags and the
        // label from the server's isAttention.
        if ("event_refresh_concern_status".equals(s)) {
            httpGetShopInfoById();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_info_details;
    }

    @Override
    protected void initTitle() {

    }
}
