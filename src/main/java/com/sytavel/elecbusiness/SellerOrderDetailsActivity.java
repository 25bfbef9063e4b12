/*
 * Shows one order from the seller's side and lets the seller mark it as shipped. initData reads
 * the order id from the launching intent, wires the ship button and requests the order detail. The
 * response fills the header fields, the status badge and one inflated row per goods item. Pressing
 * the ship button posts state "2" for the same id, and on success the detail is requested again so
 * the screen redraws from server data. mOrderId is the state these requests share, while
 * httpBuyAgain takes its order id as an argument.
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

import java.util.List;

import retrofit2.Call;

public class SellerOrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvStatus;
    private TextView tvSellerName;
    private TextView tvGoodsCount;
    private TextView tvTotalPrice;
    private TextView tvContacts;
    private TextView tvTel;
    private TextView tvAddress;
    private TextView tvOrderNo;
    private TextView tvOrderTime;
    private TextView tvConfirmSend;
    private LinearLayout llGoods;
    /**
     * Order id from the intent extra "id". If the extra is absent it stays null, and the requests
     * are sent with a null id.
     */
    private String mOrderId;

    @Override
    protected void initView() {
        tvStatus = findViewById(R.id.tv_status);
        tvSellerName = findViewById(R.id.tv_seller_name);
        tvGoodsCount = findViewById(R.id.tv_goods_count);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvContacts = findViewById(R.id.tv_contacts);
        tvTel = findViewById(R.id.tv_tel);
        tvAddress = findViewById(R.id.tv_order_address);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvOrderTime = findViewById(R.id.tv_order_time);
        tvConfirmSend = findViewById(R.id.tv_confirm_send);
        llGoods = findViewById(R.id.ll_goods);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单详情");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_seller_order_details;
    }

    @Override
    protected void initData() {
        // Must be set before httpGetGoodsOrderDetail runs, because that request reads mOrderId.
        mOrderId = getIntent().getStringExtra("id");
        initListener();
        httpGetGoodsOrderDetail();
    }

    private void initListener() {
        tvConfirmSend.setOnClickListener(this);
    }

    private void httpGetGoodsOrderDetail() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        GoodsOrderDetailReq req = new GoodsOrderDetailReq();
        req.setId(mOrderId);
        Call<Result<GoodsOrderDetailResp>> call = service.getGoodsOrderDetail(req);
        call.enqueue(new MyCallback<Result<GoodsOrderDetailResp>>(mContext) {
            @Override
            protected void onSuccess(Result<GoodsOrderDetailResp> t) {
                // An empty response leaves the views as they were, including any status and item
                // rows drawn by an earlier load.
                if (t == null || t.getData() == null) {
                    return;
                }
                onHttpGetGoodsOrderDetailSuccess(t.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetGoodsOrderDetailSuccess(GoodsOrderDetailResp resp) {
        tvSellerName.setText(resp.getShopName());
        fillStatus(resp);
        // The goods count gets a unit suffix, so a sum of 3 shows as "3件".
        tvGoodsCount.setText(resp.getGoodsSum() + "件");
        // The price is formatted with the money string resource as the pattern, so that resource
        // must hold a placeholder matching the price's type.
        tvTotalPrice.setText(String.format(getString(R.string.money), resp.getPrice()));
        tvContacts.setText(resp.getReceiverName());
        tvTel.setText(resp.getTelephone());
        tvAddress.setText(resp.getBuyerAddress());
        tvOrderNo.setText(resp.getOrderNo());
        tvOrderTime.setText(resp.getPayTime());
        fillGoods(resp);
    }

    private void fillGoods(GoodsOrderDetailResp resp) {
        List<GoodsOrderDetailResp.Item> items = resp.getOrderDetail();
        // A null list returns before the container is cleared, so rows from an earlier load stay
        // on screen.
        if (items == null) {
            return;
        }
        // Clearing first stops a reload after a state change from appending a second copy of every
        // row.
        llGoods.removeAllViews();
        for (GoodsOrderDetailResp.Item item : items) {
            // Because the row is inflated with no parent, layout attributes on its root are
            // dropped, and addView gives it the container's default layout params.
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
        // State codes: 1 awaiting shipment, 2 shipped, 3 completed and 5 cancelled, each with its
        // own badge icon. Only state 1 shows the ship button.
        switch (resp.getOrderState()) {
            case 1:
                tvStatus.setText("待发货");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.pic_dfh), null, null, null);
                tvConfirmSend.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvStatus.setText("已发货");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.pic_yfh), null, null, null);
                tvConfirmSend.setVisibility(View.GONE);
                break;
            case 3:
                tvStatus.setText("已完成");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.pic_ywc), null, null, null);
                tvConfirmSend.setVisibility(View.GONE);
                break;
            case 5:
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.pic_yqx), null, null, null);
                tvConfirmSend.setVisibility(View.GONE);
                break;
            // Any other code, such as 4, only hides the button and leaves whatever status text and
            // icon were already showing.
            default:
                tvConfirmSend.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The target state is sent as a string. The "2" passed by onClick matches case 2 (shipped) in
     * fillStatus.
     */
    private void httpHandleOrder(String orderState) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        OrderHandleReq req = new OrderHandleReq();
        req.setId(mOrderId);
        req.setOrderState(orderState);
        Call<Result<Void>> call = service.handleOrder(req);
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> t) {
                // The response body is not read, and success only reloads the detail. If the
                // server now reports state 2, the reload hides the ship button and shows the
                // shipped badge.
                httpGetGoodsOrderDetail();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_send:
                httpHandleOrder("2");
                break;
        }
    }

    /**
     * Asks the server to add the given order's items back to the cart. On success it toasts and
     * opens the shopping cart screen, and on failure it only shows the message.
     */
    private void httpBuyAgain(String orderId) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        BuyAgainReq req = new BuyAgainReq();
        req.setOrderId(orderId);
        Call<Result<Void>> call = service.buyAgain(req);
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> t) {
                ToastUtils.show(mContext, "已添加到购物车");
                mContext.startActivity(new Intent(mContext, ShoppingCarActivity.class));
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
