/*
 * Shows the signed-in account's profile from the server and lets the user edit and save two
 * fields: introduction and product/service. Both requests read the account's identity from SPUtils
 * under park_user_id, user_type and user_type_level, so they act on whoever is stored there.
 * initData starts the load; its success handler fills the read-only labels and pre-fills the two
 * edit boxes. Tapping tvSave sends the save request, which closes the screen on success.
 */
package com.sytavel.pageservice.crowdsourcing;

import android.view.View;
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
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CircleImageView;

import retrofit2.Call;

/**
 * 企业完善资料界面
 *
 */

public class ImproveCompyInfoActivity extends BaseActivity implements View.OnClickListener {
    private CircleImageView ivHead;
    private TextView tvUsername;
    private TextView tvCompyName;
    private TextView tvAccountType;
    private TextView tvContacts;
    private TextView tvTel;
    private TextView tvRegisteredTime;
    private TextView tvCompySize;
    private TextView tvIndustry;
    private TextView tvCompyType;
    private TextView tvRegisteredCapital;
    private TextView tvCertificateType;
    private TextView tvCertificateNum;
    private TextView tvBusinessAddress;
    private TextView tvRegisteredAddress;
    private TextView tvSave;
    /**
     * The only inputs taken from the screen; every other label is display-only and is not sent on
     * save.
     */
    private EditTextWithDel etIntroduction, etProdService;

    @Override protected int getContentView() {
        return R.layout.activity_improve_compy_info;
    }

    @Override protected void initView() {
        ivHead = (CircleImageView) findViewById(R.id.iv_head);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        tvCompyName = (TextView) findViewById(R.id.tv_compy_name);
        tvAccountType = (TextView) findViewById(R.id.tv_account_type);
        tvContacts = (TextView) findViewById(R.id.tv_contacts);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvRegisteredTime = (TextView) findViewById(R.id.tv_registered_time);
        tvCompySize = (TextView) findViewById(R.id.tv_compy_size);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvCompyType = (TextView) findViewById(R.id.tv_compy_type);
        tvRegisteredCapital = (TextView) findViewById(R.id.tv_registered_capital);
        tvCertificateType = (TextView) findViewById(R.id.tv_certificate_type);
        tvCertificateNum = (TextView) findViewById(R.id.tv_certificate_num);
        tvBusinessAddress = (TextView) findViewById(R.id.tv_business_address);
        tvRegisteredAddress = (TextView) findViewById(R.id.tv_registered_address);
        etProdService = (EditTextWithDel) findViewById(R.id.et_prod_service);
        etIntroduction = (EditTextWithDel) findViewById(R.id.et_introduction);

        tvSave = (TextView) findViewById(R.id.tv_save);

    }

    @Override protected void initTitle() {
        tvTitle.setText("完善资料");

    }

    @Override protected void initData() {
        // initListener uses tvSave, which initView assigns, so this must run after initView or the
        // listener call throws a NullPointerException.
        initListener();
        // 企业信息查询
        httpGetUserInfo();
    }

    private void initListener() {
        tvSave.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {// 保存
            // 完善资料
            httpEditUserInfo();
        }

    }

    /** 完善资料 */
    private void httpEditUserInfo() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        EditUserInfoReq req = new EditUserInfoReq();
        // The stored user id fills both id and customerUserId, so the record edited is always the
        // signed-in account's own.
        req.setId(SPUtils.get("park_user_id"));
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setUserType(SPUtils.get("user_type"));
        // Because onHttpGetUserInfoSuccess pre-fills these boxes, saving without typing sends back
        // the values just loaded rather than blanks.
        req.setIntroduce(etIntroduction.getText().toString());
        req.setProductService(etProdService.getText().toString());
        req.setUserTypeLevel(SPUtils.get("user_type_level"));
        Call<Result<EditUserInfoResp>> call = requestService.editUserInfo(req);
        call.enqueue(new MyCallback<Result<EditUserInfoResp>>(mContext) {

            @Override protected void onSuccess(Result<EditUserInfoResp> resp) {
                ToastUtils.show(mContext, "保存成功");
                // The screen closes only on success; on failure it stays open with the server
                // message, so the user's edits are kept.
                finish();
            }

            // Used for both server-reported and transport failures, with msg shown as is;
            // errorCode is not used.
            @Override protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /** 个人信息查询 */
    private void httpGetUserInfo() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        UserInfoReq req = new UserInfoReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setUserType(SPUtils.get("user_type"));
        req.setUserTypeLevel(SPUtils.get("user_type_level"));
        Call<Result<UserInfoResp>> call = requestService.getUserInfoByAccountId(req);
        call.enqueue(new MyCallback<Result<UserInfoResp>>(mContext) {

            @Override protected void onSuccess(Result<UserInfoResp> resp) {
                // The payload goes straight to the fill method, which dereferences it, so this
                // path expects a non-null data object.
                onHttpGetUserInfoSuccess(resp.getData());
            }

            @Override protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /** 查询企业资料成功 */
    private void onHttpGetUserInfoSuccess(UserInfoResp data) {
        ImageUtils.displayImage(data.getLogo(), ivHead);
        // Both the user name and the company name labels show getName.
        tvUsername.setText(data.getName());
        tvCompyName.setText(data.getName());
        // The account type comes from the stored user_type, not the response: "1" gives 个人 and "2"
        // gives 企业; any other value leaves the label with its layout text.
        if ("1".equals(SPUtils.get("user_type"))) {
            tvAccountType.setText("个人");
        } else if ("2".equals(SPUtils.get("user_type"))) {
            tvAccountType.setText("企业");
        }
        tvContacts.setText(data.getLinkMan());
        tvTel.setText(data.getMobile());
        tvRegisteredTime.setText(data.getCorporateRegTime());
        tvCompySize.setText(data.getSize());
        tvIndustry.setText(data.getIndustryName());
        tvCompyType.setText(data.getNatureName());
        tvRegisteredCapital.setText(data.getRegCapital());
        // Certificate type and number are cleared rather than filled; setText(null) makes a
        // TextView show empty text.
        tvCertificateType.setText(null);
        tvCertificateNum.setText(null);
        tvBusinessAddress.setText(data.getRunAddr());
        tvRegisteredAddress.setText(data.getCorporateRegAddr());
        // These fill the editable boxes whose contents httpEditUserInfo later reads.
        etIntroduction.setText(data.getIntroduce());
        etProdService.setText(data.getProductService());
    }
}
