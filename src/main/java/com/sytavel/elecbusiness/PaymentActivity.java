/*
 * Shows the amount passed in the starting intent and, when the confirm button is tapped, sends a
 * pay-type change request for the order id from the same intent. On success it opens
 * OrderSubmitSuccessActivity with the order number, pay time, price and id from the response, and
 * finishes itself. Back press never leaves directly: it shows a dialog, built in initData, that
 * either keeps the user here or finishes the page. initData must therefore run before any back
 * press.
 */
package com.sytavel.elecbusiness;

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
 * 支付页面
 */

public class PaymentActivity extends BaseActivity implements View.OnClickListener,
        ConfirmDialog.OnConfirmClickListener, ConfirmDialog.OnCancelClickListener {
    private TextView tvCost;
    private TextView tvConfirm;

    private ConfirmDialog mConfirmDialog;
    /**
     * Read from the "orderId" extra in initData and sent as the request id. It is null when the
     * extra is absent.
     */
    private String mOrderId;

    @Override
    protected int getContentView() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initView() {
        tvCost = (TextView) findViewById(R.id.tv_cost);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("支付页面");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The "cost" extra is shown exactly as passed, with no formatting.
        String cost = intent.getStringExtra("cost");
        mOrderId = intent.getStringExtra("orderId");

        tvCost.setText(cost);

        // The dialog must exist before onBackPressed can show it.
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
        // The labels are paired with the listeners as follows: the cancel button, "放弃", goes to
        // onCancel and finishes the page. The confirm button, "继续", goes to onConfirm and only
        // dismisses the dialog.
        mConfirmDialog.setCancelText("放弃").setConfirmText("继续");
    }

    @Override
    public void onConfirm() {
        mConfirmDialog.dismiss();
    }

    @Override
    public void onCancel() {
        // Leaves the page without sending any request.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the only way back out is the dialog's give-up button.
        mConfirmDialog.show();
    }

    private void httpChangePayType() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        DsChangePayTypeReq request = new DsChangePayTypeReq();
        request.setId(mOrderId);
        // The pay type is always the fixed value "0"; only the order id varies.
        request.setPayType("0");

        requestService.changePayType(request).enqueue(new MyCallback<Result<DsChangePayTypeResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DsChangePayTypeResp> result) {
                // A null result does nothing, so the user stays on this page.
                if (result == null) return;
                DsChangePayTypeResp resp = result.getData();

                Intent intent = new Intent(mContext, OrderSubmitSuccessActivity.class);
                intent.putExtra("orderNo", resp.getOrderNo());
                intent.putExtra("payTime", resp.getPayTime());
                intent.putExtra("price", resp.getPrice());
                intent.putExtra("id", resp.getId());
                startActivity(intent);
                // Finishing here means back from the success screen does not return to payment.
                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                // On failure the page stays open, so the user can tap confirm again.
                ToastUtils.show(mContext, message);
            }
        });
    }
}
