/*
 * Drives the seller hub screen. It asks the server for the shop's status using the logged-in user
 * id stored in shared preferences, then keeps the returned status string in mStatus. That value
 * controls how the screen looks: the apply entry is shown or hidden, and the four management
 * entries are drawn dark or greyed. It also controls what each click does. Management clicks go
 * through checkPassed, which lets navigation proceed only for "1" and otherwise shows a dialog
 * that may lead to the apply or re-apply screens. A string event on EventBus triggers a fresh
 * status request, so the screen catches up after changes made elsewhere.
 */
package com.sytavel.pageservice.elecbusiness;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ShopStatusReq;
import com.sytavel.http.bean.response.ShopStatusResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * @Class: 卖家中心
 * <p>
 */
public class SellerCenterActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvSellerApply;
    private TextView tvOrderMgt;
    private TextView tvPublishGoods;
    private TextView tvGoodsMgt;
    private TextView tvShopSettings;

    /**
     * Null until the first successful status response arrives. The code recognises "-1", "0", "1"
     * and "2"; any other value falls through every branch below.
     */
    private String mStatus;//店铺开通状态

    @Override
    protected int getContentView() {
        return R.layout.activity_seller_center;
    }

    @Override
    protected void initView() {
        tvSellerApply = findViewById(R.id.tv_seller_apply);
        tvOrderMgt = findViewById(R.id.tv_order_mgt);
        tvPublishGoods = findViewById(R.id.tv_publish_goods);
        tvGoodsMgt = findViewById(R.id.tv_goods_mgt);
        tvShopSettings = findViewById(R.id.tv_shop_settings);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("商户中心");
    }

    /**
     * Listeners are attached before the status request is sent. Because the response arrives
     * asynchronously, a click made in between sees a null mStatus, so management entries show the
     * empty-status toast and the apply entry does nothing.
     */
    @Override
    protected void initData() {
        initListener();
        httpGetShopStatus();
    }

    //监听
    private void initListener() {
        tvSellerApply.setOnClickListener(this);
        tvOrderMgt.setOnClickListener(this);
        tvPublishGoods.setOnClickListener(this);
        tvGoodsMgt.setOnClickListener(this);
        tvShopSettings.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //商家申请
            case R.id.tv_seller_apply:
                // "0" and "1" show a single-button notice, "-1" opens the application screen
                // directly, and "2" offers to re-submit. A null or unrecognised status matches no
                // branch, so the click is ignored.
                if ("1".equals(mStatus)) {//审核通过
                    final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                    confirmDialog.setConfirmTextColor(R.color.red_fe4b30);
                    confirmDialog.setCancelVisible(View.GONE);
                    confirmDialog.setContent("您的申请正在审核中，\n请耐心等待！").show();
                    confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirm() {
                            confirmDialog.dismiss();
                        }
                    });
                } else if ("0".equals(mStatus)) {//正在审核中
                    final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                    confirmDialog.setConfirmTextColor(R.color.red_fe4b30);
                    confirmDialog.setCancelVisible(View.GONE);
                    confirmDialog.setContent("您的申请正在审核中，\n请耐心等待！").show();
                    confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirm() {
                            confirmDialog.dismiss();
                        }
                    });
                } else if ("-1".equals(mStatus)) {//未开通
                    startActivity(new Intent(mContext, SellerApplyActivity.class));
                } else if ("2".equals(mStatus)) {//审核未通过
                    // Unlike the notices above, this dialog does not hide its cancel button.
                    // Confirming dismisses it first and then opens the re-submission screen.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                    confirmDialog.setConfirmTextColor(R.color.red_fe4b30);
                    confirmDialog.setContent("您的申请审核未通过，\n是否重新提交申请？").show();
                    confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirm() {
                            confirmDialog.dismiss();
                            startActivity(new Intent(mContext, SellerApplyAgainActivity.class));
                        }
                    });
                }
                break;
            //订单管理
            case R.id.tv_order_mgt:
                // When checkPassed returns false it has already shown its own toast or dialog, so
                // this case does nothing more.
                if (checkPassed(mStatus)) {
                    startActivity(new Intent(mContext, OrderMgtActivity.class));
                }
                break;
            //发布商品
            case R.id.tv_publish_goods:
                if (checkPassed(mStatus)) {
                    startActivity(new Intent(mContext, PublishGoodsActivity.class));
                }
                break;
            //商品管理
            case R.id.tv_goods_mgt:
                if (checkPassed(mStatus)) {
                    startActivity(new Intent(mContext, GoodsMgtActivity.class));
                }
                break;
            //店铺设置
            case R.id.tv_shop_settings:
                if (checkPassed(mStatus)) {
                    startActivity(new Intent(mContext, ShopSettingsActivity.class));
                }
                break;
        }
    }

    //获取店铺状态
    private void httpGetShopStatus() {
        // The user id is read from the "park_user_id" preference key. enqueue runs the call off
        // the main thread and delivers the result to the MyCallback overrides below.
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        ShopStatusReq request = new ShopStatusReq();
        request.setLoginId(SPUtils.get("park_user_id"));
        Call<Result<ShopStatusResp>> call = requestService.getShopStatus(request);
        call.enqueue(new MyCallback<Result<ShopStatusResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ShopStatusResp> json) {
                // If the body or its data is null, the response is dropped silently, so mStatus
                // and the views keep their previous state.
                if (json != null) {
                    ShopStatusResp data = json.getData();
                    if (data != null) {
                        onHttpGetShopStatusSuccess(data);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failure only shows the message, and mStatus keeps whatever value it had
                // before.
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Only "1" hides the apply entry and darkens the management entries; every other value, null
     * included, shows the apply entry and greys them. For example, status "2" leaves the apply
     * entry visible, greys all four entries, and makes their clicks open the re-submit dialog.
     */
    private void onHttpGetShopStatusSuccess(ShopStatusResp data) {
        mStatus = data.getStatus();
        if ("1".equals(mStatus)) {
            tvSellerApply.setVisibility(View.GONE);
            tvOrderMgt.setTextColor(getResources().getColor(R.color.text333));
            tvPublishGoods.setTextColor(getResources().getColor(R.color.text333));
            tvGoodsMgt.setTextColor(getResources().getColor(R.color.text333));
            tvShopSettings.setTextColor(getResources().getColor(R.color.text333));
        } else {
            tvSellerApply.setVisibility(View.VISIBLE);
            tvOrderMgt.setTextColor(getResources().getColor(R.color.divider_ccc));
            tvPublishGoods.setTextColor(getResources().getColor(R.color.divider_ccc));
            tvGoodsMgt.setTextColor(getResources().getColor(R.color.divider_ccc));
            tvShopSettings.setTextColor(getResources().getColor(R.color.divider_ccc));
        }
    }

    /**
     * 是否审核通过
     */
    private boolean checkPassed(String status) {
        // A null or empty status stops here with a toast and no dialog. This check also keeps the
        // String switch below from being given null, which would throw.
        if (TextUtils.isEmpty(status)) {
            ToastUtils.show(mContext, "审核状态为空");
            return false;
        }
        // The dialog is built before the status is known, so for "1" or an unrecognised value it
        // is created but never shown.
        final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
        confirmDialog.setConfirmTextColor(R.color.red_fe4b30);
        switch (status) {
            case"-1":
                confirmDialog.setCancelVisible(View.VISIBLE);
                confirmDialog.setContent("您尚未开通商户店铺\n是否需要开通？").show();
                confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                        startActivity(new Intent(mContext, SellerApplyActivity.class));
                    }
                });
                break;
            // Only a confirm button is offered here, and confirming just closes the notice.
            case "0"://审核中
                confirmDialog.setCancelVisible(View.GONE);
                confirmDialog.setContent("您的申请正在审核中，\n请耐心等待！").show();
                confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                    }
                });
                break;
            case "2":
                confirmDialog.setCancelVisible(View.VISIBLE);
                confirmDialog.setContent("您的申请审核未通过，\n是否重新提交申请？").show();
                confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                        startActivity(new Intent(mContext, SellerApplyAgainActivity.class));
                    }
                });
                break;
            // This is the only path that returns true and lets the caller navigate.
            case "1":
                return true;
        }
        // An unrecognised value such as "3" returns false with no dialog and no toast, so the
        // click appears to do nothing.
        return false;
    }

    /**
     * Only the exact string "event_refresh_seller_center" reloads the status; any other string
     * event is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if ("event_refresh_seller_center".equals(event)) {
            httpGetShopStatus();
        }
    }
}
