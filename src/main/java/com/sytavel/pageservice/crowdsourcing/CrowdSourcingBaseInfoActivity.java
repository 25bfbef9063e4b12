/*
 * Lets the signed-in user view and edit the introduction and the skills or services text of their
 * crowdsourcing profile. The user type stored under "user_type" drives each step: "1" personal,
 * "2" enterprise and "3" staff. It picks the title, the labels, which reply field fills the skill
 * box, which request field the save writes it to, and which account screen the top-right icon
 * opens. initData loads the current values; a successful save posts an event and closes the
 * screen.
 */
package com.sytavel.pageservice.crowdsourcing;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EditUserInfoReq;
import com.sytavel.http.bean.request.UserInfoReq;
import com.sytavel.http.bean.response.EditUserInfoResp;
import com.sytavel.http.bean.response.UserInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.PersonalAccountInfoActivity;
import com.sytavel.pagemine.activity.StaffAccountInfoActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CrowdSourcingBaseInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText etSkill;
    private EditText etIntroduce;
    private TextView tvSave;
    private TextView tvIntroduce;
    private TextView tvSkill;

    @Override
    protected int getContentView() {
        return R.layout.activity_crowd_sourcing_base_info;
    }

    @Override
    protected void initView() {
        etSkill = findViewById(R.id.et_skill);
        etIntroduce = findViewById(R.id.et_introduce);
        tvSave = findViewById(R.id.tv_save);
        tvIntroduce = findViewById(R.id.tv_introduce);
        tvSkill = findViewById(R.id.tv_skill);
    }

    @Override
    protected void initTitle() {
        // An unmatched type leaves the title unchanged. The right icon is shown for every type,
        // but for an unmatched type its click does nothing.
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
            default:
                break;
        }
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only type "2" gets the enterprise wording; every other value gets the personal wording.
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
        httpGetUserInfo();
    }

    private void httpGetUserInfo() {
        RequestService request = RetrofitFactory.getInstance(this).create(RequestService.class);
        UserInfoReq req = new UserInfoReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setUserType(SPUtils.get("user_type"));
        req.setUserTypeLevel(SPUtils.get("user_type_level"));
        // companyType is always "1", both here and in the save request.
        req.setCompanyType("1");
        Call<Result<UserInfoResp>> call = request.getUserInfoByAccountId(req);
        call.enqueue(new MyCallback<Result<UserInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<UserInfoResp> data) {
                onHttpGetUserInfoSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetUserInfoSuccess(UserInfoResp data) {
        // The introduction is filled for every type. The skill box takes betterSkills for types
        // "1" and "3" and productService for "2", the same fields httpEditUserInfo writes back;
        // any other type leaves it empty.
        etIntroduce.setText(data.getIntroduce());
        switch (SPUtils.get("user_type")) {
            case "1":
                etSkill.setText(data.getBetterSkills());//个人：擅长领域
                break;
            case "2":
                etSkill.setText(data.getProductService());//企业：可提供服务
                break;
            case "3":
                etSkill.setText(data.getBetterSkills());//员工：擅长领域
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                toAccountInfoActivity();
                break;
            case R.id.tv_save:
                //保存
                httpEditUserInfo();
                break;
        }
    }

    /**
     * 跳转到编辑账号信息界面
     */
    private void toAccountInfoActivity() {
        switch (SPUtils.get("user_type")) {
            case "1":
                startActivity(new Intent(this, PersonalAccountInfoActivity.class));
                break;
            case "2":
                Log.e(TAG, "onClick: 企业账号信息");
                // Enterprise account info opens as an H5 page by relative path, not as a native
                // screen.
                CommH5WithTitleAty.startCommonH5(mContext,
                        "/app-web-h5/appUserInfo/dist/index.html#/enterpriseInfo", "账号信息");
                break;
            case "3":
                startActivity(new Intent(this, StaffAccountInfoActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 编辑个人/企业/员工信息
     */
    private void httpEditUserInfo() {
        RequestService request = RetrofitFactory.getInstance(this).create(RequestService.class);
        EditUserInfoReq req = new EditUserInfoReq();
        // The same stored user id is sent as both the record id and the customer user id.
        req.setId(SPUtils.get("park_user_id"));
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setUserType(SPUtils.get("user_type"));
        req.setCompanyType("1");
        // Text is sent exactly as typed; an empty box sends an empty string.
        req.setIntroduce(etIntroduce.getText().toString());
        req.setUserTypeLevel(SPUtils.get("user_type_level"));
        // The skill box fills exactly one request field: productService for type "2" and
        // betterSkills for every other type.
        if ("2".equals(SPUtils.get("user_type"))) {
            req.setProductService(etSkill.getText().toString());
        } else {
            req.setBetterSkills(etSkill.getText().toString());
        }
        Call<Result<EditUserInfoResp>> call = request.editUserInfo(req);
        call.enqueue(new MyCallback<Result<EditUserInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<EditUserInfoResp> data) {
                ToastUtils.show(mContext, "保存成功");
                // Posts the plain string "event_crowd_base_info" to the default EventBus for any
                // subscriber, then closes. On failure only a toast appears and the typed text
                // stays.
                EventBus.getDefault().post("event_crowd_base_info");
                finish();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
