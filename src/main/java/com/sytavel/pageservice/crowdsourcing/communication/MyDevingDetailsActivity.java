/*
 * Shows the details of one of the user's applications that is in development. initData reads four
 * ids from the launching Intent, wires the two click targets and posts a details request with
 * apply status "2". The asynchronous response fills the text views and stores the demander's type
 * and id. onClick later uses these to open either a company or a personal profile page, while the
 * demand-title row opens the requirement page using the demandId taken from the Intent.
 */
package com.sytavel.pageservice.crowdsourcing.communication;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyApplyDetailsReq;
import com.sytavel.http.bean.response.MyApplyDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.utils.ToastUtils;

public class MyDevingDetailsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llDemandTitle;
    private TextView tvDemandTitle, tvIndustryName, tvContacts, tvTel, tvSolution, tvDemander, tvSignDate,
            tvMoney, tvPlanDate, tvContactsTitle, tvTelTitle;
    /**
     * demanderId comes from the Intent and is only sent in the request. mDemanderId is filled from
     * the response and is the id the demander tap opens. mDemanderType stays null until the
     * response arrives.
     */
    private String demandId, demanderId, solverId, id, mDemanderType, mDemanderId;

    @Override
    protected void initView() {
        llDemandTitle = findViewById(R.id.ll_demand_title);
        tvDemandTitle = findViewById(R.id.tv_demand_title);
        tvIndustryName = findViewById(R.id.tv_industry_name);
        tvContacts = findViewById(R.id.tv_contacts);
        tvTel = findViewById(R.id.tv_tel);
        tvSolution = findViewById(R.id.tv_solution);
        tvDemander = findViewById(R.id.tv_demander);
        tvSignDate = findViewById(R.id.tv_sign_date);
        tvMoney = findViewById(R.id.tv_money);
        tvPlanDate = findViewById(R.id.tv_plan_date);
        tvContactsTitle = findViewById(R.id.tv_contacts_title);
        tvTelTitle = findViewById(R.id.tv_tel_title);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("开发详情");
    }

    @Override
    protected void initData() {
        // getStringExtra yields null for any missing extra, and that null is passed to the request
        // setters unchanged.
        demandId = getIntent().getStringExtra("demandId");
        demanderId = getIntent().getStringExtra("demanderId");
        solverId = getIntent().getStringExtra("solverId");
        id = getIntent().getStringExtra("id");
        // Registering listeners here relies on initView having already assigned llDemandTitle and
        // tvDemander.
        initListener();
        httpGetMyApplyDetails();
    }

    private void initListener() {
        llDemandTitle.setOnClickListener(this);
        tvDemander.setOnClickListener(this);
    }

    private void httpGetMyApplyDetails() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        MyApplyDetailsReq req = new MyApplyDetailsReq();
        // Status "2" is the only request field that differs from the finished-details screen,
        // which sends "3".
        req.setApplyStatus("2");
        req.setDemanderId(demanderId);
        req.setDemandId(demandId);
        req.setId(id);
        req.setSolverId(solverId);

        requestService.getMyApplyDetails(req).enqueue(new MyCallback<Result<MyApplyDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyApplyDetailsResp> response) {
                // A null Result is ignored without a message, so the layout keeps its default
                // text.
                if (response == null) return;
                onHttpGetMyApplyDetailsSuccess(response.getData());
            }

            @Override
            protected void onFail(String errMsg, int errorCode) {
                ToastUtils.show(MyDevingDetailsActivity.this.mContext, errMsg);
            }
        });
    }

    private void onHttpGetMyApplyDetailsSuccess(MyApplyDetailsResp response) {
        // Stored for onClick to route the demander tap; until this runs, a tap on the demander
        // opens nothing.
        mDemanderType = response.getDemanderType();
        mDemanderId = response.getDemanderId();

        tvDemandTitle.setText(response.getTitle());
        tvIndustryName.setText(response.getIndustryName());
        tvSolution.setText(response.getSolution());
        tvDemander.setText(response.getDemanderName());
        // Signing and planned completion times are shown exactly as returned, without the
        // DateUtils formatting that the finished screen applies.
        tvSignDate.setText(response.getSigningTime());
        // Example: an amount of 1500 is shown as "1500元".
        tvMoney.setText(response.getOrderAmount() + "元");
        tvPlanDate.setText(response.getPlanCompletionTime());

        // Only the exact string "0" hides the contact headings. Any other value, including null,
        // shows them and fills the contact name and phone. In the hidden case, tvContacts and
        // tvTel are neither hidden nor filled here.
        if ("0".equals(response.getOpenStatus())) {
            tvContactsTitle.setVisibility(View.GONE);
            tvTelTitle.setVisibility(View.GONE);
        } else {
            tvContactsTitle.setVisibility(View.VISIBLE);
            tvTelTitle.setVisibility(View.VISIBLE);
            tvContacts.setText(response.getContactPeople());
            tvTel.setText(response.getContactWay());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_demand_title:
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                // Uses the demandId from the Intent, so this tap works even before the details
                // response has arrived.
                intent.putExtra("id",demandId);
                startActivity(intent);
                break;
            case R.id.tv_demander:
                // 2 企业，1、3 个人
                if ("2".equals(mDemanderType)) {
                    Intent companyIntent = new Intent(mContext, CompanySolverDetailsActivity.class);
                    companyIntent.putExtra("id", mDemanderId);
                    mContext.startActivity(companyIntent);
                } else if("3".equals(mDemanderType) || "1".equals(mDemanderType)){
                    Intent personalIntent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    personalIntent.putExtra("id", mDemanderId);
                    mContext.startActivity(personalIntent);
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_demand_deving_details;
    }
}
