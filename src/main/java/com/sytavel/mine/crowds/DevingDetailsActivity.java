/*
 * Shows the details of a demand under development, loaded by the demand id from the intent extra
 * "id". The success callback fills the text fields and stores the creator id, solver id and solver
 * type that later clicks and the completion request depend on. Tapping the title opens the demand
 * details, tapping the solver opens a company or personal page chosen by solver type, and the
 * confirm button opens a dialog. Confirming sends a complete-order request; success dismisses the
 * dialog, posts a refresh event for the publish list and closes the screen.
 */
package com.sytavel.mine.crowds;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompleteOrderReq;
import com.sytavel.http.bean.request.DemandApplyInfoReq;
import com.sytavel.http.bean.response.CompleteOrderResp;
import com.sytavel.http.bean.response.DemandApplyInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * @功能 开发详情
 */
public class DevingDetailsActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.OnConfirmClickListener {

    private LinearLayout llDemandTitle;
    private TextView tvDemandTitle;
    private TextView tvSolver;
    private TextView tvSolution;
    private TextView tvTel;
    private TextView tvIndustry;
    private TextView tvContacts;
    private TextView tvMoney;
    private TextView tvSignDate;
    private TextView tvPlanDate;
    private TextView tvConfirm;
    private String mDemandId;
    /**
     * Creator id from the loaded details, sent as the demander id when completing the order; null
     * until the details response arrives.
     */
    private String mDemanderId;
    /**
     * Solver type code from the details; it decides which solver page tvSolver opens.
     */
    private String mSolverType;
    private String mSolverId;
    private ConfirmDialog mConfirmDialog;

    @Override
    protected void initView() {
        llDemandTitle = (LinearLayout) findViewById(R.id.ll_demand_title);
        tvDemandTitle = (TextView) findViewById(R.id.tv_demand_title);
        tvSolver = (TextView) findViewById(R.id.tv_solver);
        tvSolution = (TextView) findViewById(R.id.tv_solution);
        tvSolver = (TextView) findViewById(R.id.tv_solver);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvContacts = (TextView) findViewById(R.id.tv_contacts);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvSignDate = (TextView) findViewById(R.id.tv_sign_date);
        tvPlanDate = (TextView) findViewById(R.id.tv_plan_date);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("开发详情");
    }

    @Override
    protected void initData() {
        mDemandId = getIntent().getStringExtra("id");
        // Created before initListener, which registers this activity as the dialog's confirm
        // listener and would otherwise have no dialog to register on.
        initConfirmDialog();
        initListener();
        httpGetDemandDetailsInfo();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_proj_deving;
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("是否确认订单？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
        llDemandTitle.setOnClickListener(this);
        tvSolver.setOnClickListener(this);
        mConfirmDialog.setOnConfirmClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                mConfirmDialog.show();
                break;

            case R.id.ll_demand_title:
                Intent demandDetailsIntent = new Intent(mContext, RequirementDetailsActivity.class);
                demandDetailsIntent.putExtra("id", mDemandId);
                startActivity(demandDetailsIntent);
                break;

            case R.id.tv_solver:
                // Type "2" opens the company page and "1" or "3" the personal page; any other
                // value, including null before details load, does nothing.
                if ("2".equals(mSolverType)) { // 团队
                    Intent intent = new Intent(mContext, CompanySolverDetailsActivity.class);
                    intent.putExtra("id", mSolverId);
                    mContext.startActivity(intent);
                } else if ("3".equals(mSolverType) || "1".equals(mSolverType)) { // 专家 或者 个人
                    Intent intent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    intent.putExtra("id", mSolverId);
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    /**
     * 获取我参于的需求接口（我的开发中）详情列表
     */
    private void httpGetDemandDetailsInfo() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        DemandApplyInfoReq req = new DemandApplyInfoReq();
        req.setDemandId(mDemandId);
        requestService.getDemandApplyInfo(req).enqueue(new MyCallback<Result<DemandApplyInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DemandApplyInfoResp> response) {
                onHttpGetDemandDetailsInfoSuccess(response.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * 获取我参于的需求接口（我的开发中）详情列表成功回调
     * @param data 详情数据
     */
    private void onHttpGetDemandDetailsInfoSuccess(DemandApplyInfoResp data) {
        // These three stored values feed the solver click and httpCompleteOrder; both see nulls if
        // used before this runs.
        mDemanderId = data.getCreatorId();
        mSolverId = data.getSolverId();
        mSolverType = data.getSolverType();

        //解决方案
        tvSolution.setText(data.getSolution());
        //电话
        tvTel.setText(data.getContactPhone());
        //承接人
        tvSolver.setText(data.getSolverName());
        //所属行业
        tvIndustry.setText(data.getIndustryName());
        //申请标题
        tvDemandTitle.setText(data.getDemandName());
        //联系人
        tvContacts.setText(data.getContactMan());
        //实际金额
        tvMoney.setText(data.getOrderAmount() + "元");
        //签约日期
        tvSignDate.setText(data.getSigningTime());
        //计划完成日期
        tvPlanDate.setText(data.getPlanCompletionTime());
    }

    /**
     * 完成订单
     */
    private void httpCompleteOrder() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        CompleteOrderReq req = new CompleteOrderReq();
        req.setDemandId(mDemandId);
        req.setDemanderId(mDemanderId);
        // The order status is always sent as the fixed string "1".
        req.setOrderStatus("1");
        req.setSolverId(mSolverId);
        requestService.completeOrder(req).enqueue(new MyCallback<Result<CompleteOrderResp>>(this) {
            @Override
            protected void onSuccess(Result<CompleteOrderResp> response) {
                // Both callbacks dismiss the dialog, so it closes whether the request succeeds or
                // fails.
                mConfirmDialog.dismiss();
                // Posted before finish so the screen listening for this event reloads once this
                // activity closes.
                EventBus.getDefault().post("event_refresh_my_publish_demand_list");
                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                mConfirmDialog.dismiss();
                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    public void onConfirm() {
        //完成订单
        httpCompleteOrder();
    }
}
