/*
 * Displays the signed-in user's basic profile, covering account, name, gender, age, industry,
 * email and avatar, and links to a screen for editing account details. The profile is fetched with
 * a Retrofit request keyed by the login id stored in SPUtils under customer_user_id. A successful
 * response fills the labels and loads the avatar, while a failure shows the server message as a
 * toast. Fetching in onResume means the labels are refreshed whenever the user returns, including
 * after coming back from the edit screen.
 */
package com.sytavel.humanresources.jobseeker;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PersonalBaseInfoReq;
import com.sytavel.http.bean.response.PersonalBaseInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.PersonalAccountInfoActivity;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.CircleImageView;

/**
 * 个人基本信息Page
 * <br/>
 */
public class HrPersonalBaseInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvImproveInfo;
    private CircleImageView ivPhoto;
    private TextView tvAccount;
    private TextView tvName;
    private TextView tvGender;
    private TextView tvAge;
    private TextView tvIndustry;
    private TextView tvEmail;

    @Override
    protected void initView() {
        ivPhoto = findViewById(R.id.iv_photo);
        tvAccount = findViewById(R.id.tv_account);
        tvName = findViewById(R.id.tv_name);
        tvGender = findViewById(R.id.tv_gender);
        tvAge = findViewById(R.id.tv_age);
        tvIndustry = findViewById(R.id.tv_industry);
        tvEmail = findViewById(R.id.tv_email);
        tvImproveInfo = findViewById(R.id.tv_improve_info);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("基本信息");
    }

    private void initListener() {
        // tvImproveInfo is found in initView, so this must run after it.
        tvImproveInfo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen sends a new request.
        httpGetHrBaseInfo();
    }

    private void httpGetHrBaseInfo() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PersonalBaseInfoReq req = new PersonalBaseInfoReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        service.getPersonalBaseInfo(req).enqueue(new MyCallback<Result<PersonalBaseInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<PersonalBaseInfoResp> data) {
                // A missing body or payload is ignored silently, and the labels keep whatever they
                // already showed.
                if (data == null || data.getData() == null) {
                    return;
                }
                onHttpGetHrBaseInfoSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                // No retry is made; the labels keep their previous text.
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetHrBaseInfoSuccess(PersonalBaseInfoResp data) {
        // Each value is shown as the server sent it, with no formatting here.
        tvAge.setText(data.getAge());
        tvIndustry.setText(data.getIndustryName());
        tvGender.setText(data.getSex());
        tvName.setText(data.getName());
        tvAccount.setText(data.getLoginName());
        tvEmail.setText(data.getEmail());
        ImageUtils.displayImage(data.getHeadImage(), ivPhoto, ImageUtils.getUserIconOptions());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_improve_info:
                // The edit screen is started without expecting a result; the refresh comes from
                // onResume instead.
                startActivity(new Intent(HrPersonalBaseInfoActivity.this,
                        PersonalAccountInfoActivity.class));
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hr_personal_base_info;
    }
}
