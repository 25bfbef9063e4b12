/*
 * Runs the payment screen for one order as a series of pages shown one at a time: choose a
 * channel, a jump page while the pay request is out, a confirm page that polls the order status,
 * and success and fail pages. Intent extras pick the mode: with isH5New the amount and request
 * fields come from a PayInfo bean and the "New" endpoints are used, otherwise a bill id drives
 * every call. A channel click posts the pay request and hands the returned request string to
 * PayUtils.payToAppRequest. On return, onResume moves to the confirm page, whose LooperHandler
 * ticks poll the detail and then let toPayResultPage pick success or fail. The static counters
 * PAY_LAVE_TIME and PAY_WHAIT_TIME are shared by the handler ticks, and onDestroy resets them
 * after posting an EventBus event saying where the user went.
 */
package com.sytavel.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PayInfo;
import com.sytavel.bean.PayReqInfoNew;
import com.sytavel.bean.PayReqNew;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.AppPayResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.login.LoginActivity;
import com.sytavel.utils.ActivityManager;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comview.utils.LogUtils;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.text.StrBuilder;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayActivity extends BaseActivity
        implements ConfirmDialog.OnConfirmClickListener, UnifyPayListener, View.OnClickListener {
    /**
     * What values for LooperHandler: PAY_CODE ticks the pay-time countdown and WHAIT_CODE ticks
     * the confirm-page poll.
     */
    private static final int PAY_CODE = 1;
    private static final int WHAIT_CODE = 2;
    /**
     * Page ids passed to refreshPage and kept in mCurrentPage; onResume and the back handling
     * compare against them.
     */
    private static final int FIRST_PAGE = 1;
    private static final int SECOND_PAGE = 2;
    private static final int THIRD_PAGE = 3;
    private static final int FOURTH_PAGE = 4;
    private static final int FIFTH_PAGE = 5;
    private static final int NO_PAY_PAGE = 0;

    @BindView(R.id.ll_pay_page) LinearLayout llPayPage;
    @BindView(R.id.ll_pay_jump_page) LinearLayout llPayJumpPage;
    @BindView(R.id.ll_pay_confirm_page) LinearLayout llPayConfirmPage;
    @BindView(R.id.ll_pay_success_page) LinearLayout llPaySuccessPage;
    @BindView(R.id.ll_pay_fail_page) LinearLayout llPayFailPage;
    @BindView(R.id.ll_no_pay_page) LinearLayout llNoPayPage;

    @BindView(R.id.tv_pay_num1) TextView tvPayNum1;
    @BindView(R.id.tv_pay_lave_time) TextView tvPayLaveTime;
    @BindView(R.id.ll_alipay) LinearLayout llAlipay;
    @BindView(R.id.ll_yunpay) LinearLayout ll_yunpay;
    @BindView(R.id.ll_wxpay) LinearLayout ll_wxpay;
    @BindView(R.id.tv_whait_tips) TextView tvWhaitTips;
    @BindView(R.id.tv_back) TextView tvBack;
    @BindView(R.id.iv_pay_pic) ImageView ivPayPic;

    @BindView(R.id.tv_pay_type) TextView tvPayType;
    @BindView(R.id.tv_pay_num2) TextView tvPayNum2;
    @BindView(R.id.tv_check_order) TextView tvCheckOrder;
    @BindView(R.id.tv_go_home) TextView tvGoHome;

    @BindView(R.id.tv_repay) TextView tvRepay;
    @BindView(R.id.tv_finish) TextView tvFinish;
    @BindView(R.id.rl_pay_transition_root)RelativeLayout rlPayTransitionRoot;
    /**
     * Remaining pay time in ms. It is static, so it is shared by every instance of this screen and
     * keeps its value until onDestroy sets it back to 0.
     */
    private static long PAY_LAVE_TIME = 0L;
    /**
     * Confirm-page wait in ms. The confirm page restarts it at 5000, and each WHAIT_CODE tick
     * lowers it by 1000.
     */
    private static long PAY_WHAIT_TIME = 5 * 1000L;
    private LooperHandler mHandler;
    /**
     * Sends PAY_CODE so each countdown step runs in LooperHandler.handleMessage; posting and
     * removing this one instance is how the countdown is scheduled and cancelled.
     */
    private Runnable mPayRunnable = new Runnable() {
        @Override
        public void run() {
            Message message = mHandler.obtainMessage(PAY_CODE);
            mHandler.sendMessage(message);
        }
    };

    /**
     * Sends WHAIT_CODE the same way for the confirm-page poll; refreshPage and onPause cancel it
     * by removing this instance.
     */
    private Runnable mWhaitRunnable = new Runnable() {
        @Override
        public void run() {
            Message message = mHandler.obtainMessage(WHAIT_CODE);
            mHandler.sendMessage(message);
        }
    };

    /**
     * Latest order detail from a poll. It stays null until a detail response with data arrives,
     * and toPayResultPage treats null as a failed payment.
     */
    private AppPayResp mAppPayResult;
    /**
     * Comes from the "id" extra in the older mode; in H5 mode it is set from the pay response's
     * billNo and then sent by httpGetAppPayDetailNew.
     */
    private String mBillId;
    /**
     * Set by the channel click before the request goes out, then sent both in the pay request and
     * in every detail poll.
     */
    private String mPayType;
    // 当前是第几界面
    private int mCurrentPage;
    //是否已经支付
    private boolean isPaySuccess;
    /**
     * Has its cancel button hidden, and its confirm calls onConfirm, which finishes the screen. It
     * carries both the leave warning on the confirm page and load-failure messages.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Class read from the "type" extra; it is null when the extra is absent, and the check-order
     * button only starts it when it is non-null.
     */
    private Class orderActivity;
    /**
     * When set, the success-page buttons post a GridsBaseEvent carrying this URL instead of
     * starting activities, and onDestroy posts no string event.
     */
    private String orderUrl;
    private String homeUrl;
    private boolean isGoHome;//是否返回了首页
    private boolean isToOrder;//是否跳转了订单页

    private boolean isH5New;
    private PayInfo bean;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        // Only one of bean and mBillId is filled here, chosen by the mode flag, and every later
        // request branches on isH5New to read the matching one.
        isH5New = getIntent().getBooleanExtra("isH5New",false);
        if(isH5New){
          bean= (PayInfo) getIntent().getParcelableExtra("bean");
        }else{
            mBillId = getIntent().getStringExtra("id");
        }

        // A plain cast of the serializable extra. It yields null when the extra is missing.
        orderActivity = (Class) getIntent().getSerializableExtra("type");
        tvRight.setText("完成");
        confirmDialog = new ConfirmDialog(mContext);
        confirmDialog.setCancelVisible(View.GONE).setOnConfirmClickListener(this);
        ivBack.setOnClickListener(this);
        // The handler has to exist before any refreshPage call, because refreshPage and the page
        // setups post to it and remove callbacks from it.
        mHandler = new LooperHandler(this);
        // Shows the static counters as they stand: on a first open PAY_LAVE_TIME is still 0 until
        // firstPageWork or the pay-data response sets it.
        tvPayLaveTime.setText(getPayLaveTime(PAY_LAVE_TIME));
        tvWhaitTips.setText(getTime(PAY_WHAIT_TIME));

        // getExtras() is null for an intent with no extras. Either URL stays null when its key is
        // absent, which the success page and onDestroy treat as empty.
        if(getIntent().getExtras()!=null) {
            if (getIntent().getExtras().containsKey("orderUrl")) {
                orderUrl = getIntent().getStringExtra("orderUrl");
            }
            if (getIntent().getExtras().containsKey("homeUrl")) {
                homeUrl = getIntent().getStringExtra("homeUrl");
            }
        }
    }

    @Override
    protected void initTitle() {
        // Showing the first page starts the amount and time load and the countdown.
        refreshPage(FIRST_PAGE);
    }

    @Override
    protected void initData() {
        // Registers this screen so the unify pay plugin reports its result through onResult.
        UnifyPayPlugin.getInstance(this).setListener(this);
    }
    /**
     * Called when a pay response carries 401 or 403. It clears stored preferences, shows the
     * login-expired toast, opens LoginActivity and finishes all activities tracked by
     * ActivityManager.
     */
    public void onTokenOut() {
        SPUtils.clear(mContext);
        ToastUtils.show(mContext, R.string.login_expire);
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
        ActivityManager.getInstance().finishAllActivity();
    }

    @Override
    public void onClick(View view) {
        // On the confirm page both back controls show a warning dialog instead of leaving, and the
        // dialog's confirm then finishes the screen. onBackPressed applies the same rule to the
        // system back key.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                if (mCurrentPage == THIRD_PAGE && confirmDialog != null) {
                    confirmDialog.setContent(getString(R.string.pay_tips)).show();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Hides every page, then shows one and runs its setup. mCurrentPage changes only after the
     * setup, so setup code still sees the previous page. A value with no case, such as
     * NO_PAY_PAGE, shows the no-pay page with no setup. The confirm-page poll stops here, so it
     * runs only while thirdPageWork keeps the confirm page shown.
     */
    private void refreshPage(int pageType) {
        mHandler.removeCallbacks(mWhaitRunnable);
        tvRight.setVisibility(View.GONE);
        llPayPage.setVisibility(View.GONE);
        llPayJumpPage.setVisibility(View.GONE);
        llPayConfirmPage.setVisibility(View.GONE);
        llPaySuccessPage.setVisibility(View.GONE);
        llPayFailPage.setVisibility(View.GONE);
        llNoPayPage.setVisibility(View.GONE);

        switch (pageType) {
            case FIRST_PAGE:
                tvTitle.setText("支付订单");
                llPayPage.setVisibility(View.VISIBLE);
                firstPageWork();
                break;
            case SECOND_PAGE:
                tvTitle.setText("跳转中");
                llPayJumpPage.setVisibility(View.VISIBLE);
                secondPageWork();
                break;
            case THIRD_PAGE:
                tvTitle.setText("支付确认");
                llPayConfirmPage.setVisibility(View.VISIBLE);
                thirdPageWork();
                break;
            case FOURTH_PAGE:
                tvTitle.setText("支付成功");
                llPaySuccessPage.setVisibility(View.VISIBLE);
                fourthPageWork();
                break;

            case FIFTH_PAGE:
                tvTitle.setText("支付失败");
                llPayFailPage.setVisibility(View.VISIBLE);
                fifthPageWork();
                break;

            default:
                tvTitle.setText("支付订单");
                llNoPayPage.setVisibility(View.VISIBLE);
                break;
        }

        mCurrentPage = pageType;
    }

    /**
     * Static so LooperHandler can call it. It wraps DateUtils.getLaveTime(time, true) between a
     * fixed prefix and suffix.
     */
    private static StrBuilder getPayLaveTime(long time) {
        StrBuilder pDesc = new StrBuilder("请在");
        pDesc.append(DateUtils.getLaveTime(time, true));
        pDesc.append("内完成支付");
        return pDesc;
    }

    /**
     * Whole seconds by integer division: 5000 gives "等待  5  秒 自动跳转", and 4500 would also show 4.
     */
    private static StrBuilder getTime(long time) {
        StrBuilder pDesc = new StrBuilder("等待  ");
        pDesc.append(time / 1000).append("  秒 自动跳转");
        return pDesc;
    }

    /**
     * In H5 mode the amount is already in the bean and the limit is fixed; otherwise
     * httpGetPayData fetches the amount and the expiry asynchronously.
     */
    private void firstPageWork() {
        if (isH5New) {
            tvPayNum1.setText(PayUtils.getPayAccount(Integer.valueOf(bean.getTotalAmount())));
            // A fixed limit of 20 * 60 * 1000 = 1,200,000 ms, which is 20 minutes.
            PAY_LAVE_TIME = 20*60*1000;
            tvPayLaveTime.setText(getPayLaveTime(PAY_LAVE_TIME));
        }else {
            httpGetPayData();
        }
        LogUtils.LogD("", "PAY_LAVE_TIME = " + PAY_LAVE_TIME);
        tvPayLaveTime.setText(getPayLaveTime(PAY_LAVE_TIME));
        // Removing first keeps a single countdown loop when this page is shown again after a
        // repay. The first tick runs one second later, and the loop continues only if
        // PAY_LAVE_TIME is positive by then; httpGetPayData starts it again once the server value
        // arrives.
        mHandler.removeCallbacks(mPayRunnable);
        mHandler.postDelayed(mPayRunnable, 1 * 1000L);
        // Each channel button sets mPayType before httpPostAppPay reads it and first moves to the
        // jump page, so that onResume sees SECOND_PAGE when the user returns from the pay app.
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayType = "aliPayApp";
                refreshPage(SECOND_PAGE);
                httpPostAppPay();
            }
        });
        ll_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayType = "wxPayApp";
                refreshPage(SECOND_PAGE);
                httpPostAppPay();
            }
        });
        ll_yunpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayType = "unionPayApp";
                refreshPage(SECOND_PAGE);
                httpPostAppPay();
            }
        });
    }

    /**
     * Sends a fixed request string straight to PayUtils with channel 2, making no server call and
     * changing no page.
     */
    private void testPostAppPay() {
        String test = "{\"qrCode\":\"https://qr.alipay.com/bax083795pxettlvhyvf80af\"}";
        // 2 = 支付宝
        PayUtils.payToAppRequest(mContext, 2, test);
    }

    /**
     * The jump page has no setup of its own; it matters as a state, because onResume turns
     * SECOND_PAGE into the confirm page.
     */
    private void secondPageWork() {
    }

    /**
     * Restarts the wait at 5000 and sends the first tick after 10 ms. Ticks at 5000, 4000, 3000,
     * 2000 and 1000 each poll once, and the tick that finds 0 calls toPayResultPage, so the result
     * comes after about five seconds unless a poll reports status 2 sooner.
     */
    private void thirdPageWork() {
        PAY_WHAIT_TIME = 5 * 1000L;
        tvWhaitTips.setText(getTime(PAY_WHAIT_TIME));
        tvBack.setOnClickListener(this);
        // Removing first leaves a single pending tick when onResume shows this page again.
        mHandler.removeCallbacks(mWhaitRunnable);
        mHandler.postDelayed(mWhaitRunnable, 10L);
    }

    /**
     * The labels come only from mAppPayResult. When this page is reached through onResult before
     * any detail response, it is null and the pay type and amount views keep their earlier text.
     */
    private void fourthPageWork() {
        if (mAppPayResult != null) {
            if ("aliPayApp".equals(mAppPayResult.getPayType())) {
                tvPayType.setText("支付宝支付");
            }
            if ("wxPayApp".equals(mAppPayResult.getPayType())) {
                tvPayType.setText("微信支付");
            }
            if ("unionPayApp".equals(mAppPayResult.getPayType())) {
                tvPayType.setText("云闪付");
            }
            tvPayNum2.setText(PayUtils.getPayAccount(mAppPayResult.getTotalAmount()));
        }

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without orderUrl, it sets isToOrder so onDestroy posts the order event, then finishes
        // and starts orderActivity if one was passed. With orderUrl, the URL goes out in a
        // GridsBaseEvent instead.
        tvCheckOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(orderUrl)) {
                    isToOrder = true;
                    finish();
                    if (orderActivity != null) {
                        mContext.startActivity(new Intent(mContext, orderActivity));
                    }
                }else{
                    GridsBaseEvent event = new GridsBaseEvent();
                    event.id = "event_pay_redirect_h5_order";
                    event.data = orderUrl;
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });
        // Same pattern as check-order: without homeUrl, isGoHome marks the exit for onDestroy and
        // HomeActivity is started; otherwise the home URL is posted in a GridsBaseEvent.
        tvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(homeUrl)) {
                    isGoHome = true;
                    finish();
                    startActivity(new Intent(mContext, HomeActivity.class));
                }else{
                    GridsBaseEvent event = new GridsBaseEvent();
                    event.id ="event_pay_redirect_h5_home";
                    event.data = homeUrl;
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });
    }

    /**
     * Repay goes back to the first page, which reloads and restarts the countdown; the wait reset
     * to 5000 is also done again by thirdPageWork.
     */
    private void fifthPageWork() {
        tvRepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPage(FIRST_PAGE);
                PAY_WHAIT_TIME = 5 * 1000L;
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the exit so onDestroy posts the home event once the screen is finished.
                isGoHome = true;
                finish();
                startActivity(new Intent(mContext, HomeActivity.class));
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One poll of the older endpoint by bill id and pay type. A reply with data replaces
     * mAppPayResult and sets isPaySuccess when the order status is 2. An empty reply keeps the
     * earlier values, and a failure is only logged, so the poll keeps ticking until the wait runs
     * out.
     */
    private void httpGetAppPayDetail() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        Call<Result<AppPayResp>> call = service.getAppPayDetail(mBillId, mPayType);
        call.enqueue(new MyCallback<Result<AppPayResp>>(mContext) {
            @Override
            protected void onSuccess(Result<AppPayResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                mAppPayResult = result.getData();
                isPaySuccess = mAppPayResult.getOrderStatus() == 2;
            }

            @Override
            protected void onFail(String msg, int code) {
                Log.e("onFail", "msg: " + msg);
            }
        });
    }

    /**
     * H5-mode poll: the same handling of the reply, but the bill number and pay type go in a
     * PayReqNew body, and the bill number is the one taken from the pay response.
     */
    private void httpGetAppPayDetailNew() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        PayReqNew prn = new PayReqNew();
        prn.setBillNo(mBillId);
        prn.setPpPayType(mPayType);
        Call<Result<AppPayResp>> call = service.getAppPayDetailNew(prn);
        call.enqueue(new MyCallback<Result<AppPayResp>>(mContext) {
            @Override
            protected void onSuccess(Result<AppPayResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                mAppPayResult = result.getData();
                isPaySuccess = mAppPayResult.getOrderStatus() == 2;
            }

            @Override
            protected void onFail(String msg, int code) {
                Log.e("onFail", "msg: " + msg);
            }
        });
    }

    /**
     * Holds the activity only through a WeakReference, so pending messages do not keep a destroyed
     * screen in memory. It runs both countdowns on the thread that creates it.
     */
    private static class LooperHandler extends Handler {
        WeakReference<PayActivity> mWeakReference;

        LooperHandler(PayActivity payActivity) {
            mWeakReference = new WeakReference<>(payActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayActivity payActivity = mWeakReference.get();
            switch (msg.what) {
                // Shows the value first, then lowers it: starting at 3000 it shows 3000, 2000,
                // 1000 and 0, one second apart, and at 0 it stops rescheduling.
                case PAY_CODE:
                    payActivity.tvPayLaveTime.setText(getPayLaveTime(PAY_LAVE_TIME));
                    if (PAY_LAVE_TIME <= 0) {
                        payActivity.mHandler.removeCallbacks(payActivity.mPayRunnable);
                    } else {
                        payActivity.mHandler.postDelayed(payActivity.mPayRunnable, 1 * 1000L);
                        PAY_LAVE_TIME = PAY_LAVE_TIME - 1000;
                    }
                    break;
                // The success flag is checked before the time, so a poll that saw status 2 ends
                // the wait on the next tick. Since the reply is asynchronous, the flag read here
                // is from an earlier poll, never the one sent in this tick.
                case WHAIT_CODE:
                    payActivity.tvWhaitTips.setText(getTime(PAY_WHAIT_TIME));
                    if (payActivity.isPaySuccess) {
                        payActivity.toPayResultPage();
                        payActivity.mHandler.removeCallbacks(payActivity.mWhaitRunnable);
                    } else {
                        if (PAY_WHAIT_TIME <= 0) {
                            payActivity.toPayResultPage();
                            payActivity.mHandler.removeCallbacks(payActivity.mWhaitRunnable);
                        } else {
                            // Both branches poll, schedule the next tick one second later and
                            // lower the wait by 1000; they differ only in which detail endpoint
                            // they call.
                            if (payActivity.isH5New) {
                                payActivity.httpGetAppPayDetailNew();
                                payActivity.mHandler.postDelayed(payActivity.mWhaitRunnable, 1 * 1000L);
                                PAY_WHAIT_TIME = PAY_WHAIT_TIME - 1000;
                            }else {
                                payActivity.httpGetAppPayDetail();
                                payActivity.mHandler.postDelayed(payActivity.mWhaitRunnable, 1 * 1000L);
                                PAY_WHAIT_TIME = PAY_WHAIT_TIME - 1000;
                            }
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Shows the fail page when no detail response has arrived. Order
     * status 2 counts as paid and anything else as failed.
     */
    private void toPayResultPage() {
        if (mAppPayResult == null) {
            refreshPage(FIFTH_PAGE);
            return;
        }
        if (mAppPayResult.getOrderStatus() == 2) {
            refreshPage(FOURTH_PAGE);
        } else {
            refreshPage(FIFTH_PAGE);
        }
    }

    // 支付渠道：1 微信，2 支付宝，3 云闪付
    private void httpPostAppPay() {
        // Asks the server for a pay request for the chosen channel and launches it with
        // PayUtils.payToAppRequest. A 401 or 403, a non-"0" code, a null data field, a transport
        // failure or any exception while reading the body each end on the fail page.
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        if(isH5New) {
            PayReqInfoNew prin = new PayReqInfoNew();
            prin.setBusinessId(bean.getBusinessId());
            prin.setParkUserId(bean.getParkUserId());
            prin.setTotalAmount(bean.getTotalAmount());
            prin.setPayConfigId(bean.getPayConfigId());
            prin.setPpPayType(mPayType);
            Call<ResponseBody> call = service.getAppPayNew(prin);
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The response's text form includes its HTTP status, so a match on code=401 or
                    // code=403 ends the session through onTokenOut.
                    if (response.toString().contains("code=401") ||
                            response.toString().contains("code=403")) {
                        onTokenOut();
                        refreshPage(FIFTH_PAGE);
                        return;
                    }
                    try {
                        // body() is null for an unsuccessful HTTP response, which throws here and
                        // lands on the fail page through the catch.
                        String resp = new String(response.body().bytes());
                        LogUtils.LogD("onSuccess", "resp = " + resp);
                        JSONObject jsonObject = new JSONObject(resp);
                        String code = jsonObject.get("code").toString();
                        // The code field is compared as text, so both a numeric 0 and the string
                        // "0" count as success.
                        if ("0".equals(code)) {
                            Log.i(TAG, "data=" + jsonObject.getString("data"));
                            if (jsonObject.isNull("data")) {
                                refreshPage(FIFTH_PAGE);
                                Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                            } else {
                                // The H5 response nests its values: data holds payParam, whose
                                // appPayRequest string is what gets launched, plus the billNo used
                                // by later polls.
                                String dataObj = jsonObject.getString("data");
                                JSONObject json = new JSONObject(dataObj);
                                String payParam = json.getString("payParam");
                                JSONObject jsonPayParam = new JSONObject(payParam);

                                // A pay type matching no branch launches nothing, but the bill
                                // number is still stored.
                                if (TextUtils.equals(mPayType, "aliPayApp")) {
                                    PayUtils.payToAppRequest(mContext, 2,
                                            jsonPayParam.getString("appPayRequest"));
                                } else if (TextUtils.equals(mPayType, "wxPayApp")) {
                                    PayUtils.payToAppRequest(mContext, 1,
                                            jsonPayParam.getString("appPayRequest"));
                                } else if (TextUtils.equals(mPayType, "unionPayApp")) {
                                    PayUtils.payToAppRequest(mContext, 3,
                                            jsonPayParam.getString("appPayRequest"));
                                }
                                mBillId = json.getString("billNo");
                            }


                        } else {
                            refreshPage(FIFTH_PAGE);
                            Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(FIFTH_PAGE);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    refreshPage(FIFTH_PAGE);
                }
            });
        }else {
            // In the older mode the data field itself is the request string passed to PayUtils.
            Call<ResponseBody> call = service.getAppPay(mBillId, mPayType);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.toString().contains("code=401") ||
                            response.toString().contains("code=403")) {
                        onTokenOut();
                        refreshPage(FIFTH_PAGE);
                        return;
                    }
                    try {
                        String resp = new String(response.body().bytes());
                        LogUtils.LogD("onSuccess", "resp = " + resp);
                        JSONObject jsonObject = new JSONObject(resp);
                        String code = jsonObject.get("code").toString();
                        if ("0".equals(code)) {
                            Log.i(TAG, "data=" + jsonObject.getString("data"));
                            if (jsonObject.isNull("data")) {
                                refreshPage(FIFTH_PAGE);
                                Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                            } else {
                                if (TextUtils.equals(mPayType, "aliPayApp")) {
                                    PayUtils.payToAppRequest(mContext, 2, jsonObject.getString("data"));
                                } else if (TextUtils.equals(mPayType, "wxPayApp")) {
                                    PayUtils.payToAppRequest(mContext, 1, jsonObject.getString("data"));
                                } else if (TextUtils.equals(mPayType, "unionPayApp")) {
                                    PayUtils.payToAppRequest(mContext, 3, jsonObject.getString("data"));
                                }
                            }


                        } else {
                            refreshPage(FIFTH_PAGE);
                            Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(FIFTH_PAGE);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    refreshPage(FIFTH_PAGE);
                    Log.e("AAA_onFailure", "t: " + t.toString());
                }
            });
        }
    }

    /**
     * Loads the amount and the expiry for the first page in the older mode; empty data or a
     * failure hides the pay page and shows the dialog, whose confirm finishes the screen.
     */
    private void httpGetPayData() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        Call<Result<AppPayResp>> call = service.getPayData(mBillId);
        call.enqueue(new MyCallback<Result<AppPayResp>>(mContext) {
            @Override
            protected void onSuccess(Result<AppPayResp> result) {
                if (result == null || result.getData() == null) {
                    llPayPage.setVisibility(View.GONE);
                    confirmDialog.setContent("订单加载失败，请稍后重试！").show();
                    return;
                }

                // The remaining time is worked out from two server values, so the device clock
                // plays no part: an expiry 600,000 ms after the system time starts the countdown
                // at 600,000, which is ten minutes.
                PAY_LAVE_TIME = result.getData().getPayExpireTime()-result.getData().getSystemTime();
                tvPayLaveTime.setText(getPayLaveTime(PAY_LAVE_TIME));
                tvPayNum1.setText(PayUtils.getPayAccount(result.getData().getTotalAmount()));
                // Restarts the countdown loop from the new value; the loop started by
                // firstPageWork may already have stopped at a stale 0.
                mHandler.removeCallbacks(mPayRunnable);
                mHandler.postDelayed(mPayRunnable, 1 * 1000L);
            }

            @Override
            protected void onFail(String msg, int code) {
                llPayPage.setVisibility(View.GONE);
                confirmDialog.setContent(msg).show();
            }
        });
    }

    /**
     * Result from the unify pay plugin. "0000" goes straight to the success page without a server
     * check, any other code goes to the fail page, and the plugin's message for the code is shown
     * either way.
     */
    @Override
    public void onResult(String resultCode, String resultInfo) {
        Log.i(TAG, "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
        if ("0000".equals(resultCode)) {
            refreshPage(FOURTH_PAGE);
        } else {
            refreshPage(FIFTH_PAGE);
        }
        ToastUtils.show(mContext, UnifyPayPlugin.getUnifyErrMessage(resultCode));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back controls in onClick: only the confirm page asks before leaving.
        if (mCurrentPage == THIRD_PAGE && confirmDialog != null) {
            confirmDialog.setContent(getString(R.string.pay_tips)).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Both dialog uses end here: the leave warning and the load-failure message each finish the
     * screen.
     */
    @Override
    public void onConfirm() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("DDW", "onResume : mCurrentPage = "+mCurrentPage);
        // Returning from the pay app resumes on the jump or confirm page; either way the confirm
        // page is shown again, which restarts the five-second poll.
        if (mCurrentPage == SECOND_PAGE || mCurrentPage == THIRD_PAGE) {
            refreshPage(THIRD_PAGE);
        }
    }


    @Override
    public void onDestroy() {
        // Only when orderUrl is empty is one string event posted, and the flags set by the buttons
        // choose which one; with orderUrl set, nothing is posted here.
        if(TextUtils.isEmpty(orderUrl)) {
            if (isGoHome) {
                EventBus.getDefault().post("event_pay_to_home_activity");
            } else if (isToOrder) {
                EventBus.getDefault().post("event_pay_to_order_activity");
            } else {
                EventBus.getDefault().post("event_pay_done");
            }
        }
        super.onDestroy();
        // Cancels both loops and resets the static counters, so the next screen starts at 0 and
        // 5000 instead of the values left here.
        mHandler.removeCallbacks(mPayRunnable);
        mHandler.removeCallbacks(mWhaitRunnable);
        PAY_LAVE_TIME = 0L;
        PAY_WHAIT_TIME = 5 * 1000L;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("DDW", "onRestart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the poll stops while the screen is hidden; the pay countdown keeps ticking, and
        // onResume restarts the poll from a fresh 5000.
        mHandler.removeCallbacks(mWhaitRunnable);
        Log.e("DDW", "onPause");
    }

}
