/*
 * Shows the logged-in company's basic profile as read-only text. initData wires the single click
 * listener, then requests the profile for the stored "customer_user_id". On success it fills the
 * logo and the text views from the response. The "improve info" link opens
 * CompyAccountInfoActivity.
 */
package com.sytavel.humanresources.company;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyBaseInfoReq;
import com.sytavel.http.bean.response.CompanyBaseInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.CompyAccountInfoActivity;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.CircleImageView;

/**
 * 公司基本信息
 */
public class HrCompanyBaseInfoActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView ivPhoto;
    private TextView tvImproveInfo;
    private TextView tvCompanyName;
    private TextView tvIndustry;
    private TextView tvScale;
    private TextView tvRegCapital;
    private TextView tvEpresentative;
    private TextView tvLinkman;
    private TextView tvRegAddr;
    private TextView tvBizAddr;

    @Override
    protected int getContentView() {
        return R.layout.activity_hr_company_base_info;
    }

    @Override
    protected void initView() {
        ivPhoto = findViewById(R.id.iv_photo);
        tvImproveInfo = findViewById(R.id.tv_improve_info);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvIndustry = findViewById(R.id.tv_industry);
        tvScale = findViewById(R.id.tv_scale);
        tvRegCapital = findViewById(R.id.tv_reg_capital);
        tvEpresentative = findViewById(R.id.tv_epresentative);
        tvLinkman = findViewById(R.id.tv_linkman);
        tvRegAddr = findViewById(R.id.tv_reg_addr);
        tvBizAddr = findViewById(R.id.tv_biz_addr);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("基本信息");
    }

    private void initListener() {
        tvImproveInfo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The listener is set before the request, so the link works while the profile is still
        // loading.
        initListener();
        httpGetCompanyBaseInfo();
    }

    /**
     * 获取人力资源的基本信息
     */
    private void httpGetCompanyBaseInfo() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CompanyBaseInfoReq req = new CompanyBaseInfoReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        service.getCompanyBaseInfo(req).enqueue(new MyCallback<Result<CompanyBaseInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<CompanyBaseInfoResp> result) {
                // A null result or data leaves every view blank without a message; only onFail
                // shows a toast.
                if (result == null || result.getData() == null) {
                    return;
                }
                CompanyBaseInfoResp resp = result.getData();
                onHttpGetHrBaseInfoSuccess(resp);
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * 获取人力资源的基本信息
     *
     * @param resp response
     */
    private void onHttpGetHrBaseInfoSuccess(CompanyBaseInfoResp resp) {
        // The logo is loaded through ImageUtils with the user-icon display options. The text
        // fields are copied straight from the response.
        ImageUtils.displayImage(resp.getLogo(), ivPhoto, ImageUtils.getUserIconOptions());
        tvCompanyName.setText(resp.getName());
        tvIndustry.setText(resp.getIndustryName());
        tvScale.setText(resp.getScale());
        tvRegCapital.setText(resp.getRegCapital());
        tvEpresentative.setText(resp.getEpresentative());
        tvLinkman.setText(resp.getContactMan());
        tvRegAddr.setText(resp.getRegAddr());
        tvBizAddr.setText(resp.getBusinessAddr());
    }

    @Override
    public void onClick(View view) {
        // Only the improve-info view is handled. It opens the company account screen without
        // waiting for a result.
        switch (view.getId()) {
            // 完善信息
            case R.id.tv_improve_info:
                Intent intent = new Intent(this, CompyAccountInfoActivity.class);
                startActivity(intent);
                break;
        }
    }
}
