/*
 * Displays the signed-in user's basic profile and routes the improve-info action to an editing
 * screen that depends on the account type. Each onResume fetches the profile for the login id
 * stored in SPUtils, so the fields refresh when the user returns from editing. A successful
 * response fills the text fields and photo and records the account type, which onClick later reads
 * to pick a destination.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PersonalBaseInfoReq;
import com.sytavel.http.bean.response.PersonalBaseInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.PersonalAccountInfoActivity;
import com.sytavel.pagemine.activity.StaffAccountInfoActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CircleImageView;

public class HrPersonalBaseInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvImproveInfo,tvAccount,tvAccountType,tvName,tvGender,tvAge,tvIndustry,tvEmail;
    private CircleImageView ivPhoto;
    /**
     * Starts at 0, so a tap before the first response arrives takes the personal-account path.
     */
    private int mAccountType=0;

    @Override
    protected int getContentView() {
        return R.layout.activity_hr_personal_base_info;
    }

    @Override
    protected void initView() {
        ivPhoto=findViewById(R.id.iv_photo);
        tvAccount=findViewById(R.id.tv_account);
        tvName=findViewById(R.id.tv_name);
        tvGender=findViewById(R.id.tv_gender);
        tvAge=findViewById(R.id.tv_age);
        tvIndustry=findViewById(R.id.tv_industry);
        tvEmail=findViewById(R.id.tv_email);
        tvImproveInfo = findViewById(R.id.tv_improve_info);
        tvAccountType=findViewById(R.id.tv_account_type);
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
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once in initData means every return to this screen sends a new
        // request.
        httpGetHrBaseInfo();
    }

    /**
     * 获取个人基本信息
     */
    private void httpGetHrBaseInfo(){
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        PersonalBaseInfoReq personalBaseInfoReq=new PersonalBaseInfoReq();
        personalBaseInfoReq.setLoginId(SPUtils.get("park_user_id"));
        requestService.getPersonalBaseInfo(personalBaseInfoReq).enqueue(new MyCallback<Result<PersonalBaseInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<PersonalBaseInfoResp> data) {
                // A response without data leaves the screen unchanged and shows no message; only
                // onFail shows a toast.
                if (data != null && data.getData() != null) {
                    onHttpGetHrBaseInfoSuccess(data.getData());
                }
            }
            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetHrBaseInfoSuccess(PersonalBaseInfoResp personalBaseInfoResp) {
        mAccountType = personalBaseInfoResp.getAccountType();
        // Types 0 and 1 share the personal label, and any value outside 0 to 3 leaves the label's
        // earlier text in place. For example, type 2 sets the enterprise label, and a later tap
        // opens the enterprise web page.
        switch (mAccountType){
            case 0:
            case 1:
                tvAccountType.setText("个人");
                break;
            case 2:
                tvAccountType.setText("企业");
                break;
            case 3:
                tvAccountType.setText("员工");
        }

        // These fields are filled straight from the response with no fallback text.
        tvAge.setText(personalBaseInfoResp.getAge());
        tvIndustry.setText(personalBaseInfoResp.getIndustryName());
        tvGender.setText(personalBaseInfoResp.getSex());
        tvName.setText(personalBaseInfoResp.getName());
        tvAccount.setText(personalBaseInfoResp.getLoginName());
        tvEmail.setText(personalBaseInfoResp.getEmail());
        ImageUtils.displayImage(personalBaseInfoResp.getHeadImage(),ivPhoto,ImageUtils.getUserIconOptions());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_improve_info:{
                // Uses the same mapping as the label. Types 0 and 1 open the personal account
                // page, type 2 opens the enterprise-info web page through CommH5WithTitleAty, type
                // 3 opens the staff page, and any other type does nothing.
                switch (mAccountType){
                    case 0:
                    case 1:

                        startActivity(new Intent(this, PersonalAccountInfoActivity.class));
                        break;
                    case 2:
                        Log.e(TAG, "onClick: 企业账号信息");
                        CommH5WithTitleAty.startCommonH5(mContext, "/app-web-h5/appUserInfo/dist/index.html#/enterpriseInfo", "账号信息");
                        break;
                    case 3:
                        startActivity(new Intent(this, StaffAccountInfoActivity.class));
                        break;
                }
                break;
            }
        }
    }
}
