/*
 * Shows the order confirmation screen for the buyer's checkout and turns it into an order. The
 * price and item count come from the launching intent. The cart items and the default address load
 * in two independent requests, in no fixed order of arrival. The cart request fills mSellerId and
 * mCartIdList, and the address request (or a pick from SelectReceiverAddressActivity) fills
 * mCurrAddressId. Submitting runs validateForm against those fields, then posts the order. On
 * success it hands the new order id and the shown amount to PaymentActivity. Leaving by back goes
 * through a confirmation dialog.
 */
package com.sytavel.elecbusiness;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DefaultAddrReq;
import com.sytavel.http.bean.request.DsSubmitOrderReq;
import com.sytavel.http.bean.request.ShoppingCarListReq;
import com.sytavel.http.bean.response.DefaultAddrResp;
import com.sytavel.http.bean.response.DsSubmitOrderResp;
import com.sytavel.http.bean.response.ShoppingCarListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener,
        ConfirmDialog.OnConfirmClickListener {
    //--------------------------------------------------view组件声明------------------------------------------------------------------
    private TextView tvPayment;
    private TextView tvCount;
    private TextView tvTotalPrice;
    private TextView tvAddress;
    private TextView tvUsername;
    private TextView tvTel;
    private TextView tvDefault;
    private TextView tvConfirm;
    private ConfirmDialog mConfirmDialog;
    private LinearLayout llChangeAddress;
    private LinearLayout llAddAddress;
    private LinearLayout llCartGoodsList;
    //--------------------------------------------------变量声明------------------------------------------------------------------
    private String mCurrAddressId; //当前选中的收件人地址id
    /**
     * Holds one cart id per product of the first seller entry in the cart response, in response
     * order. It is cleared before each refill, so a repeated load never duplicates ids. Empty
     * means the cart has not loaded, and validateForm then blocks submission.
     */
    private List<String> mCartIdList = new ArrayList<>();
    /**
     * Taken from the first seller entry only, and null until the cart response arrives with at
     * least one entry.
     */
    private String mSellerId;

    @Override
    protected int getContentView() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        llAddAddress = (LinearLayout) findViewById(R.id.ll_add_address);
        llChangeAddress = (LinearLayout) findViewById(R.id.ll_change_address);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvDefault = (TextView) findViewById(R.id.tv_default);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvPayment = (TextView) findViewById(R.id.tv_payment);
        llCartGoodsList = (LinearLayout) findViewById(R.id.ll_cart_goods_list);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("确认订单");
    }

    @Override
    protected void initData() {
        String price = getIntent().getStringExtra("totalPrice");
        String count = getIntent().getStringExtra("goodsCount");
        // The same totalPrice text fills both the payment and total fields without parsing, and
        // httpSubmitOrder later forwards the payment field's text as the cost.
        tvPayment.setText(price);
        tvCount.setText(count);
        tvTotalPrice.setText(price);
        initConfirmDialog();
        initListener();
        //获取店铺商品
        httpGetShoppingCartListsById();
        //获取默认收货地址
        httpGetDefaultAddr();
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
        llAddAddress.setOnClickListener(this);
        llChangeAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The two address rows share request code 2. Only one of them is visible at a time, as set
        // by the address callbacks.
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (validateForm()) {
                    httpSubmitOrder();
                }
                break;
            case R.id.iv_back:
                // Goes through the same confirmation dialog as the system back key, so both exits
                // ask first.
                mConfirmDialog.show();
                break;
            case R.id.ll_change_address:
                startActivityForResult(new Intent(mContext, SelectReceiverAddressActivity.class), 2);
                break;
            case R.id.ll_add_address:
                startActivityForResult(new Intent(mContext, SelectReceiverAddressActivity.class), 2);
                break;
            default:
                break;
        }
    }

    private boolean validateForm() {
        // The address is checked before the cart data, so when both are missing the user is only
        // told to pick an address.
        if (mCurrAddressId == null) {
            ToastUtils.show(mContext, "请选择收货地址");
            return false;
        }
        if (mSellerId == null || mCartIdList.isEmpty()) {
            ToastUtils.show(mContext, "商品信息加载失败");
            return false;
        }
        return true;
    }

    /**
     * Reads all its inputs from fields filled by the asynchronous loads, so it must only run after
     * validateForm has passed.
     */
    private void httpSubmitOrder() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        DsSubmitOrderReq req = new DsSubmitOrderReq();
        req.setBuyerId(SPUtils.get("customer_user_id"));
        req.setAddrId(mCurrAddressId);
        req.setSalerId(mSellerId);
        // Seller id and cart ids both come from the last cart load. validateForm only lets the
        // order through once that load has filled them.
        req.setCartBatchId(convertListToDotString(mCartIdList));
        service.submitOrder(req).enqueue(new MyCallback<Result<DsSubmitOrderResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DsSubmitOrderResp> result) {
                // A null result ends the callback silently, with no toast, and the screen stays
                // open.
                if (result == null) {
                    return;
                }
                String orderId = result.getData().getId();
                Intent intent = new Intent(mContext, PaymentActivity.class);
                intent.putExtra("orderId", orderId);
                // Passes the text as displayed, which is the unparsed totalPrice extra, rather
                // than a figure recomputed from the cart.
                intent.putExtra("cost", tvPayment.getText().toString());
                startActivity(intent);
                // Closing this screen after opening payment keeps back navigation from returning
                // to an already submitted confirmation.
                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a result code of 2 is handled. Any other result, including a cancelled pick, leaves
        // the current address and its views untouched.
        switch (resultCode) {
            case 2:
                if (intent == null) {
                    return;
                }
                mCurrAddressId = intent.getStringExtra("addressId");
                final String tel = intent.getStringExtra("tel");
                final String receiverName = intent.getStringExtra("receiverName");
                final String address = intent.getStringExtra("address");
                final boolean isDefault = intent.getBooleanExtra("isDefault", false);
                // The default badge shows only when the picker marks the address as default. A
                // missing extra counts as not default.
                tvDefault.setVisibility(isDefault ? View.VISIBLE : View.GONE);
                tvAddress.setText(address);
                tvUsername.setText(receiverName);
                tvTel.setText(tel);
                // Once an address is chosen, the add row gives way to the change row, matching the
                // state the default-address load produces.
                llAddAddress.setVisibility(View.GONE);
                llChangeAddress.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("您确定要离开此页面？");
        // Touching outside or pressing back while the dialog is up only dismisses it. Just the
        // confirm button closes the screen.
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
        mConfirmDialog.setOnConfirmClickListener(this);
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before finishing so it is not left attached to a closing
        // activity.
        mConfirmDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never closes the screen directly. The user must confirm in
        // the dialog.
        mConfirmDialog.show();
    }

    private void httpGetDefaultAddr() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        DefaultAddrReq req = new DefaultAddrReq();
        req.setBuyerId(SPUtils.get("customer_user_id"));
        service.getDefaultAddr(req).enqueue(new MyCallback<Result<DefaultAddrResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DefaultAddrResp> result) {
                onHttpGetDefaultAddrSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * A null response means the buyer has no default address. Only the add row is shown, and
     * mCurrAddressId keeps its previous value, which is null on first load, so validateForm will
     * ask for an address.
     */
    private void onHttpGetDefaultAddrSuccess(DefaultAddrResp result) {
        if (result == null) {
            llAddAddress.setVisibility(View.VISIBLE);
            llChangeAddress.setVisibility(View.GONE);
        } else {
            llAddAddress.setVisibility(View.GONE);
            llChangeAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(result.getBuyerAddress());
            tvUsername.setText(result.getReceiverName());
            tvTel.setText(result.getTelephone());
            mCurrAddressId = result.getId();
        }
    }

    private void httpGetShoppingCartListsById() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ShoppingCarListReq req = new ShoppingCarListReq();
        req.setBuyerId(SPUtils.get("customer_user_id"));
        // The paging values are inherited fields, so only the page they select is loaded.
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setStatus("2");
        service.getShoppingCartListsById(req).enqueue(new MyCallback<Result<ShoppingCarListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ShoppingCarListResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                onHttpGetShoppingCartListsByIdSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * Only the first seller entry is used. For example, with two seller entries holding 3 and 2
     * products, the list shows the first 3 and the order carries those 3 cart ids plus the first
     * seller's id. An empty entry list or null product list returns early, leaving any earlier
     * views and ids in place.
     */
    private void onHttpGetShoppingCartListsByIdSuccess(ShoppingCarListResp result) {
        if (result == null) {
            return;
        }
        if (result.getData() == null || result.getData().isEmpty()) {
            return;
        }
        ShoppingCarListResp.Item item = result.getData().get(0);
        mSellerId = item.getSalerId();
        List<ShoppingCarListResp.Item.Product> dataList = item.getInfo();
        if (dataList == null) {
            return;
        }
        // The views and the id list are reset together so that every row on screen has exactly one
        // matching id in mCartIdList.
        llCartGoodsList.removeAllViews();
        mCartIdList.clear();
        for (ShoppingCarListResp.Item.Product bean : dataList) {
            mCartIdList.add(bean.getId());
            // Inflated without a parent, then appended, so rows stack in product order.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_cart_list, null);
            ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            TextView tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            TextView tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
            ImageUtils.displayImage(bean.getProdImageUrl(), ivPhoto, ImageUtils.getDefaultPic());
            tvGoodsName.setText(bean.getProdName());
            tvSpec.setText("规格：" + bean.getProdSpec());
            tvNum.setText("数量：" + bean.getGoodsNum());
            tvPrice.setText(String.format(getString(R.string.money), bean.getPrice()));
            llCartGoodsList.addView(view);
        }
    }
}
