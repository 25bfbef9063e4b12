/*
 * Shows one order's details to the merchant, loaded with the "id" intent extra, and lets the
 * merchant approve or reject a pending refund or revoke a free order. initData reads the id,
 * builds the revoke dialog and then fetches the details. The render method hides every optional
 * view and re-shows only those that match the order-status and refund-status codes. Approving,
 * rejecting and revoking each send a request keyed by the same id. On success each one posts
 * "refreshMyOrderList" on EventBus and fetches the details again, so the render runs once more
 * against the new status.
 */
package com.sytavel.pagemine.merchant;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.dialog.CancelOrderDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CancelOrderRequest;
import com.sytavel.http.bean.request.MyBdroomOrderDetailsReq;
import com.sytavel.http.bean.request.RefundApplyOrderRequest;
import com.sytavel.http.bean.response.MyBdroomOrderDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 会议室订单详情 (商户端)
 */

public class BdroomMerchantDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.statusImg)
    ImageView statusImg;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.statusDescTv)
    TextView statusDescTv;
    @BindView(R.id.orderTimeTv)
    TextView orderTimeTv;
    @BindView(R.id.bdroomNameTv)
    TextView bdroomNameTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.totalMoneyTv)
    TextView totalMoneyTv;
    @BindView(R.id.linkmanTv)
    TextView linkmanTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.createTimeTv)
    TextView createTimeTv;
    @BindView(R.id.orderNoTv)
    TextView orderNoTv;
    @BindView(R.id.payTimeTv)
    TextView payTimeTv;
    @BindView(R.id.cancelTimeTv)
    TextView cancelTimeTv;
    @BindView(R.id.applyTkTimeTv)
    TextView applyTkTimeTv;
    @BindView(R.id.tkReasonTv)
    TextView tkReasonTv;
    @BindView(R.id.tkApprovalReasonTv)
    TextView tkApprovalReasonTv;
    @BindView(R.id.tkTimeTv)
    TextView tkTimeTv;
    @BindView(R.id.optionLinear)
    LinearLayout optionLinear;
    @BindView(R.id.repealTv)
    TextView repealTv;
    @BindView(R.id.agreeTv)
    TextView agreeTv;
    @BindView(R.id.rejectTv)
    TextView rejectTv;
    @BindView(R.id.tuikuanEdit)
    EditText tuikuanEdit;
    /**
     * Set once in initData and sent as the order key by the detail, refund-approval and cancel
     * requests.
     */
    private String mId;
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Holds "-1" until the first response arrives, then is overwritten on every load.
     */
    private String orderStatus = "-1";

    @Override
    protected int getContentView() {
        return R.layout.activity_bdroom_merchant_details;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单详情");
    }

    @Override
    protected void initData() {
        // The id has to be read and the dialog built before the fetch starts, because the response
        // handler can attach a revoke click that shows this dialog.
        mId = getIntent().getStringExtra("id");
        initListener();
        initCancelialog();
        httpGetOrderDetails();
    }

    /**
     * On success the payload goes to onHttpGetOrderDetailsSuccess. On failure only a toast
     * appears, and the views keep whatever the layout or the previous load left in them.
     */
    private void httpGetOrderDetails() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        MyBdroomOrderDetailsReq req = new MyBdroomOrderDetailsReq();
        req.setId(mId);
        requestService.getMyBdroomOrderDetails(req).enqueue(new MyCallback<Result<MyBdroomOrderDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyBdroomOrderDetailsResp> data) {
                onHttpGetOrderDetailsSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(BdroomMerchantDetailsActivity.this.mContext,msg);
            }
        });
    }

    /**
     * Picks the status icon, the status text and the visible rows from orderStatus combined with
     * refundStatus, then fills every text view whether it is visible or not.
     */
    private void onHttpGetOrderDetailsSuccess(MyBdroomOrderDetailsResp details) {
        //订单状态
        orderStatus = details.getOrderStatus();
        String refundStatus = details.getRefundStatus();


        // Every optional view is hidden first, because this method runs again after each approval
        // or cancel. Without the reset, rows from the previous status would stay on screen.
        optionLinear.setVisibility(View.GONE);
        statusDescTv.setVisibility(View.GONE);
        createTimeTv.setVisibility(View.GONE);
        orderNoTv.setVisibility(View.GONE);
        payTimeTv.setVisibility(View.GONE);
        applyTkTimeTv.setVisibility(View.GONE);
        tkReasonTv.setVisibility(View.GONE);
        tkApprovalReasonTv.setVisibility(View.GONE);
        tkTimeTv.setVisibility(View.GONE);
        cancelTimeTv.setVisibility(View.GONE);
        tuikuanEdit.setVisibility(View.GONE);
        repealTv.setVisibility(View.GONE);


        // 待付款
        if (TextUtils.equals(orderStatus, "0")) {

            statusImg.setImageResource(R.drawable.pic_dfk_04);
            statusTv.setText("待付款");
            createTimeTv.setVisibility(View.VISIBLE);
            orderNoTv.setVisibility(View.VISIBLE);
        }
        //订单状态「1」，按退款状态区分
        else if (TextUtils.equals(orderStatus, "1")) {

            // Within order status "1", refund status "0" means in progress, "1" means the refund
            // is pending, and "3" means the refund was rejected. Any other refund code leaves the
            // icon and status text as they were before this load.
            if (TextUtils.equals(refundStatus, "0")){
                statusImg.setImageResource(R.drawable.pic_dsh_03);
                statusTv.setText("进行中");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                payTimeTv.setVisibility(View.VISIBLE);
            }else if (TextUtils.equals(refundStatus, "1")){
                //待退款
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("待退款");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);

                // The approve/reject bar is made visible only here, so the merchant can act only
                // on a pending refund.
                optionLinear.setVisibility(View.VISIBLE);

            }else if (TextUtils.equals(refundStatus, "3")){
                //退款失败（拒绝退款）
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("进行中");
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("拒绝退款");

                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                tkTimeTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);
                tkApprovalReasonTv.setVisibility(View.VISIBLE);
            }

            //是免费会议室才有撤销
            double totalP = 0;
            try {
                totalP = Double.parseDouble(details.getTotalPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (totalP == 0){
                repealTv.setVisibility(View.VISIBLE);
                // The listener is reattached on every load that reaches this point, replacing the
                // previous one. It reuses the single dialog built in initCancelialog.
                repealTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrderDialog.show();
                        // Back can still close the dialog, which triggers its cancel listener, but
                        // a touch outside the dialog does not.
                        cancelOrderDialog.setCancelable(true);
                        cancelOrderDialog.setCanceledOnTouchOutside(false);
                    }
                });
            }
        }else if (TextUtils.equals(orderStatus, "2")){
            //已完成
            statusImg.setImageResource(R.drawable.pic_ywc_01);
            statusTv.setText("已完成");
            createTimeTv.setVisibility(View.VISIBLE);
            orderNoTv.setVisibility(View.VISIBLE);
            payTimeTv.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals(orderStatus, "3")){
            // Within order status "3", refund status "2" means the refund is processing and "4"
            // means it succeeded. Any other refund code, including null, is shown as a cancelled
            // order with its cancel time. Order statuses other than "0" to "3" match no branch, so
            // the icon and status text keep their earlier values.
            if (TextUtils.equals(refundStatus, "2")){
                //退款处理中
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("交易关闭");
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("退款处理中");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                tkTimeTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);
            }else if (TextUtils.equals(refundStatus, "4")){
                //退款成功
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("交易关闭");
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("退款成功");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                tkTimeTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);
            }else {
                //已取消
                statusImg.setImageResource(R.drawable.pic_yqx_02);
                statusTv.setText("已取消");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                cancelTimeTv.setVisibility(View.VISIBLE);
            }
        }

        orderTimeTv.setText(details.getCreateTime());
        bdroomNameTv.setText(details.getBoardroomName());

        //价格
        double p = 0;
        try {
            p = Double.parseDouble(details.getPrice());
            if (p == 0) {
                priceTv.setText("价格面议");
            } else {
                priceTv.setText(details.getPrice() + "元/半小时");
            }
        } catch (Exception e) {
            e.printStackTrace();
            priceTv.setText("价格面议");
        }
        //时间（含日期时按空格拆分日期与时刻）
        if (details.getBeginTime().contains(" ") && details.getEndTime().contains(" ")) {
            String strBegin[] = details.getBeginTime().split(" ");
            String s1 = strBegin[0]; //开始日期
            String s2 = strBegin[1]; //开始时刻

            String strEnd[] = details.getEndTime().split(" ");
            String ss1 = strEnd[0]; //结束日期
            String ss2 = strEnd[1]; //结束时刻

            if (TextUtils.equals(s1, ss1)) {
                timeTv.setText(s1 + "  " + s2 + "~" + ss2);
            } else {
                timeTv.setText(s1 + "~" + ss1);
            }
        } else {
            timeTv.setText(details.getBeginTime() + "  " + details.getEndTime());
        }
        //总价格 0：免费
        double d = 0;
        try {
            d = Double.parseDouble(details.getTotalPrice());
            if (d == 0) {
                totalMoneyTv.setText("免费");
                payTimeTv.setVisibility(View.GONE);
            } else {
                totalMoneyTv.setText("¥" + details.getTotalPrice());
            }
        } catch (Exception e) {
            e.printStackTrace();
            payTimeTv.setVisibility(View.GONE);
            totalMoneyTv.setText("免费");
        }
        //联系人
        linkmanTv.setText(details.getContactMan());
        //联系电话
        phoneTv.setText(details.getContactPhone());

        //创建时间
        createTimeTv.setText("创建时间：" + details.getCreateTime());
        //订单编号
        orderNoTv.setText("订单编号：" + details.getOrderCode());
        //付款时间
        payTimeTv.setText("付款时间：" + details.getPayTime());
        //申请退款时间
        applyTkTimeTv.setText("申请退款时间：" + details.getRefundApplyTime());
        //退款原因
        tkReasonTv.setText("退款原因：" + details.getRefundApplyReason());
        //退款拒绝原因
        tkApprovalReasonTv.setText("退款拒绝原因：" + details.getRefundApproveSuggest());
        //退款审核时间
        tkTimeTv.setText("退款审核时间：" + details.getRefundApproveTime());
        //取消时间
        cancelTimeTv.setText("取消时间：" + details.getCancelTime());

    }

    private void initListener() {
    }


    /**
     * Agree sends refund status "2" with an empty suggestion. Reject sends "3" together with the
     * typed reason.
     */
    @OnClick({R.id.agreeTv, R.id.rejectTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreeTv:
                refundApprove("","2");
                break;
            case R.id.rejectTv:
                // The reason box is hidden on every load. The first reject tap with an empty box
                // only reveals the box and returns, so a second tap is needed once a reason has
                // been typed.
                if (TextUtils.isEmpty(tuikuanEdit.getText().toString())) {
                    ToastUtil.showToast(this, "请填写拒绝退款原因");
                    tuikuanEdit.setHint("请填写拒绝退款原因");
                    tuikuanEdit.setVisibility(View.VISIBLE);
                    return;
                }
                refundApprove(tuikuanEdit.getText().toString(),"3");
                break;
        }
    }

    /**
     * 退款审批
     * @param refundApproveSuggest 退款审核意见(退款拒绝原因)
     * @param refundStatus 退款状态
     */
    private void refundApprove(String refundApproveSuggest, String refundStatus) {
        showLoading();
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        RefundApplyOrderRequest req = new RefundApplyOrderRequest();
        req.setId(mId);
        req.setRefundApproveSuggest(refundApproveSuggest);
        req.setRefundStatus(refundStatus);
        requestService.refundBdroomApprove(req).enqueue(new MyCallback<Result<RefundApplyOrderRequest>>(this) {
            @Override
            protected void onSuccess(Result<RefundApplyOrderRequest> data) {
                hideLoading();
                ToastUtil.showToast(BdroomMerchantDetailsActivity.this.mContext, "退款申请已审批");
                EventBus.getDefault().post("refreshMyOrderList");
                httpGetOrderDetails();
            }

            @Override
            protected void onFail(String msg, int code) {
                hideLoading();
                ToastUtils.show(BdroomMerchantDetailsActivity.this.mContext,msg);
            }
        });
    }

    /**
     * The dialog is built once and reused by every revoke tap. Confirm dismisses it and then calls
     * cancelOrder. The cancel button and the back key only dismiss it.
     */
    private void initCancelialog() {
        //取消订单
        cancelOrderDialog = new CancelOrderDialog(mContext);
        //设置文字
        cancelOrderDialog.setConfirmText("确认");
        cancelOrderDialog.setCancelText("取消");
        cancelOrderDialog.setContent("您确认要撤销此订单？");
        //按返回键的时候取消
        cancelOrderDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                cancelOrderDialog.dismiss();
            }
        });
        //确认按钮
        cancelOrderDialog.setOnConfirmClickListener(new CancelOrderDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                //撤销订单
                cancelOrderDialog.dismiss();
                cancelOrder();
            }
        });
        //取消按钮
        cancelOrderDialog.setOnCancelClickListener(new CancelOrderDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                //取消
                cancelOrderDialog.dismiss();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        showLoading();
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        CancelOrderRequest req = new CancelOrderRequest();
        req.setId(mId);
        requestService.cancelBdroomOrder(req).enqueue(new MyCallback<Result<CancelOrderRequest>>(this) {
            @Override
            protected void onSuccess(Result<CancelOrderRequest> data) {
                hideLoading();
                ToastUtil.showToast(BdroomMerchantDetailsActivity.this.mContext, "撤销订单成功");

                EventBus.getDefault().post("refreshMyOrderList");

                httpGetOrderDetails();
            }

            @Override
            protected void onFail(String msg, int code) {
                hideLoading();
                ToastUtils.show(BdroomMerchantDetailsActivity.this.mContext,msg);
            }
        });
    }
}
