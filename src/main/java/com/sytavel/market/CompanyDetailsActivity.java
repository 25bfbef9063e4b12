/*
 * Shows one company's registration details. initData takes "companyId" from the launching Intent
 * and sends it in a details request. A successful reply is copied field by field into the
 * TextViews bound in initView. A failed request shows the server message as a toast.
 */
package com.sytavel.market;

import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MarketCompanyInfoDetailsReq;
import com.sytavel.http.bean.response.MarketCompanyInfoDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ToastUtils;

public class CompanyDetailsActivity extends BaseActivity {

    private TextView tvCompanyName;
    private TextView tvIndustry;
    private TextView tvOperateAddress;
    private TextView tvRegNo;
    private TextView tvTaxNo;
    private TextView tvCreditNo;
    private TextView tvFoundDate;
    private TextView tvRegAddress;
    private TextView tvCompanyType;
    private TextView tvOperateStatus;
    private TextView tvCorporate;
    private TextView tvRegCapital;
    private TextView tvConfirmDate;
    private TextView tvBizRang;
    private TextView tvRegAuth;
    private TextView tvRegCode;

    /**
     * Id of the company to show; set once from the launching Intent in initData and sent as the
     * request id.
     */
    private String mCompanyId;

    @Override
    protected void initView() {
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvOperateAddress = (TextView) findViewById(R.id.tv_operate_address);
        tvRegNo = (TextView) findViewById(R.id.tv_reg_no);
        tvTaxNo = (TextView) findViewById(R.id.tv_tax_no);
        tvCreditNo = (TextView) findViewById(R.id.tv_credit_no);
        tvFoundDate = (TextView) findViewById(R.id.tv_found_date);
        tvRegAddress = (TextView) findViewById(R.id.tv_reg_address);
        tvCorporate = (TextView) findViewById(R.id.tv_corporate);
        tvCompanyType = (TextView) findViewById(R.id.tv_company_type);
        tvOperateStatus = (TextView) findViewById(R.id.tv_operate_status);
        tvRegCapital = (TextView) findViewById(R.id.tv_reg_capital);
        tvConfirmDate = (TextView) findViewById(R.id.tv_confirm_date);
        tvBizRang = (TextView) findViewById(R.id.tv_biz_rang);
        tvRegAuth = (TextView) findViewById(R.id.tv_reg_auth);
        tvRegCode = (TextView) findViewById(R.id.tv_reg_code);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("企业详情");
    }

    @Override
    protected void initData() {
        // This is read before the request is built, because httpGetChainCompanyInfoDetails puts it
        // into the request; if the Intent has no "companyId" extra, the request carries null.
        mCompanyId = getIntent().getStringExtra("companyId");
        httpGetChainCompanyInfoDetails();
    }

    private void httpGetChainCompanyInfoDetails() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        MarketCompanyInfoDetailsReq req = new MarketCompanyInfoDetailsReq();
        req.setId(mCompanyId);
        // The call is asynchronous. The handlers below write into the views bound in initView, so
        // those views must be bound before a reply can arrive.
        requestService.getChainCompanyInfoDetails(req).enqueue(new MyCallback<Result<MarketCompanyInfoDetailsResp>>(this) {
            @Override
            protected void onSuccess(Result<MarketCompanyInfoDetailsResp> result) {
                // A null result is dropped silently: no view changes and no message appears,
                // unlike onFail, which toasts the server message.
                if (result == null) {
                    return;
                }
                onHttpGetChainCompanyInfoDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int errorCode) {
                ToastUtils.show(CompanyDetailsActivity.this.mContext, message);
            }
        });
    }

    /**
     * Copies each response field into its own TextView, one to one. The text is used as received,
     * so each label shows exactly what the server sent.
     */
    private void onHttpGetChainCompanyInfoDetailsSuccess(MarketCompanyInfoDetailsResp resp) {
        tvCompanyName.setText(resp.getCompanyName());
        tvIndustry.setText(resp.getIndustryName());
        tvOperateAddress.setText(resp.getAddress());
        tvRegNo.setText(resp.getBusinessRegNo());
        tvTaxNo.setText(resp.getLocalTaxRegNumber());
        tvCreditNo.setText(resp.getUniformSocialCreditCode());
        tvFoundDate.setText(resp.getCorporateRegTime());
        tvRegAddress.setText(resp.getRegAddr());
        tvCorporate.setText(resp.getCorporateRepresentative());
        tvCompanyType.setText(resp.getNature());
        // Operation status is the only field not shown verbatim. Its value is a key into
        // Constants.CompanyOperaStatusMap, and the text mapped to that key is what appears.
        tvOperateStatus.setText(Constants.CompanyOperaStatusMap.get(resp.getOperationStatus()));
        tvRegCapital.setText(resp.getRegCapital());
        tvConfirmDate.setText(resp.getApprovalDate());
        tvBizRang.setText(resp.getBusinessScope());
        tvRegAuth.setText(resp.getRegisterAuthority());
        tvRegCode.setText(resp.getOrganizationCode());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chain_company_details;
    }
}
