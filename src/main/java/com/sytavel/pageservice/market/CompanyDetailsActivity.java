/*
 * Shows one company's registration and operating details. initData reads the companyId extra and
 * sends it in a details request, and on success each field of the response is copied into its own
 * TextView. The sixteen views are looked up in initView and written only by the success handler,
 * so they must be bound before a response arrives. A null response leaves the screen unfilled
 * without notice, while a failed request shows a toast.
 */
package com.sytavel.pageservice.market;

import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MarketCompanyInfoDetailsReq;
import com.sytavel.http.bean.response.MarketCompanyInfoDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.Constants;

public class CompanyDetailsActivity extends BaseActivity {
    private TextView tvCompanyName;
    private TextView tvIndustry;
    private TextView tvOperateAddress;
    private TextView tvRegNo;
    private TextView tvTaxNo;
    private TextView tvCreditNo;
    private TextView tvFoundDate;
    private TextView tvRegAddress;
    private TextView tvCorporate;
    private TextView tvCompanyType;
    private TextView tvOperateStatus;
    private TextView tvRegCapital;
    private TextView tvConfirmDate;
    private TextView tvBizRang;
    private TextView tvRegAuth;
    private TextView tvRegCode;
    /**
     * Taken from the launching intent; if the extra is missing it stays null and is still sent as
     * the request id.
     */
    private String mCompanyId;

    @Override
    protected int getContentView() {
        return R.layout.activity_chain_company_details;
    }

    @Override
    protected void initView() {
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvIndustry = findViewById(R.id.tv_industry);
        tvOperateAddress = findViewById(R.id.tv_operate_address);
        tvRegNo = findViewById(R.id.tv_reg_no);
        tvTaxNo = findViewById(R.id.tv_tax_no);
        tvCreditNo = findViewById(R.id.tv_credit_no);
        tvFoundDate = findViewById(R.id.tv_found_date);
        tvRegAddress = findViewById(R.id.tv_reg_address);
        tvCorporate = findViewById(R.id.tv_corporate);
        tvCompanyType = findViewById(R.id.tv_company_type);
        tvOperateStatus = findViewById(R.id.tv_operate_status);
        tvRegCapital = findViewById(R.id.tv_reg_capital);
        tvConfirmDate = findViewById(R.id.tv_confirm_date);
        tvBizRang = findViewById(R.id.tv_biz_rang);
        tvRegAuth = findViewById(R.id.tv_reg_auth);
        tvRegCode = findViewById(R.id.tv_reg_code);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("企业详情");
    }

    @Override
    protected void initData() {
        // The id must be read before the request is built, since the request copies it at that
        // point.
        mCompanyId = getIntent().getStringExtra("companyId");
        httpGetChainCompanyInfoDetails();
    }

    private void httpGetChainCompanyInfoDetails() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        MarketCompanyInfoDetailsReq req = new MarketCompanyInfoDetailsReq();
        req.setId(mCompanyId);
        service.getChainCompanyInfoDetails(req).enqueue(new MyCallback<Result<MarketCompanyInfoDetailsResp>>(this) {
            @Override
            protected void onSuccess(Result<MarketCompanyInfoDetailsResp> resp) {
                // Nothing is shown for a null body or null data: the views keep their layout text
                // and no message appears.
                if (resp == null || resp.getData() == null) {
                    return;
                }
                onHttpGetChainCompanyInfoDetailsSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // Failure only reports the message; any values already on screen are left in
                // place.
                ToastUtils.show(mContext, msg );
            }
        });
    }

    /**
     * Runs on a non-null response and assigns every view once, directly from the matching getter.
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
        // Operation status is the one field not shown as received: its value is used as a key into
        // Constants.CompanyOperaStatusMap and the looked-up entry is displayed.
        tvOperateStatus.setText(Constants.CompanyOperaStatusMap.get(resp.getOperationStatus()));
        tvRegCapital.setText(resp.getRegCapital());
        tvConfirmDate.setText(resp.getApprovalDate());
        tvBizRang.setText(resp.getBusinessScope());
        tvRegAuth.setText(resp.getRegisterAuthority());
        tvRegCode.setText(resp.getOrganizationCode());
    }
}
