/*
 * Lets the demand owner turn a docking into an order. initData shows the title passed in the
 * intent and requests the apply info for the demand id. The success callback stores the creator
 * id, solver id and solver type and fills the read-only fields. The user enters an amount and
 * picks the signing and planned completion dates with date pickers. On confirm these are validated
 * and sent, with the stored ids, in a save-order request; a successful save posts a refresh event
 * string on the default EventBus and closes the screen.
 */
package com.sytavel.mine.crowds;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DemandApplyInfoReq;
import com.sytavel.http.bean.request.SaveOrderReq;
import com.sytavel.http.bean.response.DemandApplyInfoResp;
import com.sytavel.http.bean.response.SaveOrderResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class MyLinkingDetailsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llDemandTitle;
    private TextView tvDemandTitle;
    private TextView tvSolution;
    private TextView tvTel;
    private TextView tvConfirm;
    private TextView tvIndustry;
    private TextView tvSolver;
    private TextView tvLinkTime;
    private TextView tvContacts;
    /**
     * Named like an edit field but bound as a TextView; its text is read as the contract amount,
     * both in validation and in the request.
     */
    private TextView etMoney;
    private TextView tvSignTime;
    private TextView tvPlanTime;
    private LinearLayout llPlanTime;
    private LinearLayout llSignTime;

    private String mDemandId;
    /**
     * Set only by onHttpGetDemandApplyInfo. The confirm handler checks this and mSolverId to tell
     * whether the details have loaded.
     */
    private String mCreatorId;
    private String mSolverId;
    private String mSolverType;

    @Override
    protected void initView() {
        llDemandTitle = (LinearLayout) findViewById(R.id.ll_demand_title);
        tvDemandTitle = (TextView) findViewById(R.id.tv_demand_title);
        tvSolution = (TextView) findViewById(R.id.tv_solution);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvSolver = (TextView) findViewById(R.id.tv_solver);
        tvLinkTime = (TextView) findViewById(R.id.tv_link_time);
        tvContacts = (TextView) findViewById(R.id.tv_contacts);
        etMoney = (TextView) findViewById(R.id.et_money);
        tvSignTime = (TextView) findViewById(R.id.tv_sign_time);
        tvPlanTime = (TextView) findViewById(R.id.tv_plan_time);
        llPlanTime = (LinearLayout) findViewById(R.id.ll_plan_time);
        llSignTime = (LinearLayout) findViewById(R.id.ll_sign_time);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("对接详情");
    }

    @Override
    protected void initData() {
        mDemandId = getIntent().getStringExtra("id");
        String demandTitle = getIntent().getStringExtra("demandTitle");
        // The title comes from the intent, not from the response; onHttpGetDemandApplyInfo never
        // writes tvDemandTitle.
        tvDemandTitle.setText(demandTitle);

        initListener();

        httpGetDemandApplyInfo();
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
        llPlanTime.setOnClickListener(this);
        llSignTime.setOnClickListener(this);
        llDemandTitle.setOnClickListener(this);
        tvSolver.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The order is sent only when the details have loaded and all three fields hold
                // non-blank text.
                if (mCreatorId == null || mSolverId == null) {
                    // Reloads the details instead of sending, so the user has to tap confirm again
                    // once the load has succeeded.
                    httpGetDemandApplyInfo();
                    return;
                }
                if (!validateForm()) {
                    return;
                }

                httpSaveOrder();
                break;
            case R.id.ll_demand_title:
                {
                    Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                    intent.putExtra("id", mDemandId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_solver:
                // Type "2" opens the company solver screen and "1" or "3" the personal one. Other
                // values, including null before loading, do nothing.
                if ("2".equals(mSolverType)) {
                    Intent intent = new Intent(mContext, CompanySolverDetailsActivity.class);
                    intent.putExtra("id", mSolverId);
                    mContext.startActivity(intent);
                } else if ("3".equals(mSolverType) || "1".equals(mSolverType)) {
                    Intent intent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    intent.putExtra("id", mSolverId);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_sign_time:
                // The picked date is formatted with DateUtils.toDayEn and written into the view.
                // That text is what validateForm checks and what httpSaveOrder sends.
                DatePickerUtils.showYMD(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvSignTime.setText(DateUtils.toDayEn(date));
                    }
                });
                break;
            case R.id.ll_plan_time:
                DatePickerUtils.showYMD(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvPlanTime.setText(DateUtils.toDayEn(date));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Called from initData, and again from the confirm handler while the ids are missing. Each
     * call issues a new request, and a failure only shows a toast.
     */
    private void httpGetDemandApplyInfo() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        DemandApplyInfoReq req = new DemandApplyInfoReq();
        req.setDemandId(mDemandId);
        requestService.getDemandApplyInfo(req)
                .enqueue(new MyCallback<Result<DemandApplyInfoResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<DemandApplyInfoResp> result) {
                        onHttpGetDemandApplyInfo(result.getData());
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode) {
                        ToastUtils.show(mContext, errorMsg);
                    }
                });
    }

    private void onHttpGetDemandApplyInfo(DemandApplyInfoResp data) {
        mCreatorId = data.getCreatorId();
        mSolverId = data.getSolverId();
        mSolverType = data.getSolverType();
        tvSolution.setText(data.getSolution());
        tvTel.setText(data.getContactPhone());
        tvIndustry.setText(data.getIndustryName());
        tvSolver.setText(data.getSolverName());
        // The dock date is formatted with DateUtils.toDayEn, while the other fields are shown
        // exactly as received.
        tvLinkTime.setText(DateUtils.toDayEn(data.getDockDate()));
        tvContacts.setText(data.getContactMan());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_linking_details;
    }

    /**
     * Checks the amount, the signing time and the planned time in that order, and reports only the
     * first blank one. For example, a blank amount shows its own toast even when both dates are
     * blank too.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入合同金额");
            return false;
        }

        if (TextUtils.isEmpty(tvSignTime.getText().toString().trim())) {
            ToastUtils.show(mContext, "请选择合同签订时间");
            return false;
        }

        if (TextUtils.isEmpty(tvPlanTime.getText().toString().trim())) {
            ToastUtils.show(mContext, "请选择计划完成时间");
            return false;
        }

        return true;
    }

    /**
     * Expects the ids to be loaded and validateForm to have passed, which the confirm handler
     * ensures. The amount and dates are sent as the text currently displayed.
     */
    private void httpSaveOrder() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        SaveOrderReq req = new SaveOrderReq();
        req.setDemandId(mDemandId);       //需求ID
        req.setDemanderId(mCreatorId);  //需求方ID
        req.setSolverId(mSolverId);      //方案提供方ID
        req.setOrderAmount(etMoney.getText().toString());      //交易金额
        req.setPlanCompletionTime(tvPlanTime.getText().toString());     //计划完成时间
        req.setCreateTime(tvSignTime.getText().toString());      //合同签订时间
        requestService.saveOrder(req)
                .enqueue(new MyCallback<Result<SaveOrderResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<SaveOrderResp> result) {
                        // Posted before finish so a subscriber to this exact string can reload the
                        // published-demand list. On failure the screen stays open and keeps the
                        // entered values.
                        EventBus.getDefault().post("event_refresh_my_publish_demand_list");
                        finish();
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode) {
                        ToastUtils.show(mContext, errorMsg);
                    }
                });
    }
}
