/*
 * Shows one buyer order, fetched by the id in the intent's id extra, and lets the buyer act on it
 * according to its state. initData builds the two confirmation dialogs and attaches the button
 * listeners before requesting the detail. The response fills the header fields, the status section
 * and one inflated row per product. The cancel, pay and confirm-receipt buttons all go through
 * httpHandleOrder, which sends a new state code; on success it fetches the detail again so the
 * same fill methods redraw the screen, and it posts a refresh string on EventBus. Buy again is a
 * separate request that opens the shopping cart.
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
import com.sytavel.http.bean.request.BuyAgainReq;
import com.sytavel.http.bean.request.GoodsOrderDetailReq;
import com.sytavel.http.bean.request.OrderHandleReq;
import com.sytavel.http.bean.response.GoodsOrderDetailResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;
import retrofit2.Call;

import java.util.List;

/**
 * 电商买家订单详情
 */
public class BuyerOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvStatus;
    private TextView tvSellerName;
    private TextView tvGoodsCount;
    private TextView tvTotalPrice;
    private TextView tvContacts;
    private TextView tvTel;
    private TextView tvOrderNo;
    private TextView tvOrderTime;
    private TextView tvCancelOrder;
    private TextView tvConfirmPay;
    private TextView tvBuyAgain;
    private TextView tvConfirmReceive;

    /**
     * Both dialogs are built once in initDialog and reused for every tap; their confirm listeners
     * are set at click time.
     */
    private ConfirmDialog mCancelOrderDialog;
    private ConfirmDialog mReceiveConfirmDialog;
    /**
     * Order id from the intent, used by the detail, state-change and buy-again requests.
     */
    private String mOrderId;
    private LinearLayout llGoods;

    @Override
    protected int getContentView() {
        return R.layout.activity_elect_biz_order_details;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单详情");
    }

    @Override
    protected void initView() {
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvSellerName = (TextView) findViewById(R.id.tv_seller_name);
        tvGoodsCount = (TextView) findViewById(R.id.tv_goods_count);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvContacts = (TextView) findViewById(R.id.tv_contacts);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvCancelOrder = (TextView) findViewById(R.id.tv_cancel_order);
        tvConfirmPay = (TextView) findViewById(R.id.tv_confirm_pay);
        tvBuyAgain = (TextView) findViewById(R.id.tv_buy_again);
        tvConfirmReceive = (TextView) findViewById(R.id.tv_confirm_receive);
        llGoods = (LinearLayout) findViewById(R.id.ll_goods);
    }

    @Override
    protected void initData() {
        mOrderId = getIntent().getStringExtra("id");
        // Dialogs are created before the listeners are attached, because the cancel and receive
        // clicks call methods on them.
        initDialog();
        initListener();
        httpGetGoodsOrderDetail();
    }

    private void initListener() {
        tvCancelOrder.setOnClickListener(this);
        tvConfirmPay.setOnClickListener(this);
        tvBuyAgain.setOnClickListener(this);
        tvConfirmReceive.setOnClickListener(this);
    }

    private void initDialog() {
        mCancelOrderDialog = new ConfirmDialog(mContext);
        mCancelOrderDialog
                .setContent("您确定要取消出此订单？")
                .setConfirmTextColor(R.color.red_fe4b30);

        mReceiveConfirmDialog = new ConfirmDialog(mContext);
        mReceiveConfirmDialog
                .setContent("您确认收到了商品吗？")
                .setConfirmTextColor(R.color.red_fe4b30);
    }

    private void httpGetGoodsOrderDetail() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        GoodsOrderDetailReq req = new GoodsOrderDetailReq();
        req.setId(mOrderId);
        Call<Result<GoodsOrderDetailResp>> httpGetGoodsOrderDetail = service.getGoodsOrderDetail(req);
        httpGetGoodsOrderDetail.enqueue(new MyCallback<Result<GoodsOrderDetailResp>>(mContext) {
            @Override
            protected void onSuccess(Result<GoodsOrderDetailResp> respResult) {
                // A null response or null data is ignored silently, which leaves the screen as it
                // was.
                if (respResult == null || respResult.getData() == null) {
                    return;
                }
                onHttpGetGoodsOrderDetailSuccess(respResult.getData());
            }

            @Override
            protected void onFail(String s, int i) {
                ToastUtils.show(mContext, s);
            }
        });
    }

    /**
     * Runs after every successful fetch, including the refetch after a state change, so each
     * setter overwrites what the previous fetch showed.
     */
    private void onHttpGetGoodsOrderDetailSuccess(GoodsOrderDetailResp resp) {
        tvSellerName.setText(resp.getShopName());
        fillStatus(resp);
        // The count gets a 件 suffix, so a goods sum of 3 shows as 3件.
        tvGoodsCount.setText(resp.getGoodsSum() + "件");
        // The money string resource serves as a format pattern, with the price as its argument.
        tvTotalPrice.setText(String.format(getString(R.string.money), resp.getPrice()));
        tvContacts.setText(resp.getSalerName());
        tvTel.setText(resp.getSalerPhone());
        tvOrderNo.setText(resp.getOrderNo());
        tvOrderTime.setText(resp.getPayTime());
        fillGoods(resp);
    }

    private void fillGoods(GoodsOrderDetailResp resp) {
        List<GoodsOrderDetailResp.Item> orderDetail = resp.getOrderDetail();
        // A null list returns before clearing, so rows from an earlier fetch stay on screen; an
        // empty list clears all rows and adds none.
        if (orderDetail == null) {
            return;
        }
        // Clearing first stops a refetch from appending a second copy of every product row.
        llGoods.removeAllViews();
        for (GoodsOrderDetailResp.Item item : orderDetail) {
            // The row is inflated with no parent, so layout parameters from its root element are
            // not applied; addView gives it the container's defaults.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_my_order_goods, null);

            ImageView ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
            TextView tvSpec = (TextView) itemView.findViewById(R.id.tv_spec);
            TextView tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price);

            // The default picture is passed to the image helper along with the product image URL.
            ImageUtils.displayImage(item.getProdImageUrl(), ivPic, ImageUtils.getDefaultPic());
            tvName.setText(item.getProdName());
            tvSpec.setText(item.getProdSpec());
            tvNum.setText(item.getGoodsNum());
            tvPrice.setText(String.format(getString(R.string.money), item.getPrice()));

            llGoods.addView(itemView);
        }
    }

    private void fillStatus(GoodsOrderDetailResp resp) {
        // 根据订单状态切换状态文字、图标和底部按钮
        switch (resp.getOrderState()) {
            // State 0 is awaiting payment: cancel and pay are shown, while buy-again and
            // confirm-receipt are hidden.
            case 0:
                tvStatus.setText("待付款");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_yqx_02),
                        null, null, null);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvConfirmPay.setVisibility(View.VISIBLE);
                tvBuyAgain.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                break;
            // States 1 and 2 share the awaiting-receipt layout.
            case 1:
            case 2:
                tvStatus.setText("待收货");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_dsh_03),
                        null, null, null);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvConfirmReceive.setVisibility(View.VISIBLE);
                tvConfirmPay.setVisibility(View.GONE);
                tvBuyAgain.setVisibility(View.GONE);
                // Whether the seller has shipped decides which of the two visible buttons can be
                // used. When sellerHasSend equals "0", the buyer can still cancel but cannot
                // confirm receipt. Any other value, including null, reverses both buttons, because
                // equals is called on the literal.
                if ("0".equals(resp.getSellerHasSend())) {
                    tvCancelOrder.setEnabled(true);
                    tvConfirmReceive.setEnabled(false);
                } else {
                    tvCancelOrder.setEnabled(false);
                    tvConfirmReceive.setEnabled(true);
                }
                break;
            // State 3 (completed) and state 5 (cancelled) both show only buy-again; they differ
            // only in text and icon.
            case 3:
                tvStatus.setText("已完成");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_ywc_01),
                        null, null, null);
                tvBuyAgain.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvConfirmPay.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                break;
            case 5:
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_yqx_02),
                        null, null, null);
                tvBuyAgain.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvConfirmPay.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                break;
            // Any other state, such as 4, changes no text, icon or button visibility, so whatever
            // the layout or a previous fetch set stays in place.
            default:
                break;
        }
    }

    /**
     * state is the new order state code, sent as a string; the click handler uses 5 to cancel, 1
     * to pay and 3 to confirm receipt.
     */
    private void httpHandleOrder(String state) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        OrderHandleReq req = new OrderHandleReq();
        req.setId(mOrderId);
        req.setOrderState(state);
        Call<Result<Void>> httpHandleOrder = service.handleOrder(req);
        httpHandleOrder.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // Both dialogs are dismissed because this method does not know which one, if
                // either, started the request.
                mCancelOrderDialog.dismiss();
                mReceiveConfirmDialog.dismiss();
                // 订单状态有变化则需要重新拉取详情数据
                httpGetGoodsOrderDetail();
                // 刷新电商订单列表
                EventBus.getDefault().post("event_refresh_ds_my_order");
            }

            @Override
            protected void onFail(String s, int i) {
                mCancelOrderDialog.dismiss();
                mReceiveConfirmDialog.dismiss();
                ToastUtils.show(mContext, s);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 取消订单，状态改为5（已取消）
            case R.id.tv_cancel_order:
                // Cancelling asks for confirmation first; the request goes out only from the
                // dialog's confirm callback.
                mCancelOrderDialog.show();
                mCancelOrderDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        httpHandleOrder("5");
                    }
                });
                break;
            // 确认付款
            case R.id.tv_confirm_pay:
                // Paying sends the state change directly, with no confirmation dialog.
                httpHandleOrder("1");
                break;
            // 再次购买
            case R.id.tv_buy_again:
                // Buy again uses only the order id and does not depend on the loaded detail.
                httpBuyAgain(mOrderId);
                break;
            case R.id.tv_confirm_receive:
                mReceiveConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        httpHandleOrder("3");
                    }
                });
                mReceiveConfirmDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * On success, which the added-to-cart toast announces, it starts ShoppingCarActivity on top of
     * this screen without finishing this one.
     */
    private void httpBuyAgain(String orderId) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        BuyAgainReq req = new BuyAgainReq();
        req.setOrderId(orderId);
        Call<Result<Void>> httpBuyAgain = service.buyAgain(req);
        httpBuyAgain.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(mContext, "已添加到购物车");
                mContext.startActivity(new Intent(mContext, ShoppingCarActivity.class));
            }

            @Override
            protected void onFail(String s, int i) {
                ToastUtils.show(mContext, s);
            }
        });
    }
}
