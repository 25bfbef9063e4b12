/*
 * Shows the details of a finished demand. initData reads the demand id from the launching intent's
 * "id" extra, asks RequestService.getDemandApplyInfo for that demand, and fills the text views
 * from the response. The response also gives the solver id and type, which are kept so that
 * tapping the solver name can open a company or personal solver page. Tapping the title row opens
 * the demand's own detail page. initView must have bound the views before initData runs, because
 * the listener setup and the response handler both use them.
 */
package com.sytavel.pagemine.crowds;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DemandApplyInfoReq;
import com.sytavel.http.bean.response.DemandApplyInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

public class FinishedDetailsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llDemandTitle;
    /**
     * Filled only by onHttpGetDemandDetailsInfoSuccess, so until the request succeeds they keep
     * their layout text.
     */
    private TextView tvDemandTitle, tvSolver, tvSolution, tvTel, tvIndustry, tvContacts, tvMoney, tvSignDate, tvFinishDate;

    @Override
    protected void initView() {
        llDemandTitle = (LinearLayout) findViewById(R.id.ll_demand_title);
        tvDemandTitle = (TextView) findViewById(R.id.tv_demand_title);
        tvSolver = (TextView) findViewById(R.id.tv_solver);
        tvSolution = (TextView) findViewById(R.id.tv_solution);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvContacts = (TextView) findViewById(R.id.tv_contacts);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvSignDate = (TextView) findViewById(R.id.tv_sign_date);
        tvFinishDate = (TextView) findViewById(R.id.tv_finish_date);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("完成详情");
    }

    /**
     * Taken from the "id" extra and null if the launcher left it out. It is sent in the request
     * and passed on to the demand detail page.
     */
    private String mDemandId;

    @Override
    protected void initData() {
        mDemandId = getIntent().getStringExtra("id");
        // Listeners are attached before the request is sent, so the solver name can be tapped
        // while the response is still pending; onClick copes with that because mSolverType is
        // still null.
        initListener();
        httpGetDemandDetailsInfo();
    }

    private void initListener() {
        llDemandTitle.setOnClickListener(this);
        tvSolver.setOnClickListener(this);
    }

    /**
     * 获取需求详情信息
     */
    private void httpGetDemandDetailsInfo() {
        RequestService demandService = RetrofitFactory.getInstance(this).create(RequestService.class);
        DemandApplyInfoReq request = new DemandApplyInfoReq();
        request.setDemandId(mDemandId);
        demandService.getDemandApplyInfo(request).enqueue(new MyCallback<Result<DemandApplyInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DemandApplyInfoResp> resp) {
                onHttpGetDemandDetailsInfoSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Kept from the response for onClick. Both stay null until the request succeeds, and a failed
     * request leaves them null for the life of the page.
     */
    private String mSolverId, mSolverType;

    /**
     * 获取需求详情信息成功
     */
    private void onHttpGetDemandDetailsInfoSuccess(DemandApplyInfoResp data) {
        mSolverType = data.getSolverType();
        mSolverId = data.getSolverId();

        tvSolution.setText(data.getSolution());
        tvTel.setText(data.getContactPhone());
        tvSolver.setText(data.getSolverName());
        tvIndustry.setText(data.getIndustryName());
        tvDemandTitle.setText(data.getDemandName());
        tvContacts.setText(data.getContactMan());
        // The unit is appended as text, so an amount of 5000 shows as 5000元.
        tvMoney.setText(data.getOrderAmount() + "元");
        // The signing time is shown as returned, while the completion time below is passed through
        // DateUtils.toDayEn first.
        tvSignDate.setText(data.getSigningTime());
        tvFinishDate.setText(DateUtils.toDayEn(data.getActualCompletionTime()));

    }


    @Override
    protected int getContentView() {
        return R.layout.activity_proj_finished;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_demand_title:// 点击需求标题
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", mDemandId);
                startActivity(intent);
                break;
            // Any solver type other than "1", "2" or "3", including null before the data arrives,
            // matches neither branch and opens nothing.
            case R.id.tv_solver://解决方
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
}
