/*
 * Shows one field order and lets the merchant approve or reject a pending refund on it. initData
 * reads the order id from the intent extra "id" and requests the order details. The response picks
 * the status image, status text and visible detail lines from the pair of orderStatus and
 * refundStatus, then formats price, booked and actual times, and amounts. The agree and reject
 * buttons send a refund approval with status "2" or "3". On success the activity posts
 * "refreshMyOrderList" on EventBus and fetches the details again, so the screen redraws in the new
 * state. Views are bound in initView, which must run before initTitle uses tvTitle.
 */
package com.sytavel.pagemine.merchant;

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
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyFieldOrderDetailsReq;
import com.sytavel.http.bean.request.MyFieldOrderDetailsResp;
import com.sytavel.http.bean.request.RefundApplyOrderRequest;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class FieldMerchantDetailsActivity extends BaseActivity {

    @BindView (R.id.iv_back)
    ImageView ivBack;
    @BindView (R.id.tv_title)
    TextView tvTitle;
    @BindView (R.id.statusImg)
    ImageView statusImg;
    @BindView (R.id.statusTv)
    TextView statusTv;
    @BindView (R.id.statusDescTv)
    TextView statusDescTv;
    @BindView (R.id.fieldNameTv)
    TextView fieldNameTv;
    @BindView (R.id.orderTimeTv)
    TextView orderTimeTv;
    @BindView (R.id.priceTv)
    TextView priceTv;
    @BindView (R.id.timeTv)
    TextView timeTv;
    @BindView (R.id.totalMoneyTv)
    TextView totalMoneyTv;
    @BindView (R.id.tuikuanEdit)
    EditText tuikuanEdit;
    @BindView (R.id.agreeTv)
    TextView agreeTv;
    @BindView (R.id.rejectTv)
    TextView rejectTv;
    @BindView (R.id.optionLinear)
    LinearLayout optionLinear;
    @BindView(R.id.realTimeTv)
    TextView realTimeTv;
    @BindView(R.id.realMoneyTv)
    TextView realMoneyTv;
    @BindView (R.id.linkmanTv)
    TextView linkmanTv;
    @BindView (R.id.phoneTv)
    TextView phoneTv;
    @BindView (R.id.createTimeTv)
    TextView createTimeTv;
    @BindView (R.id.payTimeTv)
    TextView payTimeTv;
    @BindView (R.id.cancelTimeTv)
    TextView cancelTimeTv;
    @BindView (R.id.applyTkTimeTv)
    TextView applyTkTimeTv;
    @BindView (R.id.tkReasonTv)
    TextView tkReasonTv;
    @BindView (R.id.tkApprovalReasonTv)
    TextView tkApprovalReasonTv;
    @BindView (R.id.tkTimeTv)
    TextView tkTimeTv;
    @BindView (R.id.orderNoTv)
    TextView orderNoTv;

    /**
     * Set once in initData and sent with both the details request and the approval request; it
     * stays null if the intent lacks the extra.
     */
    private String mId;//订单id
    /**
     * Holds "-1" until the first response arrives, then the server's order status, which is
     * compared against "0" to "3".
     */
    private String orderStatus = "-1";//订单的状态

    @Override
    protected int getContentView() {
        return R.layout.activity_field_merchant_details;
    }

    @Override
    protected void initView() {
        // Must run before any bound field is touched; initTitle and the response handler both
        // depend on it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单详情");
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        initListener();
        httpGetOrderDetails();
    }

    private void httpGetOrderDetails() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        MyFieldOrderDetailsReq req = new MyFieldOrderDetailsReq();
        req.setId(mId);
        // The request is asynchronous; the payload is rendered on success, and a failure only
        // shows the message, leaving the views as they were.
        service.getMyFieldOrderDetails(req).enqueue(new MyCallback<Result<MyFieldOrderDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyFieldOrderDetailsResp> resp) {
                onHttpGetOrderDetailsSuccess (resp.getData ());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetOrderDetailsSuccess(MyFieldOrderDetailsResp resp) {

        // Statuses map as follows: order 0 is awaiting payment; order 1 with refund 0, 1 or 3 is
        // in progress, refund pending or refund rejected; order 2 is completed; order 3 with
        // refund 2 or 4 is closed with the refund in progress or refunded, and otherwise
        // cancelled. Any other combination leaves every optional line hidden and the image and
        // status text unchanged.
        orderStatus = resp.getOrderStatus ();
        String refundStatus  = resp.getRefundStatus ();

        //默认全部都不显示，统一在下面开启需要显示的项
        optionLinear.setVisibility(View.GONE);
        // The reset matters because this method runs again after an approval; without it the
        // approval buttons and old detail lines would stay visible.
        statusDescTv.setVisibility(View.GONE);
        createTimeTv.setVisibility(View.GONE);
        orderNoTv.setVisibility(View.GONE);
        payTimeTv.setVisibility(View.GONE);
        applyTkTimeTv.setVisibility(View.GONE);
        tkReasonTv.setVisibility(View.GONE);
        tkApprovalReasonTv.setVisibility(View.GONE);
        tkTimeTv.setVisibility(View.GONE);
        cancelTimeTv.setVisibility(View.GONE);
        // Also hides the reason box that a reject click may have revealed, so it disappears once
        // the details reload.
        tuikuanEdit.setVisibility(View.GONE);

        // TextUtils.equals accepts null, so a null status matches no branch instead of throwing.
        if (TextUtils.equals(orderStatus, "0")){//待付款
            statusImg.setImageResource(R.drawable.pic_dfk_04);
            statusTv.setText("待付款");

            createTimeTv.setVisibility(View.VISIBLE);
            orderNoTv.setVisibility(View.VISIBLE);

        }else if (TextUtils.equals(orderStatus, "1")){//进行中，待退款
            if (TextUtils.equals(refundStatus, "0")){
                statusImg.setImageResource(R.drawable.pic_dsh_03);
                statusTv.setText("进行中");

                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                payTimeTv.setVisibility(View.VISIBLE);
            }else if (TextUtils.equals(refundStatus, "1")){
                // Refund pending is the only state that reveals optionLinear, so agree and reject
                // can be used only here.
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("待退款");

                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);

                //待退款的状态,显示审批按钮
                optionLinear.setVisibility(View.VISIBLE);

            } else if (TextUtils.equals(refundStatus, "3")){//进行中，拒绝退款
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
        }else if (TextUtils.equals(orderStatus, "2")){//已完成
            statusImg.setImageResource(R.drawable.pic_ywc_01);
            statusTv.setText("已完成");

            createTimeTv.setVisibility(View.VISIBLE);
            orderNoTv.setVisibility(View.VISIBLE);
            payTimeTv.setVisibility(View.VISIBLE);

        }else if (TextUtils.equals(orderStatus, "3")){//已取消
            if (TextUtils.equals(refundStatus,"2")){//交易关闭，退款处理中
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("交易关闭");
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("退款处理中");

                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                tkTimeTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);
            }else if (TextUtils.equals(refundStatus,"4")){//交易关闭，退款成功
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("交易关闭");
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("退款成功");

                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                tkTimeTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);
            }else {//已取消
                // Reached for any refund status other than "2" or "4", including null.
                statusImg.setImageResource(R.drawable.pic_yqx_02);
                statusTv.setText("已取消");

                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                cancelTimeTv.setVisibility(View.VISIBLE);
            }
        }

        // The order time line shows the order's creation time.
        orderTimeTv.setText(resp.getCreateTime());
        fieldNameTv.setText(resp.getName());

        try {
            // Example: "50" shows "50元/半小时", that is 50 per half hour. "0" or "0.00" parse to zero
            // and show the negotiable-price text. A null or unparseable price lands in the catch
            // and shows the same text.
            if (Double.parseDouble(resp.getPrice()) == 0D){
                priceTv.setText("价格面议");
            }else {
                priceTv.setText(resp.getPrice()+"元/半小时");
            }
        } catch (Exception e) {
            e.printStackTrace();
            priceTv.setText("价格面议");
        }

        // Splits on a single space into a day part and a time part. With begin "D 09:00" and end
        // "D 11:00" the text is "D  09:00~11:00". When the days differ, only the two days are
        // shown and the times are dropped. If either value lacks a space, both raw strings are
        // joined.
        if (resp.getBeginTime().contains(" ") && resp.getEndTime().contains(" ")){
            String beginStartDay = resp.getBeginTime ().split (" ")[0];
            String beginEndDay = resp.getBeginTime ().split (" ")[1];
            String endStartDay = resp.getEndTime ().split (" ")[0];
            String endEndDay = resp.getEndTime ().split (" ")[1];

            if (TextUtils.equals(beginStartDay, endStartDay)){
                timeTv.setText(beginStartDay+"  "+beginEndDay + "~" + endEndDay);
            }else {
                timeTv.setText(beginStartDay+"  "+endStartDay);
            }
        }else {
            timeTv.setText(resp.getBeginTime()+"  "+resp.getEndTime());
        }

        try {
            // A zero or unparseable total also hides the payment time line, overriding the status
            // block above; that is why this check has to come after it.
            if (Double.parseDouble(resp.getTotalPrice()) == 0D){
                totalMoneyTv.setText("价格面议");
                payTimeTv.setVisibility(View.GONE);
            }else {
                totalMoneyTv.setText("¥"+resp.getTotalPrice());
            }
        } catch (Exception e) {
            e.printStackTrace();
            payTimeTv.setVisibility(View.GONE);
            totalMoneyTv.setText("价格面议");
        }

        // Same split as the booked time, but days that differ are joined with "~" rather than two
        // spaces.
        if (resp.getRealStartTime().contains(" ") && resp.getRealEndTime().contains(" ")){
            String realStartDay = resp.getRealStartTime().split(" ")[0];
            String realStartTime = resp.getRealStartTime().split(" ")[1];
            String realEndDay = resp.getRealEndTime().split(" ")[0];
            String realEndTime = resp.getRealEndTime().split(" ")[1];

            if (TextUtils.equals(realStartDay, realEndDay)){
                realTimeTv.setText(realStartDay+"  "+realStartTime+"~"+realEndTime);
            }else {
                realTimeTv.setText(realStartDay+"~"+realEndDay);
            }
        }else {
            realTimeTv.setText(resp.getRealStartTime()+"~"+resp.getRealEndTime());
        }

        realMoneyTv.setText("¥"+resp.getRealMoney());

        linkmanTv.setText(resp.getContactMan());
        phoneTv.setText(resp.getContactPhone());
        // Every detail text is filled whatever its visibility, so a line shown later already holds
        // current data.
        createTimeTv.setText("创建时间："+resp.getCreateTime());
        orderNoTv.setText("订单编号："+resp.getOrderCode());
        payTimeTv.setText("付款时间："+resp.getPayTime());
        applyTkTimeTv.setText("申请退款时间："+resp.getRefundApplyTime());
        tkReasonTv.setText("退款原因："+resp.getRefundApplyReason());
        tkApprovalReasonTv.setText("退款拒绝原因："+resp.getRefundApproveSuggest());
        tkTimeTv.setText("退款审核时间："+resp.getRefundApproveTime());
        cancelTimeTv.setText("取消时间："+resp.getCancelTime());

    }

    private void initListener() {

    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.agreeTv, R.id.rejectTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Agree sends an empty reason with refund status "2".
            case R.id.agreeTv:
                //点击是，同意退款
                refundApprove("","2");

                break;
            case R.id.rejectTv:
                //点击否，拒绝退款
                //如果原因不为空拒绝退款
                String refundApproveReason = tuikuanEdit.getText ().toString ();
                // On the first reject with no reason, the hidden reason box is revealed with a
                // prompt. A later reject with text submits status "3" with that text as the
                // refusal reason.
                if (TextUtils.isEmpty(refundApproveReason)){
                    ToastUtil.showToast(FieldMerchantDetailsActivity.this,"请填写拒绝退款原因");
                    tuikuanEdit.setHint("请填写拒绝退款原因");
                    tuikuanEdit.setVisibility (View.VISIBLE);
                }else {
                    refundApprove(tuikuanEdit.getText ().toString (),"3");
                }
                break;
        }
    }

    //退款审核接口refundApprove
    private void refundApprove(String reason, String refundStatus) {
        // Both callbacks below hide this loading indicator again.
        showLoading();
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        RefundApplyOrderRequest request = new RefundApplyOrderRequest();
        request.setId(mId);
        request.setRefundApproveSuggest(reason);
        // These are the same refund status codes the details screen reads, so after a rejection
        // the reload lands in the refund-rejected branch.
        request.setRefundStatus(refundStatus);
        //2同意退款 3拒绝退款
        service.refundFieldApprove(request).enqueue(new MyCallback<Result<RefundApplyOrderRequest>>(this) {
            @Override
            protected void onSuccess(Result<RefundApplyOrderRequest> resp) {
                // The order matters: hide loading, confirm, notify other screens to refresh their
                // order lists, then reload this order, which resets visibility and removes the
                // approval buttons.
                hideLoading();
                ToastUtil.showToast(mContext,"退款申请已审批");
                EventBus.getDefault().post("refreshMyOrderList");
                //重新显示界面
                httpGetOrderDetails();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure nothing is reloaded, so the buttons stay visible and the merchant can
                // retry.
                hideLoading();
                ToastUtils.show(mContext, msg);
            }
        });
    }

}
