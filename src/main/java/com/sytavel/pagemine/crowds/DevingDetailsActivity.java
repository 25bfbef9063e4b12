/*
 * Shows one demand under development, identified by the intent extra "id", and lets its owner
 * confirm the order as complete. initData reads the id, builds the confirm dialog, wires listeners
 * and then requests the apply info; the response fills the views and stores the demander id,
 * solver id and solver type that later taps depend on. Confirming sends a complete-order request
 * with those stored ids, and success posts a refresh event and closes the screen.
 */
package com.sytavel.pagemine.crowds;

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
import com.sytavel.http.bean.request.CompleteOrderReq;
import com.sytavel.http.bean.request.DemandApplyInfoReq;
import com.sytavel.http.bean.response.CompleteOrderResp;
import com.sytavel.http.bean.response.DemandApplyInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class DevingDetailsActivity extends BaseActivity implements View.OnClickListener,
        ConfirmDialog.OnConfirmClickListener {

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
    private ConfirmDialog mConfirmDialog;
    /**
     * Set, together with the two solver fields below, only by the info response; before it arrives
     * all three are null.
     */
    private String mDemanderId;
    private String mSolverId;
    private String mSolverType;

    @Override
    protected void initView() {
        llDemandTitle = findViewById(R.id.ll_demand_title);
        tvDemandTitle = findViewById(R.id.tv_demand_title);
        tvSolver = findViewById(R.id.tv_solver);
        tvSolution = findViewById(R.id.tv_solution);
        tvSolver = findViewById(R.id.tv_solver);
        tvTel = findViewById(R.id.tv_tel);
        tvIndustry = findViewById(R.id.tv_industry);
        tvContacts = findViewById(R.id.tv_contacts);
        tvMoney = findViewById(R.id.tv_money);
        tvSignDate = findViewById(R.id.tv_sign_date);
        tvPlanDate = findViewById(R.id.tv_plan_date);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("开发详情");
    }

    @Override
    protected void initData() {
        mDemandId = getIntent().getStringExtra("id");

        // Must precede initListener, which attaches this activity as the dialog's confirm listener
        // and would otherwise find no dialog.
        initConfirmDialog();
        initListener();

        httpGetDemandDetailsInfo();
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
                // Only shows the prompt; the request itself starts from onConfirm.
                mConfirmDialog.show();
                break;
            case R.id.ll_demand_title:
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", mDemandId);
                startActivity(intent);
                break;
            case R.id.tv_solver:
                // Type "2" opens company solver details and "1" or "3" open personal solver
                // details; any other value, including null before the info has loaded, opens
                // nothing.
                if ("2".equals(mSolverType)) {
                    intent = new Intent(mContext, CompanySolverDetailsActivity.class);
                    intent.putExtra("id", mSolverId);
                    mContext.startActivity(intent);
                } else if ("3".equals(mSolverType) || "1".equals(mSolverType)) {
                    intent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    intent.putExtra("id", mSolverId);
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    private void httpGetDemandDetailsInfo() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        DemandApplyInfoReq req = new DemandApplyInfoReq();
        req.setDemandId(mDemandId);
        service.getDemandApplyInfo(req).enqueue(new MyCallback<Result<DemandApplyInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DemandApplyInfoResp> resp) {
                DemandApplyInfoResp data = resp.getData();
                onHttpGetDemandDetailsInfoSuccess(data);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetDemandDetailsInfoSuccess(DemandApplyInfoResp resp) {
        // Kept for httpCompleteOrder, which sends these ids back with the completion request.
        mDemanderId = resp.getCreatorId();
        mSolverId = resp.getSolverId();
        mSolverType = resp.getSolverType();
        tvSolution.setText(resp.getSolution());// 方案
        tvTel.setText(resp.getContactPhone());// 电话
        tvSolver.setText(resp.getSolverName());// 服务商名称
        tvIndustry.setText(resp.getIndustryName());// 产业
        tvDemandTitle.setText(resp.getDemandName());// 需求名称
        tvContacts.setText(resp.getContactMan());// 联系人
        // The amount is joined with a currency suffix as plain string concatenation.
        tvMoney.setText(resp.getOrderAmount() + "元");// 合同金额
        tvSignDate.setText(resp.getSigningTime());// 签约时间
        tvPlanDate.setText(resp.getPlanCompletionTime());// 计划交付时间
    }

    private void httpCompleteOrder() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        CompleteOrderReq req = new CompleteOrderReq();
        req.setDemandId(mDemandId);
        req.setDemanderId(mDemanderId);
        // The status is always sent as the string "1"; this screen offers no other status.
        req.setOrderStatus("1");
        req.setSolverId(mSolverId);
        service.completeOrder(req).enqueue(new MyCallback<Result<CompleteOrderResp>>(this) {
            @Override
            protected void onSuccess(Result<CompleteOrderResp> resp) {
                // Dismissed on both success and failure so the prompt never stays over the screen
                // after a reply.
                mConfirmDialog.dismiss();

                // Subscribers to this string reload the published-demand list before this screen
                // finishes.
                EventBus.getDefault().post("event_refresh_my_publish_demand_list");
                finish();

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mConfirmDialog.dismiss();

                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onConfirm() {
        httpCompleteOrder();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_proj_deving;
    }
}
