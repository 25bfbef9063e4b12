/*
 * Shows one field booking order and lets the user pay, cancel it or request a refund, depending on
 * its state. initData reads the order id and bill id from the Intent and starts two requests at
 * once: the order details and the payment data. The details reply hides every optional view and
 * then shows the ones that fit orderStatus and refundStatus, and fills in all the text. The
 * payment reply computes the time left to pay and, for an unpaid order, runs the DateUtils counter
 * on statusDescTv. The two replies share orderStatus and payLaveTime, so the countdown starts in
 * whichever reply arrives second. Cancelling, refunding and a finished payment all fetch the order
 * again, and onDestroy stops the counter.
 */
package com.sytavel.pagemine.schedule;

import android.content.DialogInterface;
import android.graphics.Color;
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
import com.sytavel.http.bean.request.MyFieldOrderDetailsReq;
import com.sytavel.http.bean.request.MyFieldOrderDetailsResp;
import com.sytavel.http.bean.request.RefundApplyOrderRequest;
import com.sytavel.http.bean.response.AppPayResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pay.PayUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Gets its layout, title and data from the BaseActivity hooks below. All state comes from the two
 * Intent extras and the server replies.
 */
public class FieldScheduleDetailsActivity extends BaseActivity {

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
    @BindView(R.id.createTimeTv)
    TextView createTimeTv;//创建时间
    @BindView(R.id.orderNoTv)
    TextView orderNoTv;//订单编号
    @BindView(R.id.applyTkTimeTv)
    TextView applyTkTimeTv;//申请退款时间
    @BindView(R.id.payTimeTv)
    TextView payTimeTv;//付款时间
    @BindView(R.id.parkYyfTv)
    TextView parkYyfTv;//运营方
    @BindView(R.id.parkNameTv)
    TextView parkNameTv;//场地名称
    @BindView(R.id.parkAddressTv)
    TextView parkAddressTv;//场地地址
    @BindView(R.id.priceTv)
    TextView priceTv;//价格
    @BindView(R.id.timeTv)
    TextView timeTv;//使用时间
    @BindView(R.id.totalMoneyTv)
    TextView totalMoneyTv;//订单金额
    @BindView(R.id.realTimeTv)
    TextView realTimeTv;//实际使用时间
    @BindView(R.id.realMoneyTv)
    TextView realMoneyTv;//实际费用
    @BindView(R.id.linkmanTv)
    TextView linkmanTv;//联系人
    @BindView(R.id.phoneTv)
    TextView phoneTv;//联系人电话
    @BindView(R.id.tkReasonTv)
    TextView tkReasonTv;
    @BindView(R.id.tkApprovalReasonTv)
    TextView tkApprovalReasonTv;
    @BindView(R.id.cancelTimeTv)
    TextView cancelTimeTv;
    @BindView(R.id.tkTimeTv)
    TextView tkTimeTv;
    @BindView(R.id.payTv)
    TextView payTv;
    @BindView(R.id.cancleTv)
    TextView cancleTv;
    @BindView(R.id.tuikuanTv)
    TextView tuikuanTv;
    /**
     * Starts hidden and is shown by the refund button when no reason has been typed yet. Its text
     * is the reason sent with the refund request.
     */
    @BindView(R.id.tuikuanEdit)
    EditText tuikuanEdit;
    /**
     * Made visible only in the unpaid branch of the details reply. Every details reply hides it
     * first, so it disappears once the order leaves that state.
     */
    @BindView(R.id.optionLinear)
    LinearLayout optionLinear;

    /**
     * Sent as the order id in the details, cancel and refund requests.
     */
    private String mId;//订单id
    /**
     * Used for the payment data request and passed to the payment screen. The pay button refuses
     * to go on when it is empty.
     */
    private String mBillId;//帐单id
    /**
     * "-1" means no details reply has been handled yet. The payment callbacks touch the status
     * text only when this is "0", the unpaid state.
     */
    private String orderStatus = "-1";//订单状态
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Milliseconds. The unpaid branch starts the counter only when this is 0 or more, so a value
     * of exactly 0 still starts it.
     */
    private long payLaveTime = -1L;//等待付款倒计时时间, -1 until this screen's pay data arrives


    @Override
    protected int getContentView() {
        return R.layout.activity_field_schedule_details;
    }

    @Override
    protected void initView() {
        // Fills every @BindView field, so no view may be used before this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单详情");
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        // Either extra may be null. The requests below are only enqueued, so their replies can
        // arrive in either order.
        mBillId = getIntent().getStringExtra("billId");
        //1、初始化点击事件
        initListener();
        //2、初始化取消订单对话框
        initCancelialog();
        //3、获取订单详情
        httpGetOrderDetails();
        //4、获取支付信息
        httpGetPayData();
    }

    /**
     * 获取支付相关信息
     */
    private void httpGetPayData() {
        // A new service proxy is made for each request. The pay data is looked up by bill id, not
        // order id.
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        Call<Result<AppPayResp>> call = service.getPayData(mBillId);
        call.enqueue(new MyCallback<Result<AppPayResp>>(mContext) {
            @Override
            protected void onSuccess(Result<AppPayResp> resp) {
                if (resp != null && resp.getData() != null) {
                    // Uses the server's own clock on both sides, so a wrong device clock does not
                    // skew the countdown. Example: expire 1,000,000 and system 400,000 give
                    // 600,000 ms, which is 10 minutes.
                    payLaveTime = resp.getData().getPayExpireTime() - resp.getData().getSystemTime();
                    // The details request and this one run at the same time. If details arrived
                    // first, the unpaid branch waited for this value, so the counter starts here.
                    // If this arrives first, orderStatus is still "-1" and the unpaid branch
                    // starts the counter with the new value.
                    if (TextUtils.equals(orderStatus, "0")) {
                        statusDescTv.setVisibility(View.VISIBLE);
                        DateUtils.startCounter(statusDescTv, payLaveTime);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // Shown only for an unpaid order. Any running countdown is stopped and the server
                // message replaces it. If the details have not arrived yet, nothing is shown, and
                // a later details reply keeps the text hidden because payLaveTime is still -1.
                if (TextUtils.equals(orderStatus, "0")) {
                    DateUtils.stopCounter();
                    statusDescTv.setVisibility(View.VISIBLE);
                    statusDescTv.setText(msg);
                }
            }
        });
    }

    /**
     * 获取订单详情
     */
    private void httpGetOrderDetails() {
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        MyFieldOrderDetailsReq req = new MyFieldOrderDetailsReq();
        req.setId(mId);
        Call<Result<MyFieldOrderDetailsResp>> call = service.getMyFieldOrderDetails(req);
        call.enqueue(new MyCallback<Result<MyFieldOrderDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyFieldOrderDetailsResp> resp) {
                // With no data the screen stays as it was, without a message.
                if (resp == null || resp.getData() == null) {
                    return;
                }
                onHttpGetOrderDetailsSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });

    }

    /**
     * 获取订单详情（成功）
     */
    private void onHttpGetOrderDetailsSuccess(MyFieldOrderDetailsResp resp) {
        // Stored before any views change, so a payment reply that comes later sees the current
        // status.
        orderStatus = resp.getOrderStatus();
        String refundStatus = resp.getRefundStatus();

        //重置界面
        DateUtils.stopCounter();
        // This reset is what makes a second fetch (after cancel, refund or payment) safe. Without
        // it, views shown for the old status would stay visible under the new one, and an old
        // countdown would keep running.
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
        tuikuanTv.setVisibility(View.GONE);
        tuikuanEdit.setVisibility(View.GONE);


        //基本信息
        if (TextUtils.equals(orderStatus, "0")) {//待付款
            // Starts the countdown only if the payment reply has already set payLaveTime.
            // Otherwise that reply starts it.
            statusImg.setImageResource(R.drawable.pic_dfk_04);
            statusTv.setText("待付款");
            if (payLaveTime >= 0) {
                statusDescTv.setVisibility(View.VISIBLE);
                DateUtils.startCounter(statusDescTv, payLaveTime);
            }
            optionLinear.setVisibility(View.VISIBLE);
            createTimeTv.setVisibility(View.VISIBLE);
            orderNoTv.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(orderStatus, "1")) {//已付款
            // Refund state "0" means no refund was requested. The refund button gets its text,
            // white text colour and background back here, because the pending branch below changes
            // all three on the same view.
            if (TextUtils.equals(refundStatus, "0")) {//退款状态：默认
                statusImg.setImageResource(R.drawable.pic_dsh_03);
                statusTv.setText("进行中");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);

                tuikuanTv.setText("申请退款");
                tuikuanTv.setTextColor(Color.parseColor("#FFFFFF"));
                tuikuanTv.setBackgroundResource(R.drawable.shape_item_schedule_pay);
                payTimeTv.setVisibility(View.VISIBLE);
                //未超过退款申请时限才能显示申请退款
                if(!resp.isRefundApplyTimeOut()){
                    // Visibility and enabled are both set because a pending refund disables this
                    // same button. The refund deadline flag from the server can keep it hidden.
                    tuikuanTv.setVisibility(View.VISIBLE);
                    tuikuanTv.setEnabled(true);
                }
            } else if (TextUtils.equals(refundStatus, "1")) {//退款状态：待审核
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("进行中");
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("退款待审核...");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);

                // Grey and disabled, so the user cannot send a second refund request while one is
                // pending.
                tuikuanTv.setText("退款待审核");
                tuikuanTv.setTextColor(Color.parseColor("#333333"));
                tuikuanTv.setBackgroundResource(R.drawable.shape_item_schedule_cancle);
                tuikuanTv.setVisibility(View.VISIBLE);
                tuikuanTv.setEnabled(false);

            } else if (TextUtils.equals(refundStatus, "3")) {//退款状态：审核拒绝
                // A rejected refund shows the approval time and the rejection reason. The refund
                // button stays hidden from the reset, so no new request can be made from this
                // branch.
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
        } else if (TextUtils.equals(orderStatus, "2")) {//已完成
            statusImg.setImageResource(R.drawable.pic_ywc_01);
            statusTv.setText("已完成");
            createTimeTv.setVisibility(View.VISIBLE);
            orderNoTv.setVisibility(View.VISIBLE);
            payTimeTv.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(orderStatus, "3")) {//已关闭
            if (TextUtils.equals(refundStatus, "2")) {//退款状态：退款处理中
                // In a closed order, refund states "2" and "4" show the refund fields. Any other
                // refund state falls to the cancelled case and shows only the cancel time.
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("交易关闭");
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("退款处理中");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                tkTimeTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);

            } else if (TextUtils.equals(refundStatus, "4")) {//退款状态：成功
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("交易关闭");
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("退款成功");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                tkTimeTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);

            } else {//已取消
                statusImg.setImageResource(R.drawable.pic_yqx_02);
                statusTv.setText("已取消");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                cancelTimeTv.setVisibility(View.VISIBLE);

            }

        }

        //基本信息
        parkYyfTv.setText(resp.getPublisher());
        // The operator, name and address are shown as the server sends them.
        parkNameTv.setText(resp.getName());
        parkAddressTv.setText(resp.getPosition());
        try {
            // A price of zero, or a value that does not parse (null or not a number), shows the
            // negotiable text. For example "25" shows as "25元/半小时".
            if (Double.parseDouble(resp.getPrice()) == 0) {
                priceTv.setText("价格面议");
            } else {
                priceTv.setText(resp.getPrice() + "元/半小时");
            }
        } catch (Exception e) {
            e.printStackTrace();
            priceTv.setText("价格面议");
        }

        // Each time is split on spaces, and only the first two parts are used. If both share a
        // date part, for example "A 10:00" and "A 12:00", the result is "A  10:00~12:00". If the
        // dates differ, only the two dates are shown. Without a space in both, the raw strings are
        // joined by two spaces.
        if (resp.getBeginTime().contains(" ") && resp.getEndTime().contains(" ")) {
            String startDate = resp.getBeginTime().split(" ")[0] + "";
            String startTime = resp.getBeginTime().split(" ")[1] + "";
            String endDate = resp.getEndTime().split(" ")[0];
            String endTime = resp.getEndTime().split(" ")[1];
            if (TextUtils.equals(startDate, endDate)) {
                timeTv.setText(startDate + "  " + startTime + "~" + endTime);
            } else {
                timeTv.setText(startDate + "  " + endDate);
            }

        } else {
            timeTv.setText(resp.getBeginTime() + "  " + resp.getEndTime());
        }

        //费用信息
        try {
            // A zero or unparsable total also hides the payment time, even when a status branch
            // above showed it.
            if (Double.parseDouble(resp.getTotalPrice()) == 0) {
                totalMoneyTv.setText("价格面议");
                payTimeTv.setVisibility(View.GONE);
            } else {
                totalMoneyTv.setText("¥" + resp.getTotalPrice());
            }

        } catch (Exception e) {
            e.printStackTrace();
            payTimeTv.setVisibility(View.GONE);
            totalMoneyTv.setText("价格面议");
        }

        //实际使用时间
        if (resp.getRealStartTime().contains(" ") && resp.getRealEndTime().contains(" ")) {
            String startDate = resp.getRealStartTime().split(" ")[0] + "";
            String startTime = resp.getRealStartTime().split(" ")[1] + "";
            String endDate = resp.getRealEndTime().split(" ")[0];
            String endTime = resp.getRealEndTime().split(" ")[1];
            if (TextUtils.equals(startDate, endDate)) {
                realTimeTv.setText(startDate + "  " + startTime + "~" + endTime);
            } else {
                realTimeTv.setText(startDate + "~" + endDate);
            }
        } else {
            realTimeTv.setText(resp.getRealStartTime() + "~" + resp.getRealEndTime());
        }
        // The real amount is shown as received, with no zero or parse check.
        realMoneyTv.setText("¥" + resp.getRealMoney());

        //联系人信息
        linkmanTv.setText(resp.getContactMan());
        phoneTv.setText(resp.getContactPhone());

        //订单信息
        createTimeTv.setText("创建时间：" + resp.getCreateTime());
        // Every text is filled whatever the status. Which ones the user sees depends only on the
        // visibility set above.
        orderNoTv.setText("订单编号：" + resp.getOrderCode());
        payTimeTv.setText("付款时间：" + resp.getPayTime());

        // The refund fields are filled even when hidden, so they are correct if a later reply
        // shows them.
        applyTkTimeTv.setText("申请退款时间：" + resp.getRefundApplyTime());
        tkReasonTv.setText("退款原因：" + resp.getRefundApplyReason());
        tkApprovalReasonTv.setText("退款拒绝原因：" + resp.getRefundApproveSuggest());
        tkTimeTv.setText("退款审核时间：" + resp.getRefundApproveTime());

        cancelTimeTv.setText("取消时间：" + resp.getCancelTime());

    }

    /**
     * Returns true when the first time is the same as or later than the second. The first string
     * gains ":00" so that a minute-only time such as "… 10:30" parses as "… 10:30:00" with the
     * same pattern as the second. A parse failure returns false.
     */
    private boolean isValidateDate(String beginDateStr, String endDateStr) {
        boolean flag = false;
        beginDateStr += ":00";
        LogUtils.LogE("missmo", "实际开始时间：" + beginDateStr);
        LogUtils.LogE("missmo", "系统时间：" + endDateStr);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date beginDate = null;
        Date endDate = null;
        try {
            beginDate = format.parse(beginDateStr);
            endDate = format.parse(endDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return flag;
        }
        // The two Date values are compared as epoch milliseconds. A difference of 0 counts as
        // valid.
        if ((beginDate.getTime() - endDate.getTime()) >= 0) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }


    //付款、取消订单、申请退款
    @OnClick({R.id.payTv, R.id.cancleTv, R.id.tuikuanTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payTv:
                // With no bill id, the payment screen cannot load the bill, so the user sees an
                // error message instead.
                if (TextUtils.isEmpty(mBillId)) {
                    ToastUtil.showToast(mContext, "订单数据异常");
                    return;
                }
                PayUtils.startPayActivity(mContext, mBillId, FieldScheduleActivity.class);
                break;
            case R.id.cancleTv:
                // The dialog is set up again each time it opens. The back key can close it through
                // its cancel listener, but a tap outside cannot.
                cancelOrderDialog.show();
                cancelOrderDialog.setCancelable(true);
                cancelOrderDialog.setCanceledOnTouchOutside(false);
                break;
            case R.id.tuikuanTv:
                // The first tap with an empty reason shows the input field and a hint. A later tap
                // with text sends the request. Only empty text is refused, so spaces alone are
                // sent.
                if (TextUtils.isEmpty(tuikuanEdit.getText().toString())) {
                    ToastUtil.showToast(this, "请填写退款原因");
                    tuikuanEdit.setHint("请填写退款原因");
                    tuikuanEdit.setVisibility(View.VISIBLE);
                    return;
                }
                refundApply(tuikuanEdit.getText().toString());
                break;
        }
    }

    /**
     * 初始化取消订单对话框
     */
    private void initCancelialog() {
        // Created once in initData and reused for every cancel tap.
        cancelOrderDialog = new CancelOrderDialog(mContext);
        cancelOrderDialog.setConfirmText("确认");
        cancelOrderDialog.setCancelText("取消");
        cancelOrderDialog.setContent("您确认要取消此订单？");
        cancelOrderDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelOrderDialog.dismiss();
            }
        });

        cancelOrderDialog.setOnConfirmClickListener(new CancelOrderDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Closed before the request starts, so the loading indicator is not hidden behind
                // the dialog.
                cancelOrderDialog.dismiss();
                cancelOrder();
            }
        });
        cancelOrderDialog.setOnCancelClickListener(new CancelOrderDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                cancelOrderDialog.dismiss();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        showLoading();
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        CancelOrderRequest request = new CancelOrderRequest();
        request.setId(mId);
        // Only the order id is sent. The reply body is not used, and any success counts.
        Call<Result<CancelOrderRequest>> call = service.cancelFieldOrder(request);
        call.enqueue(new MyCallback<Result<CancelOrderRequest>>(this) {
            @Override
            protected void onSuccess(Result<CancelOrderRequest> resp) {
                hideLoading();
                ToastUtil.showToast(mContext, "取消订单成功");
                // The list screen hears this string event. The details fetch then redraws this
                // screen for the new status, which also stops any countdown.
                EventBus.getDefault().post("refreshMyOrderList");//刷新订单列表
                //重新获取订单信息
                httpGetOrderDetails();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 申请退款
     */
    private void refundApply(String reason) {
        showLoading();
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        RefundApplyOrderRequest request = new RefundApplyOrderRequest();
        request.setId(mId);
        request.setRefundApplyReason(reason);
        // The order id and the typed reason are sent together. Success leads to a fresh details
        // fetch, which usually shows the pending refund state.
        Call<Result<RefundApplyOrderRequest>> call = service.refundFieldApply(request);
        call.enqueue(new MyCallback<Result<RefundApplyOrderRequest>>(this) {
            @Override
            protected void onSuccess(Result<RefundApplyOrderRequest> resp) {
                hideLoading();
                ToastUtil.showToast(mContext, "申请退款已提交");
                // Same refresh as after a cancel, so the order list and this screen both show the
                // new refund state.
                EventBus.getDefault().post("refreshMyOrderList");//刷新订单列表
                //重新获取订单信息
                httpGetOrderDetails();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Runs on the main thread, so the views can be changed directly. The parent handler runs first
     * for its own events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String s) {
        super.onEventMainThread(s);
        // After a payment, both the status and the payment data may change, so both requests run
        // again and the reset in the details reply clears the old state.
        if (TextUtils.equals(s, "event_pay_done")) {
            LogUtils.LogE("missmo", "支付成功，刷新详情");
            httpGetOrderDetails();
            httpGetPayData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped after the parent's teardown, so the counter stops updating statusDescTv once the
        // screen is gone.
        DateUtils.stopCounter();
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {

    }
}
