/*
 * Shows the signed-in account's profile and lets the user edit and save two free-text fields, the
 * introduction and the product/service description. initData attaches the save click and then
 * requests the profile. Both requests build their body from the customer_user_id and user_type
 * values stored in SPUtils. The fetch callback copies the response into the views, including the
 * two edit boxes, so the user starts from the saved text. Tapping save sends only those two fields
 * with the same id and type. It closes the screen on success, while any failure only shows its
 * message as a toast.
 */
package com.sytavel.crowdsourcing;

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
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.CircleImageView;
import com.sytavel.view.EditTextWithDel;

/**
 * 完善企业信息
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
    private EditTextWithDel etProdService; // 产品与服务
    private EditTextWithDel etIntroduction; // 介绍
    private TextView tvSave;

    @Override
    protected void initView() {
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

    @Override
    protected void initTitle() {
        tvTitle.setText("完善资料");
    }

    @Override
    protected void initData() {
        // The listener is attached before the fetch starts, so save can be tapped before the
        // profile arrives, and whatever the boxes hold at that moment is sent.
        initListener();
        httpGetUserInfo();
    }

    private void initListener() {
        tvSave.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_improve_compy_info;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            httpEditUserInfo();
        }
    }

    /**
     * 修改用户信息
     */
    private void httpEditUserInfo() {
        // A new service proxy is created for each call from RetrofitFactory.getInstance(); the
        // activity keeps no reference to it.
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        EditUserInfoReq req = new EditUserInfoReq();

        // Id and type come from SPUtils rather than from the screen, so the request names the
        // stored account. None of the read-only profile fields shown on the page are sent.
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setUserType(SPUtils.get("user_type"));
        // The current text of each box is sent as typed, with no trimming or length check, so an
        // emptied box goes out as an empty string.
        req.setIntroduce(etIntroduction.getText().toString());
        req.setProductService(etProdService.getText().toString());
        service.editUserInfo(req).enqueue(new MyCallback<Result<EditUserInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<EditUserInfoResp> result) {
                ToastUtils.show(mContext, "保存成功");
                // The screen closes only on success, so after a failure the user keeps the edited
                // text and can tap save again.
                finish();
            }

            @Override
            protected void onFail(String msg, int type) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void httpGetUserInfo() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        UserInfoReq req = new UserInfoReq();

        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setUserType(SPUtils.get("user_type"));
        service.getUserInfoByAccountId(req).enqueue(new MyCallback<Result<UserInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<UserInfoResp> result) {
                // The data is passed on without a null check, so filling the views relies on the
                // server including data with a successful result.
                onHttpGetUserInfoSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int type) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetUserInfoSuccess(UserInfoResp infoResp) {
        ImageUtils.displayImage(infoResp.getLogo(), ivHead);
        tvUsername.setText(infoResp.getName());
        // The user-name and company-name views both show the same name field from the response.
        tvCompyName.setText(infoResp.getName());
        // The account type label follows the stored user_type, not the response: "1" gives 个人, "2"
        // gives 企业, and any other value leaves the view's existing text in place.
        if ("1".equals(SPUtils.get("user_type"))) {
            tvAccountType.setText("个人");
        } else if ("2".equals(SPUtils.get("user_type"))) {
            tvAccountType.setText("企业");
        }
        tvContacts.setText(infoResp.getLinkMan());
        tvTel.setText(infoResp.getMobile());
        tvRegisteredTime.setText(infoResp.getCorporateRegTime());
        tvCompySize.setText(infoResp.getSize());
        tvIndustry.setText(infoResp.getIndustryName());
        tvCompyType.setText(infoResp.getNatureName());
        tvRegisteredCapital.setText(infoResp.getRegCapital());
        // Certificate type and number are cleared rather than filled from the response.
        tvCertificateType.setText(null);
        tvCertificateNum.setText(null);
        tvBusinessAddress.setText(infoResp.getRunAddr());
        tvRegisteredAddress.setText(infoResp.getCorporateRegAddr());
        // The editable boxes are pre-filled with the saved text, and that is what a later save
        // sends back if the user changes nothing.
        etIntroduction.setText(infoResp.getIntroduce());
        etProdService.setText(infoResp.getProductService());
    }
}
