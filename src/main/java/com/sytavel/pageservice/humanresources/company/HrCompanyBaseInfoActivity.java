/*
 * Fetches the logged-in company's base profile and shows it read-only: a logo and a set of text
 * rows. initData registers the single click listener and starts the request. A successful response
 * fills the views through onHttpGetHrBaseInfoSuccess, and a failure shows the server message in a
 * toast. The "improve info" link opens an in-app H5 page for account details instead of a native
 * editor.
 */
package com.sytavel.pageservice.humanresources.company;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyBaseInfoReq;
import com.sytavel.http.bean.response.CompanyBaseInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CircleImageView;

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
        ivPhoto = (CircleImageView) findViewById(R.id.iv_photo);
        tvImproveInfo = (TextView) findViewById(R.id.tv_improve_info);
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvScale = (TextView) findViewById(R.id.tv_scale);
        tvRegCapital = (TextView) findViewById(R.id.tv_reg_capital);
        tvEpresentative = (TextView) findViewById(R.id.tv_epresentative);
        tvLinkman = (TextView) findViewById(R.id.tv_linkman);
        tvRegAddr = (TextView) findViewById(R.id.tv_reg_addr);
        tvBizAddr = (TextView) findViewById(R.id.tv_biz_addr);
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
        // The listener is set before the request starts, so the link works even if the profile
        // fails to load.
        initListener();
        httpGetCompanyBaseInfo();
    }

    private void httpGetCompanyBaseInfo() {
        RequestService api = RetrofitFactory.getInstance(this).create(RequestService.class);
        CompanyBaseInfoReq req = new CompanyBaseInfoReq();
        // The company is identified by the user id stored under "park_user_id", the same key the
        // job screens use.
        req.setLoginId(SPUtils.get("park_user_id"));
        api.getCompanyBaseInfo(req).enqueue(new MyCallback<Result<CompanyBaseInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<CompanyBaseInfoResp> resp) {
                // A null response or null data leaves the views at their layout defaults and shows
                // no message.
                if (resp != null && resp.getData() != null) {
                    CompanyBaseInfoResp data = resp.getData();
                    onHttpGetHrBaseInfoSuccess(data);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetHrBaseInfoSuccess(CompanyBaseInfoResp resp) {
        // The logo is loaded through ImageUtils with the user-icon options; the other fields are
        // plain strings set directly on their rows.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_improve_info:
                Log.e(TAG, "onClick: 企业账号信息");
                // Passes a relative H5 route and the page title to CommH5WithTitleAty; this screen
                // does not reload its data when that page returns.
                CommH5WithTitleAty.startCommonH5(mContext, "/app-web-h5/appUserInfo/dist/index.html#/enterpriseInfo", "账号信息");
                break;
        }
    }
}
