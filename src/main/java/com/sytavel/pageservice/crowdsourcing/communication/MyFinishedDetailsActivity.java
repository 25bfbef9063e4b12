/*
 * Shows the details of one of the user's finished applications. initData takes the ids passed in
 * the Intent, registers the two click targets and requests details with apply status "3". The
 * callback writes title, industry, solution, demander, formatted dates and amount into the views
 * and keeps the demander's type and id for onClick. onClick sends the demander tap to a company or
 * personal profile and the title row to the requirement page.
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
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

public class MyFinishedDetailsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llDemandTitle;
    private TextView tvDemandTitle, tvIndustryName, tvContacts, tvTel, tvSolution, tvDemander, tvSignDate,
            tvMoney, tvFinishDate, tvContactsTitle, tvTelTitle;
    /**
     * mDemanderId and mDemanderType are set only by the response handler, while the other four are
     * copied from the Intent. demanderId (from the Intent) is used only in the request, never for
     * navigation.
     */
    private String demandId, demanderId, solverId, id, mDemanderId, mDemanderType;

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
        tvFinishDate = findViewById(R.id.tv_finish_date);
        tvContactsTitle = findViewById(R.id.tv_contacts_title);
        tvTelTitle = findViewById(R.id.tv_tel_title);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("完成详情");
    }

    @Override
    protected void initData() {
        // Each missing extra becomes null and is handed to the request that way.
        demandId = getIntent().getStringExtra("demandId");
        demanderId = getIntent().getStringExtra("demanderId");
        solverId = getIntent().getStringExtra("solverId");
        id = getIntent().getStringExtra("id");
        // Listener setup needs the views found in initView, so that must have run before this.
        initListener();
        httpGetMyApplyDetails();
    }

    private void initListener() {
        tvDemander.setOnClickListener(this);
        llDemandTitle.setOnClickListener(this);
    }

    private void httpGetMyApplyDetails() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        MyApplyDetailsReq req = new MyApplyDetailsReq();
        // "3" selects finished applications; apart from this value, the request is built the same
        // way as on the in-development screen.
        req.setApplyStatus("3");
        req.setDemanderId(demanderId);
        req.setDemandId(demandId);
        req.setId(id);
        req.setSolverId(solverId);

        requestService.getMyApplyDetails(req).enqueue(new MyCallback<Result<MyApplyDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyApplyDetailsResp> response) {
                // A null Result returns early, leaving the views untouched.
                if (response == null) return;
                onHttpGetMyApplyDetailsSuccess(response.getData());
            }

            @Override
            protected void onFail(String errMsg, int errorCode) {
                ToastUtils.show(MyFinishedDetailsActivity.this.mContext, errMsg);
            }
        });
    }

    private void onHttpGetMyApplyDetailsSuccess(MyApplyDetailsResp response) {
        // Saved before the views are filled, for onClick; before this runs, tapping the demander
        // does nothing.
        mDemanderType = response.getDemanderType();
        mDemanderId = response.getDemanderId();

        tvDemandTitle.setText(response.getTitle());
        tvIndustryName.setText(response.getIndustryName());
        tvSolution.setText(response.getSolution());
        tvDemander.setText(response.getDemanderName());
        // Unlike the in-development screen, both dates here pass through DateUtils.toDayEn before
        // display.
        tvSignDate.setText(DateUtils.toDayEn(response.getSigningTime()));
        // The amount is concatenated with the yuan sign, e.g. 800 becomes "800元".
        tvMoney.setText(response.getOrderAmount() + "元");
        tvFinishDate.setText(DateUtils.toDayEn(response.getActualCompletionTime()));

        // An open status of exactly "0" hides both contact headings and leaves the contact fields
        // unfilled. Every other value, null included, shows the headings and writes the contact
        // name and phone.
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
        switch (v.getId()) {
            case R.id.tv_demander:
                // 2 企业，1、3 个人
                if ("2".equals(mDemanderType)) {
                    Intent companyIntent = new Intent(mContext, CompanySolverDetailsActivity.class);
                    companyIntent.putExtra("id", mDemanderId);
                    mContext.startActivity(companyIntent);
                } else if ("3".equals(mDemanderType) || "1".equals(mDemanderType)) {
                    Intent personalIntent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    personalIntent.putExtra("id", mDemanderId);
                    mContext.startActivity(personalIntent);
                }
                break;
            case R.id.ll_demand_title:
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                // The requirement page gets the Intent's demandId, not an id from the response.
                intent.putExtra("id", demandId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_demand_finished_details;
    }
}
