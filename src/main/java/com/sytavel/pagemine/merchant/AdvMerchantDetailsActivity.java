/*
 * Shows one advertising-slot order, identified by the "id" intent extra, and lets the merchant
 * approve or reject a pending refund. initData fetches the order, and onHttpGetOrderDetailsSuccess
 * hides every optional row, then shows rows and a status picture chosen by the pair
 * orderStatus/refundStatus. It also formats the prices and the booked and real periods. Approve or
 * reject sends refundApprove, which on success posts a list-refresh event and fetches the order
 * again, so the screen redraws from the new state.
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
import com.sytavel.http.bean.request.MyAdvOrderDetailsReq;
import com.sytavel.http.bean.request.RefundApplyOrderRequest;
import com.sytavel.http.bean.response.MyAdvOrderDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/**
 * 商家后台-广告位-订单详情
 */
public class AdvMerchantDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Declared again here, so inside this class tvTitle names this bound view, which initTitle
     * writes to.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.statusImg)
    ImageView statusImg;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.statusDescTv)
    TextView statusDescTv;
    @BindView(R.id.adNameTv)
    TextView adNameTv;
    @BindView(R.id.orderTimeTv)
    TextView orderTimeTv;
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
    /**
     * Holds the reason for rejecting a refund; every load hides it, and it appears only after
     * reject is tapped with no text entered.
     */
    @BindView(R.id.tuikuanEdit)
    EditText tuikuanEdit;
    @BindView(R.id.agreeTv)
    TextView agreeTv;
    @BindView(R.id.rejectTv)
    TextView rejectTv;
    /**
     * Row with the approve and reject buttons; only orderStatus "1" with refundStatus "1" makes it
     * visible.
     */
    @BindView(R.id.optionLinear)
    LinearLayout optionLinear;
    @BindView(R.id.linkmanTv)
    TextView linkmanTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.createTimeTv)
    TextView createTimeTv;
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
    @BindView(R.id.orderNoTv)
    TextView orderNoTv;
    @BindView(R.id.orderDetailTv)
    TextView orderDetailTv;


    //订单Id
    private String mId;
    /**
     * Holds "-1" until the first successful load replaces it with the server's value; "-1" matches
     * no branch of the status display.
     */
    private String orderStatus = "-1";


    @Override
    protected void initView() {
        // Fills the @BindView fields and the @OnClick handler; until this runs, fields such as
        // tvTitle are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单详情");
    }

    @Override
    protected void initData() {
        // Null if the extra is missing; the value goes into every details and approval request
        // unchanged.
        mId = getIntent().getStringExtra("id");
        initListener();

        httpGetOrderDetails();
    }

    /**
     * 获取订单详情
     */
    private void httpGetOrderDetails() {
        RequestService mRequestService = RetrofitFactory.getInstance(this).create(RequestService.class);

        MyAdvOrderDetailsReq numberReq = new MyAdvOrderDetailsReq();
        numberReq.setId(mId);

        mRequestService.getMyAdvOrderDetails(numberReq).enqueue(new MyCallback<Result<MyAdvOrderDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyAdvOrderDetailsResp> resp) {
                // Only the data part of the result is passed on; the display code reads many
                // fields from it without null checks.
                onHttpGetOrderDetailsSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }


        });
    }

    /**
     * 获取订单详情
     *
     * @param resp
     */
    private void onHttpGetOrderDetailsSuccess(MyAdvOrderDetailsResp resp) {

        orderStatus = resp.getOrderStatus();
        String refundStatus = resp.getRefundStatus();

        // Every optional row is hidden first so that a reload, such as the one after an approval,
        // never leaves rows from the previous state visible.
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

        // orderStatus "0" is awaiting payment, "1" running, "2" finished and "3" closed; inside
        // "1" and "3", refundStatus picks the variant.
        if (TextUtils.equals(orderStatus, "0")) {//待付款
            statusImg.setImageResource(R.drawable.pic_dfk_04);
            statusTv.setText("待付款");
            createTimeTv.setVisibility(View.VISIBLE);
            orderNoTv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderStatus, "1")) {//广告进行中
            if (TextUtils.equals(refundStatus, "0")) {//未申请退款
                statusImg.setImageResource(R.drawable.pic_dsh_03);
                statusTv.setText("进行中");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                payTimeTv.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(refundStatus, "1")) {//申请退款（待审核）
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("待退款");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);
                // Only this case shows the approve and reject buttons, so a refund can be judged
                // only while it awaits review.
                optionLinear.setVisibility(View.VISIBLE);

            } else if (TextUtils.equals(refundStatus, "3")) {//拒绝退款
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
        } else if (TextUtils.equals(orderStatus, "2")) {//广告已完成
            statusImg.setImageResource(R.drawable.pic_ywc_01);
            statusTv.setText("已完成");
            createTimeTv.setVisibility(View.VISIBLE);
            orderNoTv.setVisibility(View.VISIBLE);
            payTimeTv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderStatus, "3")) {//交易关闭

            if (TextUtils.equals(refundStatus, "2")) {//退款处理中
                statusImg.setImageResource(R.drawable.pic_dfk_07);
                statusTv.setText("交易关闭");
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("退款处理中");
                createTimeTv.setVisibility(View.VISIBLE);
                orderNoTv.setVisibility(View.VISIBLE);
                tkTimeTv.setVisibility(View.VISIBLE);
                applyTkTimeTv.setVisibility(View.VISIBLE);
                tkReasonTv.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(refundStatus, "4")) {//退款成功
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

        orderTimeTv.setText(resp.getCreateTime());
        adNameTv.setText(resp.getAdName());
        try {
            // Any value that parses to zero, such as "0" or "0.00", shows the negotiable-price
            // text, and so does a null or unparsable price, through the catch.
            if (Double.parseDouble(resp.getPrice()) == 0) {
                priceTv.setText("价格面议");
            } else {
                priceTv.setText(resp.getPrice() + "元/周");
            }
        } catch (Exception e) {
            e.printStackTrace();
            priceTv.setText("价格面议");
        }
        // The end date comes from the start day plus the week count; for example, totalWeek "2"
        // adds 14 days.
        timeTv.setText(resp.getBeginDate() + "~" + getEndDate(resp.getBeginDate(), resp.getTotalWeek()) + "  共" + resp.getTotalWeek() + "周");
        try {
            if (Double.parseDouble(resp.getTotalPrice()) == 0) {
                totalMoneyTv.setText("价格面议");
                // This runs after the status branch, so a zero or unparsable total hides the
                // payment time even where the branch had shown it.
                payTimeTv.setVisibility(View.GONE);
            } else {
                totalMoneyTv.setText("¥" + resp.getTotalPrice());
            }
        } catch (Exception e) {
            e.printStackTrace();
            payTimeTv.setVisibility(View.GONE);
            totalMoneyTv.setText("价格面议");
        }
        // The real period uses the same rule as the booked one, with the real start time and real
        // cycle.
        realTimeTv.setText(resp.getRealStartTime() + "~" + getEndDate(resp.getRealStartTime(), resp.getRealCycle()) + "  共" + resp.getRealCycle() + "周");
        realMoneyTv.setText("¥" + resp.getRealMoney());
        if (TextUtils.isEmpty(resp.getReduceInfo())) {
            orderDetailTv.setText("暂无");
        } else {
            orderDetailTv.setText(resp.getReduceInfo());
        }
        linkmanTv.setText(resp.getContactMan());
        phoneTv.setText(resp.getContactPhone());

        // Every row's text is set whatever its visibility, so hidden rows still hold current
        // values.
        createTimeTv.setText("创建时间：" + resp.getCreateTime());
        orderNoTv.setText("订单编号：" + resp.getOrderCode());
        payTimeTv.setText("付款时间：" + resp.getPayTime());
        applyTkTimeTv.setText("申请退款时间：" + resp.getRefundApplyTime());
        tkReasonTv.setText("退款原因：" + resp.getRefundApplyReason());
        tkApprovalReasonTv.setText("退款拒绝原因：" + resp.getRefundApproveSuggest());
        tkTimeTv.setText("退款审核时间：" + resp.getRefundApproveTime());
        cancelTimeTv.setText("取消时间：" + resp.getCancelTime());
    }

    /**
     * 根据开始时间 周数获取 结束时间
     *
     * @param startTime
     * @param weekNum
     * @return
     */
    private String getEndDate(String startTime, String weekNum) {
        // The date part before the first space is kept, the week count is turned into days, and
        // the days are added; any failure returns startTime unchanged, for example a null or
        // non-numeric weekNum.
        try {
            try {
                String startDay = startTime.contains(" ") ? startTime.split(" ")[0] : startTime;
                double week = Double.parseDouble(weekNum);
                Date date = DateUtils.convertYMDToDate(startDay);

                // The cast truncates toward zero, so "1.5" weeks becomes 10 days, not 10.5.
                int day = (int) (week * 7);

                return TimeUtils.getOldDateByDay(date, day, "yyyy-MM-dd");
            } catch (Exception e) {
                e.printStackTrace();
                return startTime;
            }
        } catch (Throwable ignored) {
        }
        return startTime;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_adv_merchant_details;
    }

    /**
     * Both buttons are wired through the binding class, which routes their clicks here.
     */
    @OnClick({R.id.agreeTv, R.id.rejectTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreeTv:
                // Approval sends an empty suggestion and refundStatus "2", the value the display
                // shows as refund in progress.
                refundApprove("", "2");
                break;
            case R.id.rejectTv:
                // Rejecting takes two steps: with no reason entered, the first tap reveals the
                // reason box, and a later tap with text sends refundStatus "3".
                if (TextUtils.isEmpty(tuikuanEdit.getText().toString())) {
                    ToastUtil.showToast(this, "请填写拒绝退款原因");
                    tuikuanEdit.setHint("请填写拒绝退款原因");
                    tuikuanEdit.setVisibility(View.VISIBLE);
                } else {
                    refundApprove(tuikuanEdit.getText().toString(), "3");
                }

                break;
        }
    }

    private void refundApprove(String suggest, String status) {
        // Each callback path calls hideLoading, so the loading indicator is cleared whether the
        // request succeeds or fails.
        showLoading();
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);

        RefundApplyOrderRequest req = new RefundApplyOrderRequest();
        req.setId(mId);
        req.setRefundApproveSuggest(suggest);
        req.setRefundStatus(status);

        requestService.refundAdApprove(req).enqueue(new MyCallback<Result<RefundApplyOrderRequest>>(this) {
            @Override
            protected void onSuccess(Result<RefundApplyOrderRequest> resp) {
                hideLoading();
                ToastUtil.showToast(mContext, "退款申请已审批");
                // The string event lets any subscriber to "refreshMyOrderList" reload its list;
                // the payload is the string itself.
                EventBus.getDefault().post("refreshMyOrderList");
                // The reload redraws the screen from the server's new state, which also hides the
                // buttons once the refund is no longer pending.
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
     * 初始化点击监听
     */
    private void initListener() {
    }
}
