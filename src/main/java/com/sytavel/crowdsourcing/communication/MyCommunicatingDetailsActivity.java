/*
 * Shows one application in the communicating state, requesting the details with apply status "1".
 * initData reads four ids from the intent, registers clicks on the demand title and the demander
 * name, then starts the request. The response stores the demander type and id for later taps and
 * fills the title, industry, budget, solution, demander, docking date and apply date. Contact
 * details are filled only when the open status is not "0". A demand title tap opens the
 * requirement details, and a demander tap opens company or personal details depending on the
 * stored type.
 */
package com.sytavel.crowdsourcing.communication;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyApplyDetailsReq;
import com.sytavel.http.bean.response.MyApplyDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

/**
 * 对接中的详情
 */
public class MyCommunicatingDetailsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llDemandTitle;
    private TextView tvDemandTitle;//需求标题
    private TextView tvIndustryName;//行业名称
    private TextView tvBudget;//预算
    private TextView tvContacts;//联系人
    private TextView tvTel;//联系电话
    private TextView tvSolution;//方案
    private TextView tvDemander;//需求方
    private TextView tvAbutTime;//对接时间
    private TextView tvApplyDate;//申请时间
    private TextView tvContactsTitle;//联系人标题
    private TextView tvTelTitle;//电话标题

    /**
     * Filled only from the intent extras of the same names; demanderId here is sent in the
     * request, while the demander screen uses the id returned by the server.
     */
    private String demandId, demanderId, solverId, id;//demandId 需求ID  demanderId 需求提出人ID  solverId 解决者(用户ID)  id 申请信息ID

    @Override
    protected void initView() {
        llDemandTitle = (LinearLayout) findViewById(R.id.ll_demand_title);
        tvDemandTitle = (TextView) findViewById(R.id.tv_demand_title);
        tvIndustryName = (TextView) findViewById(R.id.tv_industry_name);
        tvBudget = (TextView) findViewById(R.id.tv_budget);
        tvContacts = (TextView) findViewById(R.id.tv_contacts);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvSolution = (TextView) findViewById(R.id.tv_solution);
        tvDemander = (TextView) findViewById(R.id.tv_demander);
        tvAbutTime = (TextView) findViewById(R.id.tv_abut_time);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvContactsTitle = (TextView) findViewById(R.id.tv_contacts_title);
        tvTelTitle = (TextView) findViewById(R.id.tv_tel_title);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("对接详情");
    }

    @Override
    protected void initData() {
        demandId = getIntent().getStringExtra("demandId");
        demanderId = getIntent().getStringExtra("demanderId");
        solverId = getIntent().getStringExtra("solverId");
        id = getIntent().getStringExtra("id");
        initListener();
        httpGetMyApplyDetails();
    }

    private void initListener() {
        llDemandTitle.setOnClickListener(this);
        tvDemander.setOnClickListener(this);
    }

    private void httpGetMyApplyDetails() {
        RequestService service = RetrofitFactory.getInstance().
                create(RequestService.class);
        MyApplyDetailsReq req = new MyApplyDetailsReq();
        // "1" selects the communicating state; the rest of the request matches the applying and
        // developing screens.
        req.setApplyStatus("1");
        req.setDemanderId(demanderId);
        req.setDemandId(demandId);
        req.setId(id);
        req.setSolverId(solverId);
        service.getMyApplyDetails(req)
                .enqueue(new MyCallback<Result<MyApplyDetailsResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<MyApplyDetailsResp> result) {
                        // A null result is ignored, leaving the views and both demander fields
                        // unset.
                        if (result == null) {
                            return;
                        }
                        onHttpGetMyApplyDetailsSuccess(result.getData());
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(mContext, message);
                    }
                });
    }

    /**
     * Both demander fields stay null until the response arrives, and onClick reads them for the
     * demander tap.
     */
    private String mDemanderType;//需求方申请人类型
    private String mDemanderId;

    private void onHttpGetMyApplyDetailsSuccess(MyApplyDetailsResp resp) {
        mDemanderType = resp.getDemanderType();
        mDemanderId = resp.getDemanderId();
        tvDemandTitle.setText(resp.getTitle());
        tvIndustryName.setText(resp.getIndustryName());
        fillBudget(resp);
        tvSolution.setText(resp.getSolution());
        tvDemander.setText(resp.getDemanderName());
        // The docking date and the apply date are both formatted through DateUtils.toDayEn.
        tvAbutTime.setText(DateUtils.toDayEn(resp.getDockDate()));
        tvApplyDate.setText(DateUtils.toDayEn(resp.getApplyTime()));
        // Same rule as the other detail screens: "0" hides the contact labels and leaves the
        // values unset, while any other value shows and fills them.
        if ("0".equals(resp.getOpenStatus())) {
            tvContactsTitle.setVisibility(View.GONE);
            tvTelTitle.setVisibility(View.GONE);
        } else {
            tvContactsTitle.setVisibility(View.VISIBLE);
            tvTelTitle.setVisibility(View.VISIBLE);
            tvContacts.setText(resp.getContactPeople());
            tvTel.setText(resp.getContactWay());
        }
    }

    private void fillBudget(MyApplyDetailsResp resp) {
        // The budget key is shown through Constants.budgetMap; an unknown key gives null, which
        // shows as empty text.
        tvBudget.setText(Constants.budgetMap.get(resp.getBudget()));
    }


    @Override
    protected int getContentView() {
        return R.layout.layout_demand_abutting_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_demand_title:
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", demandId);
                startActivity(intent);
                break;

            // The demander type picks the target: "2" opens company details, and "1" or "3" open
            // personal details. Any other value, or null before the response arrives, does
            // nothing. For example, type "3" with demander id "42" opens
            // PersonalSolverDetailsActivity with "id" = "42".
            case R.id.tv_demander:
                // 申请人类型（1个人，2单位，3个体工商户）
                if ("2".equals(mDemanderType)) {
                    Intent personIntent = new Intent(mContext, CompanySolverDetailsActivity.class);
                    // Both branches pass the demander id taken from the response, not the
                    // demanderId read from the intent.
                    personIntent.putExtra("id", mDemanderId);
                    mContext.startActivity(personIntent);
                } else if ("3".equals(mDemanderType) || "1".equals(mDemanderType)) {
                    Intent singleBusiness = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    singleBusiness.putExtra("id", mDemanderId);
                    mContext.startActivity(singleBusiness);
                }
                break;
            default:
        }
    }
}
