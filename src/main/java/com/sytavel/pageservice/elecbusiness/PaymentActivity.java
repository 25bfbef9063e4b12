/*
 * Shows an order's cost passed in by the caller and, when the confirm button is tapped, asks the
 * server to change the order's pay type; a successful reply opens OrderSubmitSuccessActivity with
 * order details taken from the response and closes this page. Back presses never leave directly.
 * They open a dialog whose "continue" button only dismisses it and whose "give up" button finishes
 * the activity. mOrderId, read once from the launching intent, is the only order state and is sent
 * in the request.
 */
package com.sytavel.pageservice.elecbusiness;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DsChangePayTypeReq;
import com.sytavel.http.bean.response.DsChangePayTypeResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

/**
 * 功能介绍:支付页面
 */

public class PaymentActivity extends BaseActivity implements View.OnClickListener,ConfirmDialog.OnConfirmClickListener,ConfirmDialog.OnCancelClickListener{

    private TextView tvCost;
    private TextView tvConfirm;
    /**
     * Taken from the "orderId" intent extra and sent as the request id; it is null if the caller
     * did not supply that extra.
     */
    private String mOrderId;
    private ConfirmDialog mConfirmDialog;

    @Override
    protected void initView() {
        tvCost = (TextView) findViewById(R.id.tv_cost);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("支付页面");
    }

    @Override
    protected void initData() {
        // Both values come from the launching intent, and the cost string is shown exactly as
        // given.
        String cost = getIntent().getStringExtra("cost");
        mOrderId = getIntent().getStringExtra("orderId");
        tvCost.setText(cost);
        // The dialog is built here so it exists before any back press calls show() on it.
        initConfirmDialog();
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                httpChangePayType();
                break;
        }
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("您确定要放弃支付吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
        mConfirmDialog.setOnConfirmClickListener(this);
        mConfirmDialog.setOnCancelClickListener(this);
        // The labels run opposite to the listener names: the cancel button reads "give up" and
        // finishes via onCancel, while the confirm button reads "continue" and only dismisses via
        // onConfirm.
        mConfirmDialog.setCancelText("放弃").setConfirmText("继续");
    }

    @Override
    public void onConfirm() {
        mConfirmDialog.dismiss();
    }

    @Override
    public void onCancel() {
        finish();
    }

    /**
     * Replaces the default back behaviour, so leaving takes an explicit "give up" in the dialog.
     */
    @Override
    public void onBackPressed() {
        mConfirmDialog.show();
    }

    private void httpChangePayType(){
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        DsChangePayTypeReq req = new DsChangePayTypeReq();
        req.setId(mOrderId);
        // The pay type is always the string "0"; apart from it the request carries only the order
        // id.
        req.setPayType("0");
        requestService.changePayType(req).enqueue(new MyCallback<Result<DsChangePayTypeResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DsChangePayTypeResp> resp) {
                // A null result ends the callback with no message, leaving the user on this page.
                if (resp == null) {
                    return;
                }
                final DsChangePayTypeResp data = resp.getData();
                // Response fields go out under the extra keys "orderNo", "payTime", "price" and
                // "id"; the finish() that follows keeps back from the success page from returning
                // here.
                final Intent intent = new Intent(mContext, OrderSubmitSuccessActivity.class);
                intent.putExtra("orderNo", data.getOrderNo());
                intent.putExtra("payTime", data.getPayTime());
                intent.putExtra("price", data.getPrice());
                intent.putExtra("id", data.getId());
                startActivity(intent);
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
