/*
 * Shows one buyer order, fetched by the id passed in the "id" extra, and offers the actions its
 * state allows. initData reads the id, builds the two confirmation dialogs, attaches the click
 * listeners and starts the detail request. That request's success path fills the header text, the
 * status block and one inflated row per goods item. fillStatus maps the numeric order state to a
 * label, an icon, and which of the four action buttons are visible or enabled. Cancel, pay and
 * receive all go through httpHandleOrder, which sends a new state code and on success reloads the
 * details and posts a list-refresh string. Buy-again adds the order to the cart and opens the cart
 * screen.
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
import com.sytavel.http.bean.request.BuyAgainReq;
import com.sytavel.http.bean.request.GoodsOrderDetailReq;
import com.sytavel.http.bean.request.OrderHandleReq;
import com.sytavel.http.bean.response.GoodsOrderDetailResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 电商业务-购买端订单详情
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
    private LinearLayout llGoods;

    /**
     * Order id from the launching intent. Every request on this screen sends it, so a missing
     * extra leaves it null for all of them.
     */
    private String mOrderId;
    /**
     * Built once in initDialog and reused. httpHandleOrder dismisses both dialogs after every
     * response because the callback does not know which one started the request.
     */
    private ConfirmDialog mCancelOrderDialog;
    private ConfirmDialog mReceiveConfirmDialog;

    @Override
    protected void initView() {
        tvStatus = findViewById(R.id.tv_status);
        tvSellerName = findViewById(R.id.tv_seller_name);
        tvGoodsCount = findViewById(R.id.tv_goods_count);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvContacts = findViewById(R.id.tv_contacts);
        tvTel = findViewById(R.id.tv_tel);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvOrderTime = findViewById(R.id.tv_order_time);
        tvCancelOrder = findViewById(R.id.tv_cancel_order);
        tvConfirmPay = findViewById(R.id.tv_confirm_pay);
        tvBuyAgain = findViewById(R.id.tv_buy_again);
        tvConfirmReceive = findViewById(R.id.tv_confirm_receive);
        llGoods = findViewById(R.id.ll_goods);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单详情");
    }

    @Override
    protected void initData() {
        // Read before the dialogs, listeners and first request are set up, because
        // httpGetGoodsOrderDetail sends mOrderId.
        mOrderId = getIntent().getStringExtra("id");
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
        mCancelOrderDialog.setContent("您确定要取消出此订单？")
                .setConfirmTextColor(R.color.red_fe4b30);
        mReceiveConfirmDialog = new ConfirmDialog(mContext);
        mReceiveConfirmDialog.setContent("您确认收到了商品吗？")
                .setConfirmTextColor(R.color.red_fe4b30);
    }

    private void httpGetGoodsOrderDetail() {
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        GoodsOrderDetailReq req = new GoodsOrderDetailReq();
        req.setId(mOrderId);
        service.getGoodsOrderDetail(req).enqueue(new MyCallback<Result<GoodsOrderDetailResp>>(mContext) {
            @Override
            protected void onSuccess(Result<GoodsOrderDetailResp> resp) {
                // A null body or null data leaves the screen unchanged with no message; only
                // onFail shows a toast.
                if (resp != null && resp.getData() != null)
                    onHttpGetGoodsOrderDetailSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetGoodsOrderDetailSuccess(GoodsOrderDetailResp resp) {
        tvSellerName.setText(resp.getShopName());
        fillStatus(resp);
        // A goods sum of 3, for example, shows as "3件".
        tvGoodsCount.setText(resp.getGoodsSum() + "件");
        // The total is formatted through the R.string.money pattern, the same pattern fillGoods
        // uses for each item price.
        tvTotalPrice.setText(String.format(getString(R.string.money), resp.getPrice()));
        tvContacts.setText(resp.getSalerName());
        tvTel.setText(resp.getSalerPhone());
        tvOrderNo.setText(resp.getOrderNo());
        // The order-time label shows the pay time field from the response.
        tvOrderTime.setText(resp.getPayTime());
        fillGoods(resp);
    }

    private void fillGoods(GoodsOrderDetailResp resp) {
        List<GoodsOrderDetailResp.Item> items = resp.getOrderDetail();
        // A null list returns before removeAllViews, so rows from an earlier load stay on screen;
        // an empty list clears them and adds nothing.
        if (items == null) return;
        // Cleared first because httpHandleOrder reloads the details into this same container after
        // each action.
        llGoods.removeAllViews();
        for (GoodsOrderDetailResp.Item item : items) {
            // Each item inflates its own row with no parent view, and the rows are appended in
            // list order.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_my_order_goods, null);
            ImageView ivPic = view.findViewById(R.id.iv_pic);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvSpec = view.findViewById(R.id.tv_spec);
            TextView tvNum = view.findViewById(R.id.tv_num);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            ImageUtils.displayImage(item.getProdImageUrl(), ivPic, ImageUtils.getDefaultPic());
            tvName.setText(item.getProdName());
            tvSpec.setText(item.getProdSpec());
            tvNum.setText(item.getGoodsNum());
            tvPrice.setText(String.format(getString(R.string.money), item.getPrice()));
            llGoods.addView(view);
        }
    }

    private void fillStatus(GoodsOrderDetailResp resp) {
        // Handled states: 0 is pending payment, 1 and 2 are awaiting receipt, 3 is completed and 5
        // is cancelled. Any other value matches no case and leaves the label, icon and buttons as
        // they were.
        switch (resp.getOrderState()) {
            case 0:
                //待付款
                tvStatus.setText("待付款");
                // The drawable is placed to the left of the status text.
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.pic_yqx_02), null, null, null);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvConfirmPay.setVisibility(View.VISIBLE);
                tvBuyAgain.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                //待收货
                tvStatus.setText("待收货");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.pic_dsh_03), null, null, null);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvConfirmReceive.setVisibility(View.VISIBLE);
                tvConfirmPay.setVisibility(View.GONE);
                tvBuyAgain.setVisibility(View.GONE);

                // Only the exact string "0" counts as not yet shipped. Null or any other value
                // takes the shipped branch, which enables receive and disables cancel.
                if ("0".equals(resp.getSellerHasSend())) {
                    //卖家未发货,可取消订单，不可确认收货
                    tvCancelOrder.setEnabled(true);
                    tvConfirmReceive.setEnabled(false);
                } else {
                    //卖家已发货，可确认收货，不可取消订单
                    tvCancelOrder.setEnabled(false);
                    tvConfirmReceive.setEnabled(true);
                }
                break;
            case 3:
                //已完成
                tvStatus.setText("已完成");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.pic_ywc_01), null, null, null);
                tvBuyAgain.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvConfirmPay.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                break;
            case 5:
                //已取消
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.pic_yqx_02), null, null, null);
                tvBuyAgain.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvConfirmPay.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_elect_biz_order_details;
    }

    /**
     * handleCode is sent as the new order state. The callers pass "5" to cancel, "1" to pay and
     * "3" to confirm receipt, the same numbers fillStatus reads as cancelled, awaiting receipt and
     * completed.
     */
    private void httpHandleOrder(final String handleCode) {
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        OrderHandleReq req = new OrderHandleReq();
        req.setId(mOrderId);
        req.setOrderState(handleCode);
        service.handleOrder(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                mCancelOrderDialog.dismiss();
                mReceiveConfirmDialog.dismiss();
                // Reloading takes the new status and buttons from the server instead of computing
                // them locally.
                httpGetGoodsOrderDetail();
                //refresh
                EventBus.getDefault().post("event_refresh_ds_my_order");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mCancelOrderDialog.dismiss();
                mReceiveConfirmDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy_again:
                httpBuyAgain(mOrderId);
                break;
            case R.id.tv_cancel_order:
                // The dialog is shown first and its listener is attached right after. Each tap
                // replaces the previous listener, so one confirm sends one cancel request.
                mCancelOrderDialog.show();
                mCancelOrderDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        httpHandleOrder("5");
                    }
                });
                break;
            case R.id.tv_confirm_pay:
                // Pay changes the state directly, with no confirmation dialog.
                httpHandleOrder("1");
                break;
            case R.id.tv_confirm_receive:
                // The listener is attached before the dialog is shown; confirming sends state "3".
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
     * Success opens the cart screen on top of this one without finishing this screen.
     */
    private void httpBuyAgain(String orderId) {
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        BuyAgainReq req = new BuyAgainReq();
        req.setOrderId(orderId);
        service.buyAgain(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext, "已添加到购物车");
                mContext.startActivity(new Intent(mContext, ShoppingCarActivity.class));
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
