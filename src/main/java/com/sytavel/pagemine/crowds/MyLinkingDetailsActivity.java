/*
 * Lets the user record an order for a demand. The page loads the application details for the
 * demand id in the "id" extra, shows them, and collects a contract amount, a signing date and a
 * planned completion date. Confirm runs validateForm and then httpSaveOrder. httpSaveOrder needs
 * the creator and solver ids that only the load response provides, and it reloads instead of
 * sending if they are missing. A successful save posts a refresh event on the default EventBus and
 * closes the page. The title row and the solver name open the demand and solver detail pages.
 */
package com.sytavel.pagemine.crowds;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DemandApplyInfoReq;
import com.sytavel.http.bean.request.SaveOrderReq;
import com.sytavel.http.bean.response.DemandApplyInfoResp;
import com.sytavel.http.bean.response.SaveOrderResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 对接详情
 */
public class MyLinkingDetailsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llDemandTitle;
    /**
     * etMoney is a TextView whose text is read both by validateForm and as the order amount.
     */
    private TextView tvDemandTitle, etMoney, tvPlanTime, tvTel, tvConfirm, tvIndustry, tvContacts, tvSolver, tvSolution, tvLinkTime, tvSignTime;
    private LinearLayout llPlanTime, llSignTime;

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

    private String mDemandId;

    @Override
    protected void initData() {
        mDemandId = getIntent().getStringExtra("id");
        // The title comes from the "demandTitle" extra, not from the response;
        // onHttpGetDemandApplyInfo never sets it.
        String demandTitle = getIntent().getStringExtra("demandTitle");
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
            case R.id.tv_confirm:// 确定
                if (!validateForm()) {
                    return;
                }
                httpSaveOrder();
                break;
            case R.id.ll_plan_time:
                // The chosen date is kept only as text in tvPlanTime. That same text is later sent
                // as the planned completion time, so its format is whatever DateUtils.toDayEn
                // produces.
                DatePickerUtils.showYMD(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvPlanTime.setText(DateUtils.toDayEn(date));

                    }
                });
                break;
            case R.id.ll_sign_time:
                DatePickerUtils.showYMD(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // This signing date text is what httpSaveOrder sends as the order's create
                        // time.
                        tvSignTime.setText(DateUtils.toDayEn(date));
                    }
                });
                break;
            case R.id.ll_demand_title:
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", mDemandId);
                startActivity(intent);
                break;
            // mSolverType is null until the load succeeds, so a tap before then matches neither
            // branch and does nothing.
            case R.id.tv_solver:
                if ("2".equals(mSolverType)) {// 企业用户
                    Intent companyIntent = new Intent(mContext, CompanySolverDetailsActivity.class);
                    companyIntent.putExtra("id", mSolverId);
                    mContext.startActivity(companyIntent);
                } else if ("3".equals(mSolverType) || "1".equals(mSolverType)) {// 独立开发者/团队
                    Intent personIntent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    personIntent.putExtra("id", mSolverId);
                    mContext.startActivity(personIntent);
                }
                break;
        }
    }

    /**
     * 获取需求申请详情
     */
    private void httpGetDemandApplyInfo() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        DemandApplyInfoReq requset = new DemandApplyInfoReq();
        requset.setDemandId(mDemandId);

        service.getDemandApplyInfo(requset).enqueue(new MyCallback<Result<DemandApplyInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DemandApplyInfoResp> resp) {
                onHttpGetDemandApplyInfo(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Set only by onHttpGetDemandApplyInfo. httpSaveOrder checks mCreatorId and mSolverId for null
     * to tell whether the load has completed.
     */
    private String mCreatorId, mSolverId, mSolverType;

    private void onHttpGetDemandApplyInfo(DemandApplyInfoResp data) {
        mCreatorId = data.getCreatorId();
        mSolverId = data.getSolverId();
        mSolverType = data.getSolverType();

        tvSolution.setText(data.getSolution());
        tvTel.setText(data.getContactPhone());
        tvIndustry.setText(data.getIndustryName());
        tvSolver.setText(data.getSolverName());
        // The dock date is converted with DateUtils.toDayEn, while the other fields are shown as
        // returned.
        tvLinkTime.setText(DateUtils.toDayEn(data.getDockDate()));
        tvContacts.setText(data.getContactMan());
    }

    /**
     * 保存订单 表单校验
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
     * 保存订单
     */
    private void httpSaveOrder() {
        // If either id is still null, the user is told to retry, the load is sent again and
        // nothing is saved. Confirm must then be tapped again once the data has arrived.
        if (mCreatorId == null || mSolverId == null) {
            ToastUtils.show(mContext, "数据加载中，请稍后重试");
            httpGetDemandApplyInfo();
            return;
        }
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        SaveOrderReq request = new SaveOrderReq();
        request.setDemandId(mDemandId);
        request.setDemanderId(mCreatorId);
        request.setSolverId(mSolverId);
        // The amount goes to the server as the string on screen; no numeric parsing happens here.
        request.setOrderAmount(etMoney.getText().toString());
        request.setPlanCompletionTime(tvPlanTime.getText().toString());
        request.setCreateTime(tvSignTime.getText().toString());

        service.saveOrder(request).enqueue(new MyCallback<Result<SaveOrderResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SaveOrderResp> resp) {
                // This string event lets any subscriber on the default bus refresh the
                // published-demand list before this page closes.
                EventBus.getDefault().post("event_refresh_my_publish_demand_list");
                MyLinkingDetailsActivity.this.finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_my_linking_details;
    }
}
