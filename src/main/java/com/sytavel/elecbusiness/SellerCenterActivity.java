/*
 * Shows the merchant hub screen and gates its four shop-management entries on the shop's review
 * status, which is fetched from the server. initData wires one click listener for all five text
 * entries and starts the status request. The response stores the status string in mStatus and
 * recolours the entries, and a later "event_refresh_seller_center" event repeats the request.
 * Every click reads mStatus: the application entry picks a dialog or screen for each status, while
 * the other four open their screens only when checkPassed accepts status "1". Until the first
 * response arrives mStatus is null, so management clicks only toast and the application entry does
 * nothing.
 */
package com.sytavel.elecbusiness;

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

import retrofit2.Call;

public class SellerCenterActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvSellerApply;
    private TextView tvOrderMgt;
    private TextView tvPublishGoods;
    private TextView tvGoodsMgt;
    private TextView tvShopSettings;
    /**
     * Review status string from the server, with the codes listed on checkPassed. It is null until
     * httpGetShopStatus first succeeds and is overwritten on each later success.
     */
    private String mStatus;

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

    @Override
    protected int getContentView() {
        return R.layout.activity_seller_center;
    }

    @Override
    protected void initData() {
        initListener();
        // The request is asynchronous, so the entries are clickable before it answers and see a
        // null mStatus until then.
        httpGetShopStatus();
    }

    private void initListener() {
        tvSellerApply.setOnClickListener(this);
        tvOrderMgt.setOnClickListener(this);
        tvPublishGoods.setOnClickListener(this);
        tvGoodsMgt.setOnClickListener(this);
        tvShopSettings.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The application entry handles each status itself, while the four management entries
        // share the checkPassed gate, which has already shown the matching toast or dialog
        // whenever it refuses.
        switch (v.getId()) {
            case R.id.tv_seller_apply:
                // Codes "1" and "0" both show the pending-review notice with the cancel button
                // hidden, and confirming only dismisses it.
                if ("1".equals(mStatus)) {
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
                } else if ("0".equals(mStatus)) {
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
                } else if ("-1".equals(mStatus)) {
                    startActivity(new Intent(mContext, SellerApplyActivity.class));
                } else if ("2".equals(mStatus)) {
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
            case R.id.tv_order_mgt:
                // checkPassed returns true only for "1". Otherwise it has already informed the
                // user, so nothing more is done here.
                if (checkPassed(mStatus)) {
                    startActivity(new Intent(mContext, OrderMgtActivity.class));
                }
                break;
            case R.id.tv_publish_goods:
                if (checkPassed(mStatus)) {
                    startActivity(new Intent(mContext, PublishGoodsActivity.class));
                }
                break;
            case R.id.tv_goods_mgt:
                if (checkPassed(mStatus)) {
                    startActivity(new Intent(mContext, GoodsMgtActivity.class));
                }
                break;
            case R.id.tv_shop_settings:
                if (checkPassed(mStatus)) {
                    startActivity(new Intent(mContext, ShopSettingsActivity.class));
                }
                break;
        }
    }

    private void httpGetShopStatus() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ShopStatusReq req = new ShopStatusReq();
        // The shop is looked up by the logged-in user's id, read from the stored
        // "customer_user_id" preference.
        req.setLoginId(SPUtils.get("customer_user_id"));
        Call<Result<ShopStatusResp>> call = service.getShopStatus(req);
        call.enqueue(new MyCallback<Result<ShopStatusResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ShopStatusResp> t) {
                // A missing body or data leaves mStatus and the entry colours unchanged, so the
                // last known status stays in force.
                if (t == null || t.getData() == null) {
                    return;
                }
                onHttpGetShopStatusSuccess(t.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                // The server or network message is shown as is, and mStatus keeps its earlier
                // value.
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetShopStatusSuccess(ShopStatusResp resp) {
        // Any status other than "1", including null, shows the application entry and greys the
        // four management entries. The colour only signals state; their clicks are still gated by
        // checkPassed.
        mStatus = resp.getStatus();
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
     * 审核状态：-1：未开通 0：待审核 1：审核通过 2：审核未通过
     */
    private boolean checkPassed(String status) {
        // A null or empty status, meaning the request has not answered yet, is reported by a toast
        // instead of a dialog.
        if (TextUtils.isEmpty(status)) {
            ToastUtils.show(mContext, "审核状态为空");
            return false;
        }
        // The dialog is built for every non-empty status but shown only for "2", "0" and "-1". For
        // "1" it is dropped without being shown.
        final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
        confirmDialog.setConfirmTextColor(R.color.red_fe4b30);
        // Example: status "2" shows the rejection dialog with cancel visible and returns false,
        // and confirming opens SellerApplyAgainActivity. An unrecognised code matches no case and
        // returns false without any message.
        switch (status) {
            case "1":
                return true;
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
            case "0":
                confirmDialog.setCancelVisible(View.GONE);
                confirmDialog.setContent("您的申请正在审核中，\n请耐心等待！").show();
                confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                    }
                });
                break;
            case "-1":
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
        }
        return false;
    }

    @Override
    public void onEventMainThread(String tag) {
        // Only this tag triggers a refresh. The new status goes through
        // onHttpGetShopStatusSuccess, so colours and the application entry update without
        // reopening the screen.
        if ("event_refresh_seller_center".equals(tag)) {
            httpGetShopStatus();
        }
    }
}
