/*
 * Shows one of the user's pending applications to a demand and lets the user withdraw it. initData
 * reads the demand, demander, solver and application ids from the launching intent, sets up the
 * confirm dialog and listeners, and then requests details with apply status "0". The reply fills
 * the title, field, budget, dates and solution, and fills the contact fields when the demand is
 * open. Tapping cancel shows the dialog; confirming sends the cancel request, and on success the
 * screen posts a refresh event and closes.
 */
package com.sytavel.pageservice.crowdsourcing.communication;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CancelApplyReq;
import com.sytavel.http.bean.request.MyApplyDetailsReq;
import com.sytavel.http.bean.response.MyApplyDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.Constants;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请中详情
 */

public class MyApplyingDetailsActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.OnConfirmClickListener {

    /**
     * Built once in initDialog and reused for every cancel tap; this activity is its confirm
     * listener.
     */
    private ConfirmDialog mConfirmDialog;
    private LinearLayout llDemandTitle;
    private TextView tvDemandTitle;
    private TextView tvIndustryName;
    private TextView tvBudget;
    private TextView tvPublishTime;
    private TextView tvContacts;
    private TextView tvTel;
    private TextView tvApplyDate;
    private TextView tvSolution;
    private TextView tvCancel;
    private TextView tvContactsTitle;
    private TextView tvTelTitle;
    /**
     * Ids from the launching intent; any extra that was not supplied stays null and is passed into
     * the requests as is.
     */
    private String demandId;
    private String demanderId;
    private String solverId;
    private String id;

    @Override
    protected void initView() {
        llDemandTitle = (LinearLayout) findViewById(R.id.ll_demand_title);
        tvDemandTitle = (TextView) findViewById(R.id.tv_demand_title);
        tvIndustryName = (TextView) findViewById(R.id.tv_industry_name);
        tvBudget = (TextView) findViewById(R.id.tv_budget);
        tvPublishTime = (TextView) findViewById(R.id.tv_publish_time);
        tvContacts = (TextView) findViewById(R.id.tv_contacts);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvSolution = (TextView) findViewById(R.id.tv_solution);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvContactsTitle = (TextView) findViewById(R.id.tv_contacts_title);
        tvTelTitle = (TextView) findViewById(R.id.tv_tel_title);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("申请详情");
    }

    @Override
    protected void initData() {
        demandId = getIntent().getStringExtra("demandId");
        demanderId = getIntent().getStringExtra("demanderId");
        solverId = getIntent().getStringExtra("solverId");
        id = getIntent().getStringExtra("id");

        // The dialog and listeners are set up before the request starts, so the cancel button
        // works even while the details are loading; initView must already have found the views.
        initDialog();
        initListener();
        httpGetMyApplyDetails();
    }


    private void initDialog() {
        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setContent("确定取消申请吗？");
        mConfirmDialog.setOnConfirmClickListener(this);
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        llDemandTitle.setOnClickListener(this);
    }


    private void httpGetMyApplyDetails() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        MyApplyDetailsReq req = new MyApplyDetailsReq();
        // Asks with apply status "0", where the communicating detail screen sends "1" to the same
        // endpoint.
        req.setApplyStatus("0");
        req.setDemanderId(demanderId);
        req.setDemandId(demandId);
        req.setId(id);
        req.setSolverId(solverId);
        service.getMyApplyDetails(req).enqueue(new MyCallback<Result<MyApplyDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyApplyDetailsResp> resp) {
                // A null result leaves the screen as first laid out, while server errors reach
                // onFail and appear as a toast.
                if (resp == null) {
                    return;
                }

                onHttpGetMyApplyDetailsSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }

        });
    }

    private void onHttpGetMyApplyDetailsSuccess(MyApplyDetailsResp resp) {
        tvDemandTitle.setText(resp.getTitle());
        tvIndustryName.setText(resp.getIndustryName());
        fillBudget(resp);
        tvPublishTime.setText(DateUtils.toDayEn(resp.getCreateTime()));
        // Open status "0" hides both contact titles and leaves the contact values unset. Any other
        // value, null included, shows the titles and fills in the contact person and contact way.
        if ("0".equals(resp.getOpenStatus())) {
            tvContactsTitle.setVisibility(View.GONE);
            tvTelTitle.setVisibility(View.GONE);

        } else {
            tvContactsTitle.setVisibility(View.VISIBLE);
            tvTelTitle.setVisibility(View.VISIBLE);

            tvContacts.setText(resp.getContactPeople());
            tvTel.setText(resp.getContactWay());
        }
        tvApplyDate.setText(DateUtils.toDayEn(resp.getApplyTime()));
        tvSolution.setText(resp.getSolution());
    }

    private void fillBudget(MyApplyDetailsResp resp) {
        // The budget field is a key into Constants.budgetMap, and the text shown is whatever that
        // lookup returns for it.
        tvBudget.setText(Constants.budgetMap.get(resp.getBudget()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                mConfirmDialog.show();
                break;
            case R.id.ll_demand_title:
                // Tapping the demand title opens its full requirement page, passing the demand id
                // as "id".
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", demandId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_demand_applying_details;
    }

    @Override
    public void onConfirm() {
        httpCancelApply();
    }

    /**
     * Sends data status "0" and records the stored park_user_id as the updater. The record is
     * chosen by the application id, not the demand id.
     */
    private void httpCancelApply() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        CancelApplyReq req = new CancelApplyReq();
        req.setDataStatus("0");
        req.setId(id);
        req.setUpdatorId(SPUtils.get("park_user_id"));
        service.cancelApply(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // The refresh string is posted before finish so any EventBus subscriber for it can
                // reload its list. A failed cancel keeps the screen open and shows the server
                // message.
                EventBus.getDefault().post("event_refresh_my_abutting_demand_list");
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext,msg);
            }
        });
    }
}
