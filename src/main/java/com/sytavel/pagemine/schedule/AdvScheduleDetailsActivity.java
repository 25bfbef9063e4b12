/*
 * Shows the details of one advertising order, named by the "id" and "billId" intent extras, and
 * lets the user cancel it, pay for it or apply for a refund. initData starts two independent
 * Retrofit requests: one loads the order and rebuilds the screen from orderStatus and
 * refundStatus, the other loads the payment deadline into payLaveTime. The two callbacks share
 * orderStatus and payLaveTime, so the pay countdown in statusDescTv starts after both have
 * arrived, and only for an order awaiting payment. Cancelling, a refund request or an
 * "event_pay_done" event reloads the details. Cancelling and refunding also post
 * "refreshMyOrderList" on the default EventBus.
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
import com.sytavel.http.bean.request.MyAdvOrderDetailsReq;
import com.sytavel.http.bean.request.RefundApplyOrderRequest;
import com.sytavel.http.bean.response.AppPayResp;
import com.sytavel.http.bean.response.MyAdvOrderDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pay.PayUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class AdvScheduleDetailsActivity extends BaseActivity {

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

    @BindView(R.id.adAddressTv)
    TextView adAddressTv;
    @BindView(R.id.adNameTv)
    TextView adNameTv;
    @BindView(R.id.adYyfTv)
    TextView adYyfTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.totalMoneyTv)
    TextView totalMoneyTv;

    @BindView(R.id.realTimeTv)
    TextView realTimeTv;
    @BindView(R.id.realMoneyTv)
    TextView realMoneyTv;
    @BindView(R.id.orderDetailTv)
    TextView orderDetailTv;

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
    @BindView(R.id.tuikuanEdit)
    TextView tuikuanEdit;

    @BindView(R.id.cancelTimeTv)
    TextView cancelTimeTv;

    @BindView(R.id.optionLinear)
    LinearLayout optionLinear;
    @BindView(R.id.cancleTv)
    TextView cancleTv;
    @BindView(R.id.payTv)
    TextView payTv;
    @BindView(R.id.tuikuanTv)
    TextView tuikuanTv;

    /**
     * Order id from the "id" extra; it is sent with the details, cancel and refund requests.
     */
    private String mId;
    /**
     * From the "billId" extra and used only to fetch pay data; billId below is a separate value
     * from the details response and is the one handed to the pay screen.
     */
    private String mBillId;
    //订单状态（0待付款 1进行中 2已完成 3已取消/交易关闭）
    private String orderStatus = "-1";
    private String billId = "";//支付id
    /**
     * The details handler starts the countdown only when this is zero or more, so a negative
     * difference is skipped there, while the pay callback passes any value on unchanged.
     */
    private long payLaveTime = -1L;//支付时间, -1 until this screen's pay data arrives

    @Override
    protected int getContentView() {
        return R.layout.activity_adv_schedule_details;
    }

    @Override
    protected void initView() {
        // The @BindView fields stay null and the @OnClick handler is not wired until this runs, so
        // view access depends on it running first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单详情");
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        mBillId= getIntent().getStringExtra("billId");
        initListener();
        // Built up front because the cancel button calls show() on this dialog directly.
        initCancelialog();
        httpGetOrderDetails();
        // Both requests run in parallel and either may finish first. If pay data lands first,
        // orderStatus is still "-1", so no counter starts here; the details response then starts
        // it with the server value already stored. If details land first, the counter starts when
        // pay data arrives.
        httpGetPayData();
    }

    //获取支付剩余时间
    private void httpGetPayData() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        Call<Result<AppPayResp>> call = service.getPayData(mBillId);
        call.enqueue(new MyCallback<Result<AppPayResp>>(mContext) {
            @Override
            protected void onSuccess(Result<AppPayResp> data) {
                if(data!=null && data.getData()!=null) {
                    // Both times come from the server, so the device clock plays no part; for
                    // example an expire time of 5000 and a system time of 2000 give 3000, in
                    // whatever unit the two fields share.
                    payLaveTime = data.getData().getPayExpireTime() - data.getData().getSystemTime();
                    // The value is stored even when no countdown starts here, so the later details
                    // response can start it.
                    if(TextUtils.equals(orderStatus,"0")) {//只有在待付款状态时才显示支付倒计时
                        statusDescTv.setVisibility(View.VISIBLE);
                        DateUtils.startCounter(statusDescTv, payLaveTime);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure payLaveTime stays at -1, so a details response arriving later starts
                // no countdown and shows no message either.
                if(TextUtils.equals(orderStatus,"0")) {//只有在待付款状态时才显示支付倒计时
                    statusDescTv.setVisibility(View.VISIBLE);
                    statusDescTv.setText(msg);
                }
            }
        });
    }

    //获取订单详情数据
    private void httpGetOrderDetails() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        MyAdvOrderDetailsReq req = new MyAdvOrderDetailsReq();
        req.setId(mId);
        Call<Result<MyAdvOrderDetailsResp>> call = service.getMyAdvOrderDetails(req);
        call.enqueue(new MyCallback<Result<MyAdvOrderDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyAdvOrderDetailsResp> data) {
                // An empty body is ignored and the screen keeps its previous content.
                if (data == null || data.getData() == null) {
                    return;
                }
                onHttpGetOrderDetailsSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext,msg);
            }
        });
    }

    //获取订单详情成功
    private void onHttpGetOrderDetailsSuccess(MyAdvOrderDetailsResp data) {
        // Both fields are overwritten on every load; orderStatus is what the pay callbacks check
        // and billId is what the pay button uses.
        billId = data.getBillId();
        orderStatus = data.getOrderStatus();
        String refundStatus = data.getRefundStatus();
        // Every optional row is hidden first so each status branch only turns on what it needs;
        // without this, rows from an earlier state would stay visible after a reload, for example
        // after a cancel.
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
        // Stops a countdown started by an earlier load before the status text is reused for
        // another state.
        DateUtils.stopCounter();
        //按订单状态和退款状态切换显示内容
        if(TextUtils.equals(orderStatus,"0")) {
            statusImg.setImageResource(R.drawable.pic_dfk_04);
            statusTv.setText("待付款");
            // Only runs the countdown if pay data has already arrived; otherwise the pay callback
            // starts it.
            if (payLaveTime >= 0) {
                statusDescTv.setVisibility(View.VISIBLE);
                DateUtils.startCounter(statusDescTv, payLaveTime);
            }
            optionLinear.setVisibility(View.VISIBLE);

            createTimeTv.setVisibility(View.VISIBLE);
            orderNoTv.setVisibility(View.VISIBLE);
        }else if(TextUtils.equals(orderStatus,"1")) {
            if(TextUtils.equals(refundStatus,"0")) {//可申请退款
                statusImg.setImageResource(R.drawable.pic_dsh_03);
                statusTv.setText("进行中");

                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                // Text, colour, background and enabled state are all reset here because the
                // refund-pending branch greys and disables the same button on other loads.
                tuikuanTv.setText("申请退款");
                tuikuanTv.setTextColor(Color.parseColor("#FFFFFF"));
                tuikuanTv.setBackgroundResource(R.drawable.shape_item_schedule_pay);
                payTimeTv.setVisibility(View.VISIBLE);
                if (!data.isRefundApplyTimeOut()) {//未超过退款申请时限时才显示“申请退款”按钮
                    tuikuanTv.setVisibility(View.VISIBLE);
                    tuikuanTv.setEnabled(true);
                }
            }else if(TextUtils.equals(refundStatus,"1")) {//退款待审核
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("进行中");
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("退款待审核...");

                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);
                //退款待审核
                tuikuanTv.setText("退款待审核");
                tuikuanTv.setTextColor(Color.parseColor("#333333"));
                tuikuanTv.setBackgroundResource(R.drawable.shape_item_schedule_cancle);
                tuikuanTv.setVisibility(View.VISIBLE);
                // A disabled view receives no clicks, so onViewClicked cannot submit a second
                // refund while one is pending.
                tuikuanTv.setEnabled(false);
            }else if(TextUtils.equals(refundStatus,"3")) {//拒绝退款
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
        }else if(TextUtils.equals(orderStatus,"2")) {
            statusImg.setImageResource(R.drawable.pic_ywc_01);
            statusTv.setText("已完成");

            createTimeTv.setVisibility(View.VISIBLE);
            orderNoTv.setVisibility(View.VISIBLE);
            payTimeTv.setVisibility(View.VISIBLE);
        }else if(TextUtils.equals(orderStatus,"3")) {
            if(TextUtils.equals(refundStatus,"2")) {//退款处理中
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("交易关闭");
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("退款处理中");

                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                tkTimeTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);
            }else  if(TextUtils.equals(refundStatus,"4")) {//已退款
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
                statusImg.setImageResource(R.drawable.pic_yqx_02);
                statusTv.setText("已取消");

                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                cancelTimeTv.setVisibility(View.VISIBLE);
            }
        }

        // These rows are filled for every status; the visibility set above decides which are seen.
        adYyfTv.setText(data.getPublisher());
        adNameTv.setText(data.getAdName());
        adAddressTv.setText(data.getPosition());
        try{//广告设置价格为0时，前端显示文字【价格面议】
            // "0" or "0.00" parse to zero and show the negotiable text, "150" shows as 150 per
            // week; null or non-numeric text throws and falls to the catch, which shows the
            // negotiable text too.
            if(Double.parseDouble(data.getPrice()) == 0) {
                priceTv.setText("价格面议");
            }else {
                priceTv.setText(data.getPrice()+"元/周");
            }
        }catch (Exception e) {
            e.printStackTrace();
            priceTv.setText("价格面议");
        }
        // Shows the start date, the end date computed from the week count, and the week count
        // itself.
        timeTv.setText(data.getBeginDate()+"~"+ getEndDate(data.getBeginDate(), data.getTotalWeek()) + "  共"+data.getTotalWeek()+"周");
        try{
            // This runs after the status branches, so a zero or unparseable total hides the pay
            // time row even where a branch had shown it.
            if(Double.parseDouble(data.getTotalPrice()) == 0) {//广告设置价格为0时，前端显示文字【价格面议】
                totalMoneyTv.setText("价格面议");
                payTimeTv.setVisibility(View.GONE);
            }else {
                totalMoneyTv.setText("¥"+data.getTotalPrice());
            }
        }catch (Exception e) {
            e.printStackTrace();
            payTimeTv.setVisibility(View.GONE);
            totalMoneyTv.setText("价格面议");
        }

        // Same layout as the planned period, built from the actual start time and actual cycle
        // length.
        realTimeTv.setText(data.getRealStartTime()+"~"+ getEndDate(data.getRealStartTime(), data.getRealCycle()) + "  共"+data.getRealCycle()+"周");
        realMoneyTv.setText("¥"+data.getRealMoney()+"");
        // TextUtils.isEmpty is true for null as well as "", so both show the placeholder.
        if(TextUtils.isEmpty(data.getReduceInfo())) {
            orderDetailTv.setText("暂无");
        }else {
            orderDetailTv.setText(data.getReduceInfo());
        }

        linkmanTv.setText(data.getContactMan());
        phoneTv.setText(data.getContactPhone());

        createTimeTv.setText("创建时间："+data.getCreateTime());
        orderNoTv.setText("订单编号："+data.getOrderCode());

        payTimeTv.setText("付款时间："+data.getPayTime());
        applyTkTimeTv.setText("申请退款时间："+data.getRefundApplyTime());
        tkReasonTv.setText("退款原因："+data.getRefundApplyReason());

        tkApprovalReasonTv.setText("退款拒绝原因："+data.getRefundApproveSuggest());
        tkTimeTv.setText("退款审核时间："+data.getRefundApproveTime());

        cancelTimeTv.setText("取消时间："+data.getCancelTime());
    }

    //根据开始时间和周数获取结束时间
    private String getEndDate(String beginDate, String  totalWeek) {
        try {
            String beginDateStr = beginDate;
            // Drops a time part such as " 10:00:00", keeping only the text before the first space.
            if(beginDate.contains(" ")) {
                beginDateStr = beginDate.split(" ")[0];
            }
            double time = Double.parseDouble(totalWeek);
            return TimeUtils.getOldDateByDay(DateUtils.convertYMDToDate(beginDateStr),(int)(7*time),"yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
            return beginDate;
        }
    }

    //比较系统时间和开始时间
    private boolean isValidateDate(String beginDateStr, String endDateStr){
        LogUtils.LogE("devuser","实际开始时间："+beginDateStr);
        LogUtils.LogE("devuser","系统时间："+endDateStr);
        // Both strings are read at day precision, so two times on the same day compare as equal.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = null;
        Date endDate = null;
        try
        {
            beginDate = sdf.parse(beginDateStr);
            endDate = sdf.parse(endDateStr);
        } catch (ParseException e)
        {
            e.printStackTrace();
            return false;
        }

        // A difference of exactly zero, i.e. the same day, counts as valid.
        return (beginDate.getTime() - endDate.getTime()) >=  0;
    }

    private void initListener() {

    }

    @OnClick({R.id.cancleTv, R.id.payTv,R.id.tuikuanTv})
    public void onViewClicked(View view) {
        // Each button is only visible in some states, so which cases can fire depends on the last
        // details load.
        switch (view.getId()) {
            case R.id.cancleTv:
                // Back closes the dialog, but a tap outside it does not.
                cancelOrderDialog.show();
                cancelOrderDialog.setCancelable(true);
                cancelOrderDialog.setCanceledOnTouchOutside(false);
                break;
            case R.id.payTv://待支付时，支付
                // billId is empty until the details response arrives, or if the server returns
                // none, so a tap before then only shows a toast.
                if(TextUtils.isEmpty(billId)) {//billId，支付页面支付需要依赖此id
                    ToastUtil.showToast(mContext,"订单数据异常");
                    return;
                }
                PayUtils.startPayActivity(mContext,billId,AdvScheduleActivity.class);
                break;
            case R.id.tuikuanTv:
                // The first tap with no reason reveals the input field with a hint instead of
                // submitting; a later tap with text sends the request. Each details load hides the
                // field again without clearing its text.
                if(TextUtils.isEmpty(tuikuanEdit.getText().toString())) {
                    ToastUtil.showToast(this,"请填写退款原因");
                    tuikuanEdit.setHint("请填写退款原因");
                    tuikuanEdit.setVisibility(View.VISIBLE);
                    return;
                }
                refundApply(tuikuanEdit.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Created once in initData and reused for every cancel tap.
     */
    private CancelOrderDialog cancelOrderDialog;
    private void initCancelialog() {
        cancelOrderDialog = new CancelOrderDialog(mContext);
        cancelOrderDialog.setConfirmText("确认");
        cancelOrderDialog.setCancelText("取消");
        cancelOrderDialog.setContent("您确认要取消此订单？");
        // Covers dismissal by the back key, which setCancelable(true) allows.
        cancelOrderDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelOrderDialog.dismiss();
            }
        });
        cancelOrderDialog.setOnConfirmClickListener(new CancelOrderDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Dismissed before the request so the loading indicator is not shown under the
                // dialog.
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

    //取消订单
    private void cancelOrder() {
        // Paired with hideLoading in both callbacks, so the indicator closes on success and on
        // failure.
        showLoading();
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        CancelOrderRequest request = new CancelOrderRequest();
        request.setId(mId);
        Call<Result<CancelOrderRequest>> call = service.cancelAdvOrder(request);
        call.enqueue(new MyCallback<Result<CancelOrderRequest>>(this) {
            @Override
            protected void onSuccess(Result<CancelOrderRequest> result) {
                hideLoading();
                ToastUtil.showToast(mContext,"取消订单成功");
                // Posted before the reload; this screen then redraws from whatever status the
                // server now reports.
                EventBus.getDefault().post("refreshMyOrderList");
                httpGetOrderDetails();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtils.show(mContext,msg);
            }
        });
    }

    //申请退款
    private void refundApply(String reason) {
        // Same flow as cancelOrder, with the reason entered in tuikuanEdit sent in the request.
        showLoading();
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        RefundApplyOrderRequest request = new RefundApplyOrderRequest();
        request.setId(mId);
        request.setRefundApplyReason(reason);
        Call<Result<RefundApplyOrderRequest>> call = service.refundAdApply(request);
        call.enqueue(new MyCallback<Result<RefundApplyOrderRequest>>(this) {
            @Override
            protected void onSuccess(Result<RefundApplyOrderRequest> result) {
                hideLoading();
                ToastUtil.showToast(mContext,"申请退款已提交");
                EventBus.getDefault().post("refreshMyOrderList");
                // The reload rebuilds the buttons, which replaces the apply button with whatever
                // the new refund state shows.
                httpGetOrderDetails();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtils.show(mContext,msg);
            }
        });
    }

    /**
     * Delivered on the main thread, so the view updates made by the reloads are on the UI thread.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        // A payment changes both the order status and the deadline, so both requests are repeated;
        // the race between them is handled as described in initData.
        if (TextUtils.equals(event, "event_pay_done")) {
            LogUtils.LogE("devuser", "支付成功，刷新详情");
            httpGetOrderDetails();
            httpGetPayData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is held by DateUtils through static calls rather than by this activity, so
        // it is stopped here to keep it from writing to statusDescTv after the screen is gone.
        DateUtils.stopCounter();
    }
}
