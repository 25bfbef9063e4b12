/*
 * Shows an application that has reached the communicating stage and links to both the demand and
 * the party that posted it. initData reads the four ids from the intent, hooks up the two
 * clickable views, and requests details from the same endpoint as the applying screen, but with
 * apply status "1". The reply fills the text views and also stores the demander's id and type. A
 * later tap on the demander uses these to choose between the company and personal detail pages.
 * Contact fields follow the same open status rule as the applying screen.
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
import com.elvivia.lib_comgrids.utils.Constants;

/**
 * 对接中详情
 */

public class MyCommunicatingDetailsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llDemandTitle;
    private TextView tvDemandTitle;
    private TextView tvIndustryName;
    private TextView tvBudget;
    private TextView tvContacts;
    private TextView tvTel;

    /**
     * Ids from the launching intent that identify the record in the details request; missing
     * extras stay null.
     */
    private String demandId;
    private String demanderId;
    private String solverId;
    private String id;

    private TextView tvSolution;
    private TextView tvDemander;
    private TextView tvAbutTime;
    private TextView tvApplyDate;
    /**
     * Copied from the details reply rather than the intent; both stay null until a successful
     * reply arrives.
     */
    private String mDemanderId;
    private String mDemanderType;
    private TextView tvContactsTitle;
    private TextView tvTelTitle;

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


        // Listeners go onto views found in initView, so that method has to run before this one.
        initListener();
        httpGetMyApplyDetails();
    }

    private void initListener() {
        llDemandTitle.setOnClickListener(this);
        tvDemander.setOnClickListener(this);
    }

    private void httpGetMyApplyDetails() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        MyApplyDetailsReq req = new MyApplyDetailsReq();
        // Apply status "1" marks this as the communicating request; every other field matches the
        // applying screen's request.
        req.setApplyStatus("1");
        req.setDemanderId(demanderId);
        req.setDemandId(demandId);
        req.setId(id);
        req.setSolverId(solverId);
        service.getMyApplyDetails(req).enqueue(new MyCallback<Result<MyApplyDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyApplyDetailsResp> resp) {
                // A null result leaves the views blank and the demander type null, so a later tap
                // on the demander opens nothing.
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
        mDemanderType = resp.getDemanderType();
        // The demander id comes from the reply rather than the demanderId extra, so the link
        // follows whatever the server returns.
        mDemanderId = resp.getDemanderId();
        tvDemandTitle.setText(resp.getTitle());
        tvIndustryName.setText(resp.getIndustryName());
        fillBudget(resp);
        tvSolution.setText(resp.getSolution());
        tvDemander.setText(resp.getDemanderName());
        // The docking date and the apply date are both shown through DateUtils.toDayEn.
        tvAbutTime.setText(DateUtils.toDayEn(resp.getDockDate()));
        tvApplyDate.setText(DateUtils.toDayEn(resp.getApplyTime()));

        // Open status "0" hides the contact titles and skips the contact values; any other value,
        // null included, shows and fills them.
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
        tvBudget.setText(Constants.budgetMap.get(resp.getBudget()));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The demand title opens the requirement page using the demand id from the intent.
            case R.id.ll_demand_title:
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", demandId);
                startActivity(intent);
                break;
            case R.id.tv_demander:
                // The demander type picks the page: "2" opens the company page, "1" or "3" opens
                // the personal page, and any other value does nothing, including null before the
                // reply arrives. For example, type "3" with id "42" starts
                // PersonalSolverDetailsActivity with the extra id "42".
                if ("2".equals(mDemanderType)) {
                    intent = new Intent(mContext, CompanySolverDetailsActivity.class);
                    intent.putExtra("id", mDemanderId);
                    mContext.startActivity(intent);

                } else if ("3".equals(mDemanderType) || "1".equals(mDemanderType)) {
                    intent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    intent.putExtra("id", mDemanderId);
                    mContext.startActivity(intent);

                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_demand_abutting_details;
    }


}
