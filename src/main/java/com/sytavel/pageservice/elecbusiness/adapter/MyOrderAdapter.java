/*
 * Shows the buyer's orders as list rows and lets the buyer act on each order from its row. convert
 * fills the header fields, then fillStatus picks the status text and action buttons from the order
 * state, and fillGoods adds one child view per ordered product. dealClick binds the buttons to the
 * current item. Cancel and confirm-receipt go through a shared confirm dialog to httpHandleOrder,
 * buy-again goes to httpBuyAgain, and pay opens the payment screen. After a successful state
 * change, an EventBus string event asks whoever shows the list to refresh it.
 */
package com.sytavel.pageservice.elecbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.BuyAgainReq;
import com.sytavel.http.bean.request.OrderHandleReq;
import com.sytavel.http.bean.response.GoodsOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.BuyerOrderDetailsActivity;
import com.sytavel.pageservice.elecbusiness.PaymentActivity;
import com.sytavel.pageservice.elecbusiness.ShoppingCarActivity;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyOrderAdapter extends MyBaseAdapter<GoodsOrderListResp.Item> {

    /**
     * One dialog instance serves every row. Each click installs a new confirm listener, so a
     * confirmation always acts on the order whose button was pressed last.
     */
    private ConfirmDialog mCancelOrderDialog;
    private ConfirmDialog mReceiveConfirmDialog;
    /**
     * Money format string, applied with String.format to each order's price in convert.
     */
    private String mMoneyFormat = mContext.getString(R.string.money);

    /**
     * The confirm dialogs are built once per adapter rather than per bind. Only their texts and
     * confirm colour are set here; their listeners are attached when a button is clicked.
     */
    public MyOrderAdapter(Context context, List<GoodsOrderListResp.Item> list) {
        super(context, list, R.layout.item_elect_biz_my_order);
        mCancelOrderDialog = new ConfirmDialog(context);
        mCancelOrderDialog.setContent("您确定要取消出此订单？").setConfirmTextColor(R.color.red_fe4b30);

        mReceiveConfirmDialog = new ConfirmDialog(context);
        mReceiveConfirmDialog.setContent("您确认收到了商品吗？").setConfirmTextColor(R.color.red_fe4b30);

    }

    @Override
    protected void convert(ViewHolder holder, GoodsOrderListResp.Item item) {
        TextView tvShopName = (TextView) holder.getView(R.id.tv_shop_name);
        TextView tvGoodsCount = (TextView) holder.getView(R.id.tv_goods_count);
        TextView tvTotalPrice = (TextView) holder.getView(R.id.tv_total_price);
        LinearLayout llGoods = (LinearLayout) holder.getView(R.id.ll_goods);

        tvGoodsCount.setText("共" + item.getGoodsSum() + "件商品");
        tvShopName.setText(item.getSalarName());
        tvTotalPrice.setText(String.format(mMoneyFormat, item.getPrice()));

        // fillStatus runs before fillGoods. Neither depends on the other; both read only the item.
        fillStatus(holder, item);
        fillGoods(holder, item);
        // The listener is replaced on every bind. A reused row view therefore opens the details
        // screen for the order it currently shows, keyed by the order id.
        llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BuyerOrderDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Clears the container, then returns when the order has no detail list.
     */
    private void fillGoods(ViewHolder holder, GoodsOrderListResp.Item item) {
        List<GoodsOrderListResp.Item.Detail> detailOrderItems = item.getDetailOrderItems();

        LinearLayout llGoods = (LinearLayout) holder.getView(R.id.ll_goods);
        // Product views are appended on every bind, so the container must be emptied first.
        // Without this, a row would keep the goods of whatever order it showed before.
        llGoods.removeAllViews();
        if (detailOrderItems == null) {
            return;
        }

        for (GoodsOrderListResp.Item.Detail detail : detailOrderItems) {
            View goodsView = LayoutInflater.from(mContext).inflate(R.layout.layout_my_order_goods, null);
            ImageView ivPic = (ImageView) goodsView.findViewById(R.id.iv_pic);
            TextView tvName = (TextView) goodsView.findViewById(R.id.tv_name);
            TextView tvSpec = (TextView) goodsView.findViewById(R.id.tv_spec);
            TextView tvNum = (TextView) goodsView.findViewById(R.id.tv_num);

            ImageUtils.displayImage(detail.getProdImageUrl(), ivPic, ImageUtils.getDefaultPic());
            tvName.setText(detail.getProdName());
            tvSpec.setText(detail.getProdSpec());
            // Each product gets its own inflated child view. A row with three details ends up with
            // three children in the container.
            tvNum.setText(detail.getGoodsNum());

            llGoods.addView(goodsView);
        }
    }

    private void fillStatus(ViewHolder holder, GoodsOrderListResp.Item item) {
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);//待付款、待收货、已完成、已取消
        TextView tvCancelOrder = (TextView) holder.getView(R.id.tv_cancel_order);//取消订单
        TextView tvConfirmPay = (TextView) holder.getView(R.id.tv_confirm_pay);//确认支付
        TextView tvBuyAgain = (TextView) holder.getView(R.id.tv_buy_again);//再次购买
        TextView tvConfirmReceive = (TextView) holder.getView(R.id.tv_confirm_receive);//确认收货
        // All four buttons start hidden so nothing shown for an earlier bind of the same view
        // survives. Each case below then turns on only its own buttons.
        tvCancelOrder.setVisibility(View.GONE);
        tvConfirmPay.setVisibility(View.GONE);
        tvBuyAgain.setVisibility(View.GONE);
        tvConfirmReceive.setVisibility(View.GONE);

        int orderState = item.getOrderState();
        // State 0 is awaiting payment, 1 and 2 are awaiting receipt, 3 is completed and 5 is
        // cancelled. Any other value, 4 included, clears the status text and leaves every button
        // hidden.
        switch (orderState) {
            case 0://待付款
                tvStatus.setText("待付款");
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvCancelOrder.setEnabled(true);
                tvConfirmPay.setVisibility(View.VISIBLE);
                tvBuyAgain.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                break;
            // States 1 and 2 share the same display. Cancel and confirm-receipt are both visible;
            // which of them is enabled depends on whether the seller has shipped.
            case 1:
            case 2://待收货
                tvStatus.setText("待收货");
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvConfirmReceive.setVisibility(View.VISIBLE);
                tvConfirmPay.setVisibility(View.GONE);
                tvBuyAgain.setVisibility(View.GONE);
                // Only the exact string "0" counts as not shipped. For example, with "0" cancel is
                // enabled and confirm-receipt is greyed out. With "1", or with null, cancel is
                // greyed out and receipt can be confirmed.
                if ("0".equals(item.getSellerHasSend())) {//商家未发货
                    tvCancelOrder.setEnabled(true);
                    tvConfirmReceive.setEnabled(false);
                } else {//商家已发货
                    tvCancelOrder.setEnabled(false);
                    tvConfirmReceive.setEnabled(true);
                }
                break;
            case 3://已完成
                tvStatus.setText("已完成");
                tvBuyAgain.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvConfirmPay.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                break;
            case 5://已取消
                tvStatus.setText("已取消");
                tvBuyAgain.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvConfirmPay.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                break;
            default:
                tvStatus.setText("");
                break;
        }

        // Listeners are attached even to hidden buttons, which is harmless because hidden views
        // receive no clicks.
        dealClick(item, tvCancelOrder, tvConfirmPay, tvBuyAgain, tvConfirmReceive);
    }

    private void dealClick(GoodsOrderListResp.Item item, TextView tvCancelOrder, TextView tvConfirmPay, TextView tvBuyAgain, TextView tvConfirmReceive) {
        //取消订单
        tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before its listener is set. This works because the listener
                // is only read when the user confirms.
                mCancelOrderDialog.show();
                mCancelOrderDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // "5" is the state code the server receives for a cancelled order.
                        httpHandleOrder(item.getId(), "5");
                    }
                });
            }
        });

        //确认支付
        tvConfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment screen receives the order id and the order price under the keys
                // "orderId" and "cost".
                Intent intent = new Intent(mContext, PaymentActivity.class);
                intent.putExtra("orderId", item.getId());
                intent.putExtra("cost",item.getPrice());
                mContext.startActivity(intent);
            }
        });

        //再次购买
        tvBuyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpBuyAgain(item.getId());
            }
        });

        //确认收货
        tvConfirmReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReceiveConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // "3" marks the order as completed, meaning receipt is confirmed.
                        httpHandleOrder(item.getId(), "3");
                    }
                });
                mReceiveConfirmDialog.show();
            }
        });
    }

    /**
     * Sends the order id so the server can put that order's goods back in the cart. On success the
     * user is told they were added to the cart and the cart screen opens. On failure only the
     * server message is shown.
     */
    private void httpBuyAgain(String orderId) {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        BuyAgainReq req = new BuyAgainReq();
        req.setOrderId(orderId);
        requestService.buyAgain(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext, "已添加到购物车");
                mContext.startActivity(new Intent(mContext,
                        ShoppingCarActivity.class));
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 1已付款， 3完成（确认收货）  5取消（特指取消）
     *
     * @param orderId
     * @param handleCode
     */
    private void httpHandleOrder(String orderId, final String handleCode) {
        // Sends the order id with the target state code. The success toast is chosen from the
        // code; the codes passed from this adapter are "5" and "3".
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        OrderHandleReq req = new OrderHandleReq();
        req.setId(orderId);
        req.setOrderState(handleCode);
        requestService.handleOrder(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // A null code ends here without a toast and without posting the refresh event.
                if (handleCode == null) {
                    return;
                }
                // A code with no matching case shows no toast, but the refresh event below is
                // still posted.
                switch (handleCode) {
                    case "5":
                        ToastUtils.show(mContext, "取消订单成功");
                        break;
                    case "1":
                        ToastUtils.show(mContext, "付款成功");
                        break;
                    case "3":
                        ToastUtils.show(mContext, "确认收货成功");
                        break;
                }
                //刷新页面
                EventBus.getDefault().post("event_refresh_ds_my_order");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the cancel dialog is closed and the server's message is shown. No
                // refresh event is sent, so the list keeps its current states.
                mCancelOrderDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
