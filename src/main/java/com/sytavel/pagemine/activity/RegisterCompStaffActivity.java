/*
 * Lets a user choose between registering a company and certifying as an employee. The employee row
 * opens EmployeeCertifyActivity directly. The company row first asks the server, with the stored
 * "park_user_id", whether this user may create one, and opens EditCompAuthActivity only when the
 * reply allows it. Layout and title come from the hook methods that BaseActivity calls.
 */
package com.sytavel.pagemine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

public class RegisterCompStaffActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llComp;
    private LinearLayout llStaff;

    @Override
    protected int getContentView() {
        return R.layout.activity_com_staff;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("加入企业或者组织");
    }

    /**
     * Nothing to load; the screen waits for a row tap.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        llComp = (LinearLayout) findViewById(R.id.ll_rg_comp);
        llStaff = (LinearLayout) findViewById(R.id.ll_rg_staff);
        // Both rows share this activity as their listener and are told apart by view id in
        // onClick.
        llComp.setOnClickListener(this);
        llStaff.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_rg_comp:
                httppersonCompanyCheck();
                break;
            case R.id.ll_rg_staff:
                Intent intent = new Intent(mContext, EmployeeCertifyActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 个人创建校验
     */
    private void httppersonCompanyCheck() {
        // The check is asynchronous, so nothing opens until the callback runs. On failure the
        // server's message is shown as a toast.
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .personCompanyCheck(SPUtils.get("park_user_id"))
                .enqueue(new MyCallback<Result>(this) {
                    @Override
                    protected void onSuccess(Result resp) {
                        // A null response or null data does nothing. Otherwise the data's text
                        // form is searched for "alse", so "false" and "False" both block with a
                        // toast, while any other text, such as "true", opens the company form.
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        // 返回 false 表示不能再次认证
                        if (resp.getData().toString().contains("alse")) {
                            ToastUtil.showToast(mContext, "当前用户已认证企业（或者认证正在审核中)，不能再次认证");
                        } else {
                            Intent intent = new Intent(mContext, EditCompAuthActivity.class);
                            startActivity(intent);
                        }
                    }
                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtil.showToast(mContext, msg);
                    }
                });
    }


}
