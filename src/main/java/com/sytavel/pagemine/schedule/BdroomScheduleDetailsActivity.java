/*
 * Shows one meeting-room booking order and lets the user pay for it, cancel it or ask for a
 * refund. initData reads the order id and bill id from the launching Intent, then starts two
 * independent requests. The order-details request decides which views and buttons are shown, based
 * on order status and refund status. The pay-data request supplies the remaining payment time that
 * drives the countdown. The two callbacks share orderStatus and payLaveTime. Cancelling,
 * refunding, and the "event_pay_done" message all fetch the details again, so the screen is
 * redrawn from the server's state.
 */
package com.sytavel.pagemine.schedule;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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
import com.sytavel.http.bean.response.AppPayResp;
import com.sytavel.http.bean.response.MyBdroomOrderDetailsResp;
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
 * Overview & Function：{会议室行程详情}
 */
public class BdroomScheduleDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.optionLinear)
    LinearLayout optionLinear;
    @BindView(R.id.payTv)
    TextView payTv;
    @BindView(R.id.cancleTv)
    TextView cancleTv;
    @BindView(R.id.statusImg)
    ImageView statusImg;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.statusDescTv)
    TextView statusDescTv;
    @BindView(R.id.bdroomYyfTv)
    TextView bdroomYyfTv;
    @BindView(R.id.bdroomNameTv)
    TextView bdroomNameTv;
    @BindView(R.id.bdroomAddressTv)
    TextView bdroomAddressTv;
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
    @BindView(R.id.applyTkTimeTv)
    TextView applyTkTimeTv;
    @BindView(R.id.tkReasonTv)
    TextView tkReasonTv;
    @BindView(R.id.tkApprovalReasonTv)
    TextView tkApprovalReasonTv;
    @BindView(R.id.tkTimeTv)
    TextView tkTimeTv;
    @BindView(R.id.cancelTimeTv)
    TextView cancelTimeTv;

    /**
     * Order id from the "id" extra, sent with the details, cancel and refund requests; mBillId
     * comes from the "billId" extra and is used both for pay data and for starting payment.
     */
    private String mId;
    private String mBillId;

    /**
     * The starting "-1" matches none of the "0" to "3" branches, so the pay-data callback shows
     * nothing until the details have set a real status.
     */
    private String orderStatus = "-1";
    private long payLaveTime = -1L;//剩余未支付时间, -1 until this screen's pay data arrives

    /**
     * Built once in initData; both the cancel button and the free-order repeal button open this
     * same instance.
     */
    private CancelOrderDialog cancelOrderDialog;

    /**
     * tuikuanTv is both the refund button and, once a refund is pending, a disabled label;
     * tuikuanEdit holds the refund reason and stays hidden until the first tap without a reason.
     */
    @BindView(R.id.tuikuanTv)
    TextView tuikuanTv;
    @BindView(R.id.tuikuanEdit)
    TextView tuikuanEdit;
    @BindView(R.id.repealTv)
    TextView repealTv;

    @Override
    protected void initView() {
        // Binds the @BindView fields and the @OnClick handler; until this runs, every bound view
        // field is null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bdroom_schedule_details;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单详情");
    }

    @Override
    protected void initData() {
        this.mId = getIntent().getStringExtra("id");
        this.mBillId = getIntent().getStringExtra("billId");
        initListener();
        // The dialog must exist before the requests below can reveal the cancel or repeal buttons
        // that show it.
        initCancelialog();
        // Both requests are enqueued one after the other without waiting, so their callbacks may
        // arrive in either order.
        httpGetOrderDetails();
        httpGetPayData();
    }

    private void httpGetPayData() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        Call<Result<AppPayResp>> call = requestService.getPayData(this.mBillId);

        call.enqueue(new MyCallback<Result<AppPayResp>>(mContext) {
            @Override
            protected void onSuccess(Result<AppPayResp> resp) {
                if (resp != null && resp.getData() != null) {
                    // Both times come from the same server response, so the device clock plays no
                    // part; for example, an expiry of 5000 and a system time of 2000 give 3000, in
                    // whatever unit both fields use.
                    long totalTime = resp.getData().getPayExpireTime();
                    long nowTime = resp.getData().getSystemTime();
                    payLaveTime = totalTime - nowTime;
                    // Pay data and order details load in parallel, so either may land first. If
                    // this lands first, orderStatus is still "-1" and no countdown starts; the
                    // details callback starts it with the value just stored. If details landed
                    // first, this starts the countdown with the server value.
                    if (TextUtils.equals(orderStatus, "0")) {
                        statusDescTv.setVisibility(View.VISIBLE);
                        DateUtils.startCounter(statusDescTv, payLaveTime);
                    }
                }
            }


            @Override
            protected void onFail(String msg, int errorCode) {
                // The server message replaces the countdown, but only for an unpaid order; if the
                // details have not arrived yet, orderStatus is still "-1" and nothing is shown.
                if (TextUtils.equals(orderStatus, "0")) {
                    statusDescTv.setVisibility(View.VISIBLE);
                    statusDescTv.setText(msg);
                }
            }
        });
    }

    private void httpGetOrderDetails() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);

        MyBdroomOrderDetailsReq requestBean = new MyBdroomOrderDetailsReq();
        requestBean.setId(mId);
        Call<Result<MyBdroomOrderDetailsResp>> call = requestService.getMyBdroomOrderDetails(requestBean);

        call.enqueue(new MyCallback<Result<MyBdroomOrderDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyBdroomOrderDetailsResp> resp) {
                // An empty body redraws nothing, and the previous screen state stays as it was.
                if (resp == null || resp.getData() == null) {
                    return;
                }
                onHttpGetOrderDetailsSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure only a toast is shown; the views keep whatever they showed before.
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 获取订单详情成功
     */
    private void onHttpGetOrderDetailsSuccess(MyBdroomOrderDetailsResp data) {
        // Stored first so that a pay-data callback arriving later checks the current status.
        orderStatus = data.getOrderStatus();
        String refundStatus = data.getRefundStatus();
        // Every optional view is hidden before branching, so each status branch turns on only what
        // it needs. This also clears leftovers from an earlier render when the details are
        // reloaded after cancel, refund or payment.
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
        repealTv.setVisibility(View.GONE);
        // Stops any running countdown before the "0" branch may start it again.
        DateUtils.stopCounter();
        if (TextUtils.equals(orderStatus, "0")) {
            //待付款
            statusImg.setImageResource(R.drawable.pic_dfk_04);
            statusTv.setText("待付款");
            // A value of -1 means pay data has not arrived, and that callback will start the
            // countdown. A negative computed remaining time also skips the countdown here.
            if (payLaveTime >= 0) {
                statusDescTv.setVisibility(View.VISIBLE);
                DateUtils.startCounter(statusDescTv, payLaveTime);
            }

            optionLinear.setVisibility(View.VISIBLE);
            createTimeTv.setVisibility(View.VISIBLE);
            orderNoTv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderStatus, "1")) {
            //进行中
            if (TextUtils.equals(refundStatus, "0")) {
                // Text, colour and background are set again here because the refund-pending branch
                // restyles the same button.
                statusImg.setImageResource(R.drawable.pic_dsh_03);
                statusTv.setText("进行中");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                tuikuanTv.setText("申请退款");
                tuikuanTv.setTextColor(Color.parseColor("#FFFFFF"));
                tuikuanTv.setBackgroundResource(R.drawable.shape_item_schedule_pay);
                payTimeTv.setVisibility(View.VISIBLE);
                // The refund button appears only while the server reports that the refund window
                // is still open; otherwise it stays GONE from the reset above.
                if (!data.isRefundApplyTimeOut()) {
                    tuikuanTv.setVisibility(View.VISIBLE);
                    tuikuanTv.setEnabled(true);
                }

            } else if (TextUtils.equals(refundStatus, "1")) {
                // For a refund awaiting review, the button becomes a disabled grey label, so no
                // second refund request can be sent from it.
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("进行中");
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("退款待审核...");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);
                tuikuanTv.setText("退款待审核");
                tuikuanTv.setTextColor(Color.parseColor("#333333"));
                tuikuanTv.setBackgroundResource(R.drawable.shape_item_schedule_cancle);
                tuikuanTv.setVisibility(View.VISIBLE);
                tuikuanTv.setEnabled(false);
            } else if (TextUtils.equals(refundStatus, "3")) {
                // For a refused refund, the review time and refusal reason are shown, and no
                // refund button is offered.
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
            double totalPrice;
            try {
                // An unparsable total is treated like zero; both "0.00" and a non-number end up on
                // the free path below.
                totalPrice = Double.parseDouble(data.getTotalPrice());
            } catch (Exception e) {
                e.printStackTrace();
                totalPrice = 0.00;
            }
            //免费的
            if (totalPrice == 0.00) {
                // A free order swaps the refund button for the repeal button, which opens the
                // cancel dialog; the listener is set again on each render and replaces the earlier
                // one.
                tuikuanTv.setVisibility(View.GONE);
                repealTv.setVisibility(View.VISIBLE);
                repealTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrderDialog.show();
                        cancelOrderDialog.setCancelable(true);
                        cancelOrderDialog.setCanceledOnTouchOutside(false);
                    }
                });
            }
        } else if (TextUtils.equals(orderStatus, "2")) {
            //已完成
            statusImg.setImageResource(R.drawable.pic_ywc_01);
            // A completed order shows its pay time, unless the total check further down hides it
            // for a free order.
            statusTv.setText("已完成");
            createTimeTv.setVisibility(View.VISIBLE);
            orderNoTv.setVisibility(View.VISIBLE);
            payTimeTv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderStatus, "3")) {
            //交易关闭
            if (TextUtils.equals(refundStatus, "2")) {
                //退款处理中
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                // Under a closed order, refund status "2" and "4" show the refund times and reason
                // with different status text.
                statusTv.setText("交易关闭");
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("退款处理中");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                tkTimeTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(refundStatus, "4")) {
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("交易关闭");
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("退款成功");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                tkTimeTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);
            } else {
                //已取消
                statusImg.setImageResource(R.drawable.pic_yqx_02);
                statusTv.setText("已取消");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                cancelTimeTv.setVisibility(View.VISIBLE);
            }
        }
        // These fields are filled for every status, including a status that matched no branch
        // above.
        bdroomYyfTv.setText(data.getPublisher());
        bdroomNameTv.setText(data.getBoardroomName());
        bdroomAddressTv.setText(data.getPosition());
        try {
            // A price of zero, or one that cannot be parsed, shows the negotiable text. Otherwise
            // the raw string gets the per-half-hour unit, so "50.0" is shown as "50.0元/半小时", not
            // as the parsed number.
            double price = Double.parseDouble(data.getPrice());
            //价格为0显示面议
            if (price == 0.00) {
                priceTv.setText("价格面议");
            } else {
                priceTv.setText(data.getPrice() + "元/半小时");
            }
        } catch (Exception e) {
            e.printStackTrace();
            priceTv.setText("价格面议");
        }
        // Times are split at the space into date and clock. Begin "D1 10:00" with end "D1 12:00"
        // shows "D1  10:00~12:00", while different dates show only "D1~D2". If either time has no
        // space, both raw strings are joined by two spaces.
        if (data.getBeginTime().contains(" ") && data.getEndTime().contains(" ")) {
            String beginDate = data.getBeginTime().split(" ")[0];
            String beginClock = data.getBeginTime().split(" ")[1];
            String endDate = data.getEndTime().split(" ")[0];
            String endClock = data.getEndTime().split(" ")[1];
            if (TextUtils.equals(beginDate, endDate)) {
                timeTv.setText(beginDate + "  " + beginClock + "~" + endClock);
            } else {
                timeTv.setText(beginDate + "~" + endDate);
            }
        } else {
            timeTv.setText(data.getBeginTime() + "  " + data.getEndTime());
        }
        try {
            // A zero or unparsable total shows the free text and hides the pay time, even in the
            // branches that made the pay time visible.
            double total = Double.parseDouble(data.getTotalPrice());
            if (total == 0.00) {
                totalMoneyTv.setText("免费");
                payTimeTv.setVisibility(View.GONE);
            } else {
                totalMoneyTv.setText("\u00A5" + data.getTotalPrice());
            }
        } catch (Exception e) {
            e.printStackTrace();
            payTimeTv.setVisibility(View.GONE);
            totalMoneyTv.setText("免费");
        }
        linkmanTv.setText(data.getContactMan());
        phoneTv.setText(data.getContactPhone());
        // Every label gets its text whatever its visibility; which ones are shown was decided
        // above.
        createTimeTv.setText("创建时间：" + data.getCreateTime());
        orderNoTv.setText("订单编号：" + data.getOrderCode());
        payTimeTv.setText("付款时间：" + data.getPayTime());
        applyTkTimeTv.setText("申请退款时间：" + data.getRefundApplyTime());
        tkReasonTv.setText("退款原因：" + data.getRefundApplyReason());
        tkApprovalReasonTv.setText("退款拒绝原因：" + data.getRefundApproveSuggest());
        tkTimeTv.setText("退款审核时间：" + data.getRefundApproveTime());
        cancelTimeTv.setText("取消时间：" + data.getCancelTime());
    }

    /**
     * 判断操作日期是否不晚于订单开始日期
     *
     * @return true：可以操作；false：不可操作；
     */
    private boolean isValidateDate(String startDate, String currentDate) {
        // Both inputs are logged as received, before parsing.
        LogUtils.LogE("devtag", "实际开始时间：" + startDate);
        LogUtils.LogE("devtag", "系统时间：" + currentDate);
        // Only a leading yyyy-MM-dd is read, and any clock part after it is ignored. If either
        // string cannot be parsed, the method returns false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startDateT;
        Date currentDateT;
        try {
            startDateT = sdf.parse(startDate);
            currentDateT = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // 把日期转换为毫秒
        long starttiem = startDateT.getTime();
        long endtime = currentDateT.getTime();

        // The difference is 0 for the same day, so an operation on the start date itself is
        // allowed; a start date one day earlier gives a negative value and false.
        long l = starttiem - endtime;//两个日期相减得到的毫秒数
        if (l >= 0) {//如果大于等于0那么就是可以操作的
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bound by ButterKnife; the repeal button is wired separately in the details render.
     */
    @OnClick({R.id.payTv, R.id.cancleTv, R.id.tuikuanTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payTv:
                //付款
                if (TextUtils.isEmpty(mBillId)) {
                    ToastUtil.showToast(mContext, "订单数据异常");
                    return;
                }
                // This screen is refreshed after payment only by the "event_pay_done" message
                // handled in onEventMainThread.
                PayUtils.startPayActivity(mContext, mBillId, BdroomScheduleActivity.class);
                break;
            case R.id.cancleTv:
                //取消订单
                cancelOrderDialog.show();
                cancelOrderDialog.setCancelable(true);
                cancelOrderDialog.setCanceledOnTouchOutside(false);
                break;
            case R.id.tuikuanTv://申请退款
                // The first tap with an empty reason only reveals the input and its hint; a later
                // tap with text sends the request. The text is not trimmed, so spaces alone count
                // as a reason.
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

    private void initCancelialog() {
        // Back and the cancel button only dismiss the dialog; only confirm calls cancelOrder, and
        // it dismisses the dialog first.
        cancelOrderDialog = new CancelOrderDialog(mContext);
        cancelOrderDialog.setConfirmText("确认");
        cancelOrderDialog.setCancelText("取消");
        cancelOrderDialog.setContent("您确认要取消此订单？");

        // Runs when the dialog is cancelled by back, which setCancelable(true) at show time
        // allows.
        cancelOrderDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                cancelOrderDialog.dismiss();
            }
        });

        cancelOrderDialog.setOnConfirmClickListener(new CancelOrderDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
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

    private void cancelOrder() {
        // The loading indicator is hidden in both the success and the failure callback.
        showLoading();
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        CancelOrderRequest requestBean = new CancelOrderRequest();
        requestBean.setId(mId);
        Call<Result<CancelOrderRequest>> call = requestService.cancelBdroomOrder(requestBean);

        call.enqueue(new MyCallback<Result<CancelOrderRequest>>(this) {
            @Override
            protected void onSuccess(Result<CancelOrderRequest> resp) {
                hideLoading();
                ToastUtil.showToast(mContext, "取消订单成功");
                // The string event asks other subscribers to reload their order lists. The details
                // fetch then redraws this screen with the new status; pay data is not fetched
                // again.
                EventBus.getDefault().post("refreshMyOrderList");
                httpGetOrderDetails();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void refundApply(String reason) {
        showLoading();
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        RefundApplyOrderRequest requestBean = new RefundApplyOrderRequest();
        requestBean.setId(mId);
        // The reason is sent exactly as typed.
        requestBean.setRefundApplyReason(reason);
        Call<Result<RefundApplyOrderRequest>> call = requestService.refundBdroomApply(requestBean);

        call.enqueue(new MyCallback<Result<RefundApplyOrderRequest>>(this) {
            @Override
            protected void onSuccess(Result<RefundApplyOrderRequest> resp) {
                hideLoading();
                ToastUtil.showToast(mContext, "申请退款已提交");
                // Same refresh as after cancelling: other lists are told to reload, and this
                // screen's details are fetched again.
                EventBus.getDefault().post("refreshMyOrderList");
                httpGetOrderDetails();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void initListener() {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        // The base class handles the message first. Only "event_pay_done" fetches both details and
        // pay data again. If the details land first with status "0", the countdown restarts from
        // the previous payLaveTime until the new pay data restarts it.
        super.onEventMainThread(message);
        if (TextUtils.equals(message, "event_pay_done")) {
            LogUtils.LogE("devtag", "刷新详情");
            httpGetOrderDetails();
            httpGetPayData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown that was started on statusDescTv, so it does not keep running after
        // the screen is destroyed.
        DateUtils.stopCounter();
    }
}
