/*
 * Lists the buyer's orders, one row per order with shop name, goods count, total price, the goods
 * lines and action buttons chosen by the order state. convert fills a row, fillGoods rebuilds its
 * goods lines, fillStatus picks the status text and visible buttons, and dealClick wires those
 * buttons. Cancel and confirm-receive go through one of two shared confirm dialogs and then
 * httpHandleOrder; buy-again calls httpBuyAgain; pay opens the payment screen. A successful order
 * change posts "event_refresh_ds_my_order" on EventBus so a subscriber can reload the list.
 */
package com.sytavel.elecbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.elecbusiness.BuyerOrderDetailsActivity;
import com.sytavel.elecbusiness.PaymentActivity;
import com.sytavel.elecbusiness.ShoppingCarActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.BuyAgainReq;
import com.sytavel.http.bean.request.OrderHandleReq;
import com.sytavel.http.bean.response.GoodsOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyOrderAdapter extends MyBaseAdapter<GoodsOrderListResp.Item> {

    // 人民币符号
    private String mMoneyFormat;

    // 取消订单弹框
    private ConfirmDialog mCancelOrderDialog;

    // 确认收货弹框
    private ConfirmDialog mReceiveConfirmDialog;

    public MyOrderAdapter(Context context, List<GoodsOrderListResp.Item> list) {
        // The row layout id is handed to the base adapter; mContext, used on the next line, comes
        // from that base class and is usable once the super call returns.
        super(context, list, R.layout.item_elect_biz_my_order);

        mMoneyFormat = mContext.getString(R.string.money);

        // 取消订单弹框
        mCancelOrderDialog = new ConfirmDialog(context);
        // Both dialogs are built once here and shared by every row; each click only swaps in a new
        // confirm listener, so a confirm acts on the order of the row clicked last.
        mCancelOrderDialog.setContent("您确定要取消出此订单？")
                .setConfirmTextColor(R.color.red_fe4b30);

        // 确认收货弹框
        mReceiveConfirmDialog = new ConfirmDialog(context);
        mReceiveConfirmDialog.setContent("您确认收到了商品吗？")
                .setConfirmTextColor(R.color.red_fe4b30);
    }

    @Override
    protected void convert(ViewHolder holder, final GoodsOrderListResp.Item item) {

        TextView tvShopName = holder.getView(R.id.tv_shop_name);
        TextView tvGoodsCount = holder.getView(R.id.tv_goods_count);
        TextView tvTotalPrice = holder.getView(R.id.tv_total_price);
        LinearLayout llGoods = holder.getView(R.id.ll_goods);

        // 设置共几件商品
        tvGoodsCount.setText("共" + item.getGoodsSum() + "件商品");

        // 设置店铺名称
        tvShopName.setText(item.getSalarName());

        // 设置商品总价
        tvTotalPrice.setText(String.format(mMoneyFormat, item.getPrice()));

        // 设置订单状态
        fillStatus(holder, item);

        // 添加多个商品
        fillGoods(holder, item);

        llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看订单详情
                Intent intent = new Intent(mContext, BuyerOrderDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    // 添加商品
    private void fillGoods(ViewHolder holder, final GoodsOrderListResp.Item item) {
        // A null detail list returns here, after the goods container is cleared.
        final List<GoodsOrderListResp.Item.Detail> detailList = item.getDetailOrderItems();

        LinearLayout llGoods = (LinearLayout) holder.getView(R.id.ll_goods);
        // Rows are reused, so goods views added for an earlier order are removed before this
        // order's lines are added; without this the lines would pile up on each bind.
        llGoods.removeAllViews();
        if (detailList == null) {
            return;
        }

        for (final GoodsOrderListResp.Item.Detail detail : detailList) {
            // One sub-view is inflated per detail line, with no parent, and appended to the goods
            // container; an order with three details gets three child views.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_my_order_goods, null);
            ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            TextView tvNum = (TextView) view.findViewById(R.id.tv_num);

            // 显示
            ImageUtils.displayImage(detail.getProdImageUrl(), ivPic, ImageUtils.getDefaultPic());
            tvName.setText(detail.getProdName());
            tvSpec.setText(detail.getProdSpec());
            tvNum.setText(detail.getGoodsNum());

            llGoods.addView(view);
        }
    }

    // 设置订单状态
    private void fillStatus(ViewHolder holder, final GoodsOrderListResp.Item item) {
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvCancelOrder = (TextView) holder.getView(R.id.tv_cancel_order);
        TextView tvConfirmPay = (TextView) holder.getView(R.id.tv_confirm_pay);
        TextView tvBuyAgain = (TextView) holder.getView(R.id.tv_buy_again);
        TextView tvConfirmReceive = (TextView) holder.getView(R.id.tv_confirm_receive);

        // Every button is hidden first so a reused row never keeps buttons from another order's
        // state. A state that matches no case keeps them all hidden and clears the status text.
        tvCancelOrder.setVisibility(View.GONE);
        tvConfirmPay.setVisibility(View.GONE);
        tvBuyAgain.setVisibility(View.GONE);
        tvConfirmReceive.setVisibility(View.GONE);

        // 订单状态(0：待付款；1、2：待收货；3:已完成；5:已取消)
        switch (item.getOrderState()) {
            case 0: // 待付款
                tvStatus.setText("待付款");
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvConfirmPay.setVisibility(View.VISIBLE);
                tvBuyAgain.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                break;

            case 1:
            case 2: // 待收货
                tvStatus.setText("待收货");
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvConfirmReceive.setVisibility(View.VISIBLE);
                tvConfirmPay.setVisibility(View.GONE);
                tvBuyAgain.setVisibility(View.GONE);
                // Any value other than the string "0", null included, is treated as shipped.
                if ("0".equals(item.getSellerHasSend())) {
                    // 未发货 取消订单可按,确认收货不可按
                    tvCancelOrder.setEnabled(true);
                    tvConfirmReceive.setEnabled(false);
                } else {
                    // 已发货, 取消订单不可按,确认收货可按
                    tvCancelOrder.setEnabled(false);
                    tvConfirmReceive.setEnabled(true);
                }
                break;

            case 3: // 已完成
                tvStatus.setText("已完成");
                tvBuyAgain.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvConfirmPay.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                break;

            case 5: // 已取消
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

        // 处理点击
        dealClick(item, tvCancelOrder, tvConfirmPay, tvBuyAgain, tvConfirmReceive);
    }

    // 处理点击事件
    private void dealClick(final GoodsOrderListResp.Item item, TextView tvCancelOrder,
                           TextView tvConfirmPay, TextView tvBuyAgain, TextView tvConfirmReceive) {
        // 点击取消订单
        tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before its listener is set; the listener is replaced on
                // every click, so confirming cancels this row's order by sending state code "5".
                mCancelOrderDialog.show();
                // 点击确定
                mCancelOrderDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // 网络请求取消订单
                        httpHandleOrder(item.getId(), "5");
                    }
                });
            }
        });

        // 点击确认付款
        tvConfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PaymentActivity.class);
                // The payment screen gets the order id under "orderId" and the order total under
                // "cost".
                intent.putExtra("orderId", item.getId());
                // 订单的总价
                intent.putExtra("cost", item.getPrice());
                mContext.startActivity(intent);
            }
        });

        // 点击再来一单
        tvBuyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 再来一单
                httpBuyAgain(item.getId());
            }
        });

        // 点击确认收货
        tvConfirmReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the listener is set before showing; confirming sends state code "3" for
                // this row's order.
                mReceiveConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // 请求确认收货
                        httpHandleOrder(item.getId(), "3");
                    }
                });
                mReceiveConfirmDialog.show();
            }
        });
    }

    // 请求再来一单
    private void httpBuyAgain(final String orderId) {
        // A service proxy is created from the shared Retrofit factory for each request; enqueue
        // runs the call asynchronously and MyCallback routes the reply to onSuccess or onFail.
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        BuyAgainReq req = new BuyAgainReq();
        req.setOrderId(orderId);
        service.buyAgain(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // After the toast the cart screen is opened, where the re-ordered goods are
                // expected.
                ToastUtils.show(mContext, "已添加到购物车");
                // 跳转到购物车
                mContext.startActivity(new Intent(mContext, ShoppingCarActivity.class));
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    // 请求操作订单(确认付款[1]/取消订单[5]/确认收货[3]/)
    private void httpHandleOrder(String orderId, final String handleCode) {
        // handleCode is written into the request as the target order state; the callers shown pass
        // "5" or "3", and the "1" case below only adds a toast for that code.
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        OrderHandleReq req = new OrderHandleReq();
        req.setId(orderId);
        req.setOrderState(handleCode);
        service.handleOrder(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // A null code ends the callback here, so neither a toast nor the refresh event is
                // produced.
                if (handleCode == null) {
                    return;
                }
                switch (handleCode) {
                    case "1": // 确认付款
                        ToastUtils.show(mContext, "付款成功");
                        break;

                    case "5": // 取消订单
                        ToastUtils.show(mContext, "取消订单成功");
                        break;

                    case "3": // 确认收货
                        ToastUtils.show(mContext, "确认收货成功");
                        break;

                    default:
                        break;
                }

                // 刷新我的订单
                EventBus.getDefault().post("event_refresh_ds_my_order");
            }

            @Override
            protected void onFail(String message, int code) {
                // On failure the cancel dialog is dismissed and the server's message is shown; no
                // refresh event is posted, so the list keeps its current contents.
                mCancelOrderDialog.dismiss();
                ToastUtils.show(mContext, message);
            }
        });
    }
}
