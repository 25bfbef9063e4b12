/*
 * Shows and edits the current user's introduction and skills or services text, with titles, labels
 * and the skills field chosen by the "user_type" value in SPUtils. initData sets the labels and
 * then loads the stored values into both edit fields. Saving sends both fields back, posts
 * "event_crowd_base_info" on the default EventBus and closes the screen. The right-hand icon opens
 * the account info screen that matches the user type.
 */
package com.sytavel.crowdsourcing;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EditUserInfoReq;
import com.sytavel.http.bean.request.UserInfoReq;
import com.sytavel.http.bean.response.EditUserInfoResp;
import com.sytavel.http.bean.response.UserInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.CompyAccountInfoActivity;
import com.sytavel.mine.PersonalAccountInfoActivity;
import com.sytavel.mine.StaffAccountInfoActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class CrowdSourcingBaseInfoActivity extends BaseActivity implements View.OnClickListener{


    private EditText etSkill;
    private EditText etIntroduce;
    private TextView tvSave;
    private TextView tvIntroduce;
    private TextView tvSkill;

    @Override
    protected void initView() {
        etSkill = (EditText) findViewById(R.id.et_skill);
        etIntroduce = (EditText) findViewById(R.id.et_introduce);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvIntroduce = (TextView) findViewById(R.id.tv_introduce);
        tvSkill = (TextView) findViewById(R.id.tv_skill);
    }

    @Override
    protected void initTitle() {
        // Only types "1", "2" and "3" set a title. Any other value leaves the title unchanged.
        switch (SPUtils.get("user_type")) {
            case "1":
                tvTitle.setText("基本信息（个人）");
                break;
            case "2":
                tvTitle.setText("基本信息（企业）");
                break;
            case "3":
                tvTitle.setText("基本信息（员工）");
                break;
        }
        // The right icon is made visible here and handled in onClick under R.id.iv_right.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only type "2" gets the enterprise wording. Every other value gets the personal wording.
        if ("2".equals(SPUtils.get("user_type"))) {
            tvIntroduce.setText("企业简介");
            etIntroduce.setHint("点击编辑企业简介");
            tvSkill.setText("擅长服务");
            etSkill.setHint("点击编辑擅长服务");
        } else {
            tvIntroduce.setText("个人简介");
            etIntroduce.setHint("点击编辑个人简介");
            tvSkill.setText("擅长领域");
            etSkill.setHint("点击编辑擅长领域");
        }
        tvSave.setOnClickListener(this);
        // The load starts after the labels are set, so the hints show until the reply fills the
        // fields.
        httpGetUserInfo();
    }

    /**
     * HTTP 获取用户信息
     */
    private void httpGetUserInfo() {
        RequestService getUserInfoService = RetrofitFactory.getInstance().create(RequestService.class);
        UserInfoReq userInfoReq = new UserInfoReq();
        // Both the user id and the user type are read from SPUtils, the same keys that the save
        // request uses.
        userInfoReq.setCustomerUserId(SPUtils.get("customer_user_id"));
        userInfoReq.setUserType(SPUtils.get("user_type"));
        getUserInfoService.getUserInfoByAccountId(userInfoReq).enqueue(new MyCallback<Result<UserInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<UserInfoResp> userInfoRespResult) {
                // The reply's data is passed straight to the field-filling method.
                onHttpGetUserInfoSuccess(userInfoRespResult.getData());
            }

            @Override
            protected void onFail(String message, int errno) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * 获取用户信息成功处理
     * @param resp 返回值
     */
    private void onHttpGetUserInfoSuccess(UserInfoResp resp) {
        // The introduction is filled for every user type.
        etIntroduce.setText(resp.getIntroduce());
        // Type "2" fills the skills field from productService, while types "1" and "3" fill it
        // from betterSkills. Any other type leaves the skills field as it is.
        switch (SPUtils.get("user_type")) {
            case "1":
                etSkill.setText(resp.getBetterSkills());
                break;
            case "2":
                etSkill.setText(resp.getProductService());
                break;
            case "3":
                etSkill.setText(resp.getBetterSkills());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                httpEditUserInfo();
                break;
            case R.id.iv_right:
                toAccountInfoActivity();
                break;
        }
    }

    /**
     * 跳转到账款信息页面
     */
    private void toAccountInfoActivity() {
        // An unrecognised user type leaves intent null, so no screen starts.
        Intent intent = null;
        switch (SPUtils.get("user_type")) {
            case "2":
                intent = new Intent(this, CompyAccountInfoActivity.class);
                break;
            case "1":
                intent = new Intent(this, PersonalAccountInfoActivity.class);
                break;
            case "3":
                intent = new Intent(this, StaffAccountInfoActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * HTTP 修改用户信息
     */
    private void httpEditUserInfo() {
        RequestService userInfoEditService = RetrofitFactory.getInstance().create(RequestService.class);
        EditUserInfoReq userInfoEditReq = new EditUserInfoReq();
        userInfoEditReq.setCustomerUserId(SPUtils.get("customer_user_id"));
        userInfoEditReq.setUserType(SPUtils.get("user_type"));
        userInfoEditReq.setIntroduce(etIntroduce.getText().toString());
        // This mirrors the load: type "2" writes productService and every other type writes
        // betterSkills, so the edited text goes back into the field it was read from.
        if ("2".equals(SPUtils.get("user_type"))) {
            userInfoEditReq.setProductService(etSkill.getText().toString());
        } else {
            userInfoEditReq.setBetterSkills(etSkill.getText().toString());
        }
        userInfoEditService.editUserInfo(userInfoEditReq).enqueue(new MyCallback<Result<EditUserInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<EditUserInfoResp> userInfoEditRespResult) {
                ToastUtils.show(mContext, "保存成功");
                // The plain string is posted as the event, so subscribers on the default bus must
                // match on this exact text.
                EventBus.getDefault().post("event_crowd_base_info");
                // The screen closes only on success. On failure it stays open with the user's text
                // intact and shows the error message.
                finish();
            }

            @Override
            protected void onFail(String message, int errno) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_crowd_sourcing_base_info;
    }
}
