/*
 * Shows the details of one finished application. initData reads four string extras from the
 * launching Intent and sends them, with apply status "3", in a single details request. The success
 * callback fills the text views and stores the demander's type and id. Those two fields are shared
 * with onClick, which opens the demand details from the title row, or a company or personal
 * profile from the demander name. initData relies on initView having already looked up the views
 * it attaches listeners to.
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
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

/**
 * 我参与的--完成详情 页面
 */
public class MyFinishedDetailsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * demandId, demanderId, solverId and id come from the Intent. mDemanderType and mDemanderId
     * stay null until the details response arrives, and only onClick reads them.
     */
    private String demandId, demanderId, solverId, id, mDemanderType, mDemanderId;

    private TextView tvContacts, tvTel, tvSolution, tvDemander, tvSignDate, tvMoney, tvFinishDate, tvDemandTitle, tvIndustryName;
    /**
     * Label views that are shown or hidden together according to the response's open status.
     */
    private TextView tvContactsTitle, tvTelTitle;
    private LinearLayout llDemandTitle;
    @Override
    protected int getContentView() {
        return R.layout.layout_demand_finished_details;
    }

    @Override
    protected void initView() {
        llDemandTitle = (LinearLayout) findViewById(R.id.ll_demand_title);
        tvDemandTitle = (TextView) findViewById(R.id.tv_demand_title);
        tvIndustryName = (TextView) findViewById(R.id.tv_industry_name);
        tvContacts = (TextView) findViewById(R.id.tv_contacts);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvSolution = (TextView) findViewById(R.id.tv_solution);
        tvDemander = (TextView) findViewById(R.id.tv_demander);
        tvSignDate = (TextView) findViewById(R.id.tv_sign_date);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvFinishDate = (TextView) findViewById(R.id.tv_finish_date);
        tvContactsTitle = (TextView) findViewById(R.id.tv_contacts_title);
        tvTelTitle = (TextView) findViewById(R.id.tv_tel_title);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("完成详情");
    }

    /**
     * An extra missing from the Intent arrives as null and goes into the request as null.
     */
    @Override
    protected void initData() {
        demandId = getIntent().getStringExtra("demandId");
        demanderId = getIntent().getStringExtra("demanderId");
        solverId = getIntent().getStringExtra("solverId");
        id = getIntent().getStringExtra("id");

        // Listeners are attached before the request is sent, so the demander name can be tapped
        // before any response arrives.
        initListener();

        httpGetMyApplyDetails();
    }

    private void initListener(){
        tvDemander.setOnClickListener(this);
        llDemandTitle.setOnClickListener(this);
    }

    private void httpGetMyApplyDetails() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        MyApplyDetailsReq cmd = new MyApplyDetailsReq();
        // The apply status is fixed at "3" on this page; the other four identifiers come straight
        // from the Intent extras.
        cmd.setApplyStatus("3");
        cmd.setDemanderId(demanderId);
        cmd.setDemandId(demandId);
        cmd.setId(id);
        cmd.setSolverId(solverId);

        requestService.getMyApplyDetails(cmd).enqueue(new MyCallback<Result<MyApplyDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyApplyDetailsResp> result) {
                // A null result is ignored, so the views keep their layout text.
                if (result == null) {
                    return;
                }

                MyFinishedDetailsActivity.this.onHttpGetMyApplyDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                // On failure the message is shown as a toast and the views are left unchanged.
                ToastUtils.show(MyFinishedDetailsActivity.this.mContext, msg);
            }
        });
    }

    private void onHttpGetMyApplyDetailsSuccess(MyApplyDetailsResp d) {
        mDemanderType = d.getDemanderType();
        mDemanderId = d.getDemanderId();

        tvDemandTitle.setText(d.getTitle());
        tvIndustryName.setText(d.getIndustryName());
        tvSolution.setText(d.getSolution());
        tvDemander.setText(d.getDemanderName());
        // Both dates are formatted through DateUtils.toDayEn. The amount is shown as its string
        // form with the yuan character appended.
        tvSignDate.setText(DateUtils.toDayEn(d.getSigningTime()));
        tvMoney.setText(d.getOrderAmount() + "元");
        tvFinishDate.setText(DateUtils.toDayEn(d.getActualCompletionTime()));

        // Only the exact string "0" hides the two contact labels. Any other value, null included,
        // shows them and fills contacts and phone from the response.
        if ("0".equals(d.getOpenStatus())){
            tvContactsTitle.setVisibility(View.GONE);
            tvTelTitle.setVisibility(View.GONE);
        }else{
            tvContactsTitle.setVisibility(View.VISIBLE);
            tvTelTitle.setVisibility(View.VISIBLE);

            tvContacts.setText(d.getContactPeople());
            tvTel.setText(d.getContactWay());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.ll_demand_title:
                // The demand details page gets demandId from the Intent, not a value from the
                // response.
                intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", demandId);
                startActivity(intent);
                break;
            case R.id.tv_demander:
                // "2" opens the company profile and "1" or "3" the personal profile, each given
                // mDemanderId as "id". Any other type does nothing, and so does a null type before
                // the response arrives.
                if ("2".equals(mDemanderType)){
                    intent = new Intent(mContext, CompanySolverDetailsActivity.class);
                    intent.putExtra("id", mDemanderId);
                    mContext.startActivity(intent);
                }else if ("3".equals(mDemanderType)||"1".equals(mDemanderType)){

                    intent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    intent.putExtra("id", mDemanderId);
                    mContext.startActivity(intent);
                }
                break;
        }
    }
}
