/*
 * Shows an order confirmation screen and turns the checked-out cart into an order. Totals come
 * from the launching intent and are shown as-is. Two requests then run at the same time: the cart
 * list fills the product rows, the seller id and the cart ids, and the default-address request
 * fills the address block. The user can also pick an address in SelectReceiverAddressActivity,
 * which comes back through onActivityResult. Submitting needs an address, a seller and at least
 * one cart id; on success it opens PaymentActivity with the new order id and closes this screen.
 */
package com.sytavel.pageservice.elecbusiness;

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
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.OnConfirmClickListener {

    private TextView tvConfirm;
    private LinearLayout llAddAddress;
    private LinearLayout llChangeAddress;
    private TextView tvUsername;
    private TextView tvTel;
    private TextView tvDefault;
    private TextView tvAddress;
    private TextView tvCount;
    private TextView tvTotalPrice;
    private TextView tvPayment;
    private LinearLayout llCartGoodsList;

    private ConfirmDialog mConfirmDialog;
    /**
     * Address the order ships to. It stays null until the default-address reply or a picked
     * address sets it, and validateForm blocks submission while it is null.
     */
    private String mCurrAddressId;
    /**
     * Seller of the first cart group in the reply, sent as the order's seller id.
     */
    private String mSellerId;
    /**
     * Ids of the cart entries shown on screen. It is cleared and refilled on each cart reply, so a
     * repeated reply cannot add duplicates, and it is sent as the cart batch id.
     */
    private List<String> mCartIdList = new ArrayList<>();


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
        String totalPrice = getIntent().getStringExtra("totalPrice");
        String goodsCount = getIntent().getStringExtra("goodsCount");

        // The same price string goes to two views; tvPayment is read back later as the cost passed
        // to the payment screen.
        tvPayment.setText(totalPrice);
        tvCount.setText(goodsCount);
        tvTotalPrice.setText(totalPrice);

        // The dialog must exist before any click or back press, because onClick and onBackPressed
        // call show on it.
        initConfirmDialog();
        initListener();

        // Both replies can arrive in either order; the default-address handler gives way to an
        // address the user has already picked.
        httpGetShoppingCartListsById();
        httpGetDefaultAddr();
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
        llAddAddress.setOnClickListener(this);
        llChangeAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mConfirmDialog.show();
                break;
            // Both address rows open the same picker with request code 2; onActivityResult tests
            // the result code, not the request code.
            case R.id.ll_add_address:
                startActivityForResult(new Intent(mContext, SelectReceiverAddressActivity.class), 2);
                break;
            case R.id.ll_change_address:
                startActivityForResult(new Intent(mContext, SelectReceiverAddressActivity.class), 2);
                break;
            case R.id.tv_confirm:
                if (validateForm()) {
                    httpSubmitOrder();
                }
                break;
        }
    }

    private boolean validateForm() {
        // The address is checked before the cart data, so with both missing only the address toast
        // appears.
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

    private void httpSubmitOrder() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        DsSubmitOrderReq req = new DsSubmitOrderReq();
        // The buyer id is read from preferences under "park_user_id", the same key the two load
        // requests use.
        req.setBuyerId(SPUtils.get("park_user_id"));
        req.setAddrId(mCurrAddressId);
        req.setSalerId(mSellerId);
        req.setCartBatchId(convertListToDotString(mCartIdList));

        service.submitOrder(req).enqueue(new MyCallback<Result<DsSubmitOrderResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DsSubmitOrderResp> resp) {
                // A null result ends silently and leaves the screen open so the user can submit
                // again.
                if (resp == null) {
                    return;
                }
                String id = resp.getData().getId();

                Intent intent = new Intent(ConfirmOrderActivity.this.mContext, PaymentActivity.class);
                intent.putExtra("orderId", id);
                // The cost passed on is the text shown on screen, i.e. the totalPrice extra, not a
                // sum worked out from the cart rows.
                intent.putExtra("cost", tvPayment.getText().toString());
                startActivity(intent);
                // Finishing means that going back from payment does not return to this
                // already-submitted screen.
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 with data is handled; any other result keeps the current address.
        // mCurrAddressId is set here, so a later default-address reply is ignored.
        if (resultCode == 2 && data != null) {
            mCurrAddressId = data.getStringExtra("addressId");
            String tel = data.getStringExtra("tel");
            String receiverName = data.getStringExtra("receiverName");
            String address = data.getStringExtra("address");
            boolean isDefault = data.getBooleanExtra("isDefault", false);

            tvDefault.setVisibility(isDefault ? View.VISIBLE : View.GONE);
            tvAddress.setText(address);
            tvUsername.setText(receiverName);
            tvTel.setText(tel);

            // Once an address exists, the add row gives way to the change row, matching the
            // non-null default-address branch.
            llAddAddress.setVisibility(View.GONE);
            llChangeAddress.setVisibility(View.VISIBLE);
        }
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("您确定要离开此页面？");
        // Back and touches outside only cancel the dialog and leave the user on the page; only
        // confirm finishes.
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
        mConfirmDialog.setOnConfirmClickListener(this);
    }

    @Override
    public void onConfirm() {
        // Dismissing before finish keeps the dialog from outliving its window.
        mConfirmDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it only asks, and onConfirm does the finish.
        mConfirmDialog.show();
    }


    private void httpGetDefaultAddr() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        DefaultAddrReq req = new DefaultAddrReq();
        req.setBuyerId(SPUtils.get("park_user_id"));

        service.getDefaultAddr(req).enqueue(new MyCallback<Result<DefaultAddrResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DefaultAddrResp> resp) {
                // A null payload is passed through on purpose; onHttpGetDefaultAddrSuccess shows
                // the add entry for it.
                onHttpGetDefaultAddrSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Null data means there is no default address, and the add entry is shown. A reply that comes
     * after the user picked an address leaves that address as it is.
     */
    private void onHttpGetDefaultAddrSuccess(DefaultAddrResp resp) {
        if (mCurrAddressId != null) {
            return;
        }
        if (resp == null) {
            llAddAddress.setVisibility(View.VISIBLE);
            llChangeAddress.setVisibility(View.GONE);
        } else {
            llAddAddress.setVisibility(View.GONE);
            llChangeAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(resp.getBuyerAddress());
            tvUsername.setText(resp.getReceiverName());
            tvTel.setText(resp.getTelephone());
            // Storing the id lets validateForm pass without the user opening the picker.
            mCurrAddressId = resp.getId();
        }
    }

    private void httpGetShoppingCartListsById() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        ShoppingCarListReq req = new ShoppingCarListReq();
        req.setBuyerId(SPUtils.get("park_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // The status filter is sent as the string "2"; whatever items come back are treated as the
        // items to order.
        req.setStatus("2");

        service.getShoppingCartListsById(req).enqueue(new MyCallback<Result<ShoppingCarListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ShoppingCarListResp> resp) {
                // An empty or null reply leaves the list empty and mSellerId null, so submission
                // is refused with the load-failure toast.
                if (resp == null || resp.getData() == null) {
                    return;
                }
                onHttpGetShoppingCartListsByIdSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetShoppingCartListsByIdSuccess(ShoppingCarListResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getData() == null || resp.getData().isEmpty()) {
            return;
        }
        // Only the first group is used. If the reply holds two sellers' groups, products of the
        // second are neither shown nor added to mCartIdList.
        ShoppingCarListResp.Item item = resp.getData().get(0);
        // The seller is set even when info is null; validateForm then fails on the empty id list
        // instead.
        mSellerId = item.getSalerId();
        List<ShoppingCarListResp.Item.Product> info = item.getInfo();
        if (info == null) {
            return;
        }
        // Views and ids are cleared together so each row matches one entry in mCartIdList.
        llCartGoodsList.removeAllViews();
        mCartIdList.clear();
        for (ShoppingCarListResp.Item.Product product : info) {
            mCartIdList.add(product.getId());
            // With a null parent, the root layout params in item_cart_list are not applied; each
            // row gets the LinearLayout defaults.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cart_list, null);
            ImageView ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            TextView tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            TextView tvSpec = (TextView) itemView.findViewById(R.id.tv_spec);
            TextView tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price);

            ImageUtils.displayImage(product.getProdImageUrl(), ivPhoto, ImageUtils.getDefaultPic());
            tvGoodsName.setText(product.getProdName());
            tvSpec.setText("规格：" + product.getProdSpec());
            tvNum.setText("数量：" + product.getGoodsNum());
            // The price is formatted through the money string resource, so the currency pattern
            // lives in resources.
            tvPrice.setText(String.format(getString(R.string.money), product.getPrice()));

            llCartGoodsList.addView(itemView);
        }
    }
}
