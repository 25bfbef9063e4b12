/*
 * Shows the details of a finished demand. initData reads the demand id from the launching intent's
 * "id" extra and requests its apply info through RequestService, and the success callback fills
 * the text views. The solver id and type from that response are kept in fields, so tapping the
 * solver name can open the matching company or personal detail screen. Tapping the title opens the
 * requirement detail screen for the same demand id.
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
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DemandApplyInfoReq;
import com.sytavel.http.bean.response.DemandApplyInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

public class FinishedDetailsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llDemandTitle;
    private TextView tvDemandTitle;
    private TextView tvSolver;
    private TextView tvSolution;
    private TextView tvTel;
    private TextView tvIndustry;
    private TextView tvContacts;
    private TextView tvMoney;
    private TextView tvSignDate;
    private TextView tvFinishDate;

    /**
     * Demand id from the launching intent; it is sent in the request and also passed on to the
     * requirement detail screen.
     */
    private String mDemandId;
    /**
     * Set only by the success callback, so it is null until the apply info has loaded.
     */
    private String mSolverId;
    private String mSolverType;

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

    @Override
    protected void initData() {
        // Relies on initView having already bound the views, because the listeners and the later
        // callback write to them.
        mDemandId = getIntent().getStringExtra("id");
        initListener();
        httpGetDemandDetailsInfo();
    }

    private void initListener() {
        llDemandTitle.setOnClickListener(this);
        tvSolver.setOnClickListener(this);
    }

    /**
     * The request runs asynchronously. On failure only a toast with the server message is shown,
     * and the views and solver fields stay unchanged.
     */
    private void httpGetDemandDetailsInfo() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        DemandApplyInfoReq req = new DemandApplyInfoReq();
        req.setDemandId(mDemandId);
        requestService.getDemandApplyInfo(req)
                .enqueue(new MyCallback<Result<DemandApplyInfoResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<DemandApplyInfoResp> result) {
                        onHttpGetDemandDetailsInfoSuccess(result.getData());
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode) {
                        ToastUtils.show(mContext, errorMsg);
                    }
                });
    }

    private void onHttpGetDemandDetailsInfoSuccess(DemandApplyInfoResp data) {
        mSolverType = data.getSolverType();
        mSolverId = data.getSolverId();

        tvSolution.setText(data.getSolution());
        tvTel.setText(data.getContactPhone());
        tvSolver.setText(data.getSolverName());
        tvIndustry.setText(data.getIndustryName());

        tvDemandTitle.setText(data.getDemandName());
        tvContacts.setText(data.getContactMan());
        // The unit 元 is appended by string concatenation, so an amount of 5000 is shown as 5000元.
        tvMoney.setText(data.getOrderAmount() + "元");
        tvSignDate.setText(data.getSigningTime());

        // Only the completion time goes through DateUtils.toDayEn; the signing time is shown
        // exactly as received.
        tvFinishDate.setText(DateUtils.toDayEn(data.getActualCompletionTime()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_demand_title:
                {
                    Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                    intent.putExtra("id", mDemandId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_solver:
                // Type "2" opens the company solver screen and "1" or "3" the personal one. Any
                // other value leaves the tap without effect, including null before the data loads.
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
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_proj_finished;
    }
}
