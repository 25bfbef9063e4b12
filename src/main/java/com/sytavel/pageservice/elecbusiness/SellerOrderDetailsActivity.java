/*
 * Shows one goods order from the seller's side. The order id comes from the "id" intent extra, the
 * order detail is requested from the server, and the response fills the header fields, the status
 * badge and one inflated row per goods item. When the order state is 1 the confirm-shipment button
 * is visible. Tapping it posts state "2" for this order, and on success the detail is requested
 * again, so the status area and the button are redrawn from server data.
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
     * Read from the intent and reused by both the detail request and the order-handling request.
     * It is null if the extra is absent.
     */
    private String mOrderId;

    @Override
    protected int getContentView() {
        return R.layout.activity_seller_order_details;
    }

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
    protected void initData() {
        // The id must be read before the request is sent, because httpGetGoodsOrderDetail puts it
        // into the request body.
        mOrderId = getIntent().getStringExtra("id");
        initListener();
        httpGetGoodsOrderDetail();
    }

    //注册监听
    private void initListener() {
        tvConfirmSend.setOnClickListener(this);
    }

    //获取订单详情
    private void httpGetGoodsOrderDetail() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        GoodsOrderDetailReq request = new GoodsOrderDetailReq();
        request.setId(mOrderId);
        Call<Result<GoodsOrderDetailResp>> call = requestService.getGoodsOrderDetail(request);
        call.enqueue(new MyCallback<Result<GoodsOrderDetailResp>>(mContext) {
            @Override
            protected void onSuccess(Result<GoodsOrderDetailResp> json) {
                if (json != null) {
                    GoodsOrderDetailResp data = json.getData();
                    if (data != null) {
                        // If the body or its data is null, the response is dropped and the screen
                        // keeps its previous contents.
                        onHttpGetGoodsOrderDetailSuccess(data);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetGoodsOrderDetailSuccess(GoodsOrderDetailResp data) {
        tvSellerName.setText(data.getShopName());
        // fillStatus also decides whether the confirm-shipment button is visible, so each refresh
        // re-evaluates the button along with the text.
        fillStatus(data);
        // The count is joined with a unit suffix; for example, 3 becomes "3件".
        tvGoodsCount.setText(data.getGoodsSum() + "件");
        // The price is inserted into the R.string.money format resource, and each item row below
        // uses the same format.
        tvTotalPrice.setText(String.format(getString(R.string.money), data.getPrice()));
        tvContacts.setText(data.getReceiverName());
        tvTel.setText(data.getTelephone());
        tvAddress.setText(data.getBuyerAddress());
        tvOrderNo.setText(data.getOrderNo());
        tvOrderTime.setText(data.getPayTime());
        fillGoods(data);
    }

    //填充商品
    private void fillGoods(GoodsOrderDetailResp data) {
        List<GoodsOrderDetailResp.Item> orderDetail = data.getOrderDetail();
        // A null list leaves any existing rows in place. Otherwise the old rows are removed first,
        // so re-fetching after confirming shipment does not add duplicate rows.
        if (orderDetail == null) return;
        llGoods.removeAllViews();
        for (GoodsOrderDetailResp.Item item : orderDetail) {
            // Because the layout is inflated without a parent, its root layout attributes are not
            // applied; addView then gives the row the container's default layout params.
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

    //填充状态
    private void fillStatus(GoodsOrderDetailResp data) {
        // States 1, 2, 3 and 5 each set a label, an icon and the button visibility. Any other
        // state only hides the button and leaves the label and icon as they were; for example,
        // state 4 hides the button and keeps the previous status text.
        switch (data.getOrderState()) {
            case 1://待发货
                tvStatus.setText("待发货");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_dfh), null, null, null);
                tvConfirmSend.setVisibility(View.VISIBLE);
                break;
            case 2://已发货
                tvStatus.setText("已发货");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_yfh), null, null, null);
                tvConfirmSend.setVisibility(View.GONE);
                break;
            case 3://已完成
                tvStatus.setText("已完成");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_ywc), null, null, null);
                tvConfirmSend.setVisibility(View.GONE);
                break;
            case 5://已取消
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_yqx), null, null, null);
                tvConfirmSend.setVisibility(View.GONE);
                break;
            default:
                tvConfirmSend.setVisibility(View.GONE);
                break;
        }
    }

    //订单操作
    private void httpHandleOrder(String handleCode) {
        // The request carries the order id and the target state as a string. On success the
        // response body is ignored, and the screen is refreshed by fetching the detail again.
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        OrderHandleReq request = new OrderHandleReq();
        request.setId(mOrderId);
        request.setOrderState(handleCode);
        Call<Result<Void>> call = requestService.handleOrder(request);
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> json) {
                // The re-fetch is what updates the screen. After posting "2", the server's
                // returned state goes through fillStatus, which hides the button when that state
                // is 2.
                httpGetGoodsOrderDetail();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_send://确认发货
                // "2" is the state that fillStatus shows as shipped, and sending it removes the
                // button once the reload completes.
                httpHandleOrder("2");
                break;
        }
    }

    //再次购买
    private void httpBuyAgain(String orderId) {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        BuyAgainReq request = new BuyAgainReq();
        request.setOrderId(orderId);
        Call<Result<Void>> call = requestService.buyAgain(request);
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> json) {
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
