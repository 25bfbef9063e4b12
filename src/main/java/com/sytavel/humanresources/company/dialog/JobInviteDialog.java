/*
 * Full-width dialog through which a company invites the owner of one resume to a job. On creation
 * it builds the job picker and requests pre-invitation data, which fills in the company name,
 * contact, phone and the picker's job list. Submitting checks that a job was picked and that
 * contact and phone are filled in. It then sends the invite with the resume id given through
 * setResumeId. On success it shows a toast, posts a refresh event and closes; on failure the
 * dialog stays open and shows the server message.
 */
package com.sytavel.humanresources.company.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.HrJobInviteReq;
import com.sytavel.http.bean.request.PreInvitationReq;
import com.sytavel.http.bean.response.HrJobInviteResp;
import com.sytavel.http.bean.response.PreInvitationResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.dialog.CompanyJobSelectDialog;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 企业-面试邀约-邀请此人Dialog
 */

public class JobInviteDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    /**
     * Read only when submit is tapped, so setResumeId must be called before the user submits; if
     * it was never set, the request carries null.
     */
    private String mResumeId;   // 简历ID

    private TextView tvCompanyName; // 公司名称
    private TextView tvJob; // 选择的职位
    private EditText etLinkman; // 联系人
    private EditText etTel; // 联系人电话
    private TextView tvSubmit;  // 提交

    /**
     * Set only by the job picker's listener; it stays empty until a job is chosen, which
     * validateForm checks first.
     */
    private String mSelectedJobId;  // 选择的职位Id

    private CompanyJobSelectDialog mCompanyJobSelectDialog; // 企业职位选择列表Dialog

    public JobInviteDialog(Context context) {
        super(context, R.style.base_dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title, zero decor padding and MATCH_PARENT width make the dialog span the screen
        // width. requestWindowFeature has to run before setContentView, because Android rejects it
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_job_invite);

        // initView must run first, because initData uses the views it finds and the picker
        // listener writes into tvJob.
        initView();
        initData();
    }

    private void initView() {
        tvCompanyName = (TextView)findViewById(R.id.tv_company_name);
        tvJob = (TextView)findViewById(R.id.tv_job);
        etLinkman = (EditText)findViewById(R.id.et_linkman);
        etTel = (EditText)findViewById(R.id.et_tel);
        tvSubmit = (TextView)findViewById(R.id.tv_submit);
    }

    private void initData() {
        etTel.requestFocus();

        initListener();
        // The picker is created before the pre-invitation request is sent, because the success
        // handler passes the job list to it.
        initJobSelectDialog();

        // 获取预邀约信息
        httpGetPreInvitationInfo();
    }

    private void initListener() {
        tvJob.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * 初始化可供邀请的职位列表
     */
    private void initJobSelectDialog() {
        mCompanyJobSelectDialog = new CompanyJobSelectDialog(mContext);
        mCompanyJobSelectDialog.setOnSelectListener(new CompanyJobSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(String key, String value) {
                // key is the job name shown in tvJob; value is the job id sent with the invite.
                mSelectedJobId = value;
                tvJob.setText(key);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_job:
                // 选择职位
                mCompanyJobSelectDialog.show();
                break;
            case R.id.tv_submit:
                if (validateForm()) {
                    httpInviteThisMan(mResumeId);
                }
                break;
        }
    }

    /**
     * 表单校验
     * @return
     */
    private boolean validateForm() {
        // Checks run in the order job, contact, phone; the first missing one shows a toast and
        // stops the submit. Contact and phone are trimmed, so whitespace alone counts as empty.
        if (TextUtils.isEmpty(mSelectedJobId)) {
            ToastUtils.show(mContext, "请选择职位");
            return false;
        }
        if (TextUtils.isEmpty(etLinkman.getText().toString().trim())) {
            ToastUtils.show(mContext, "请填写联系人");
            return false;
        }
        if (TextUtils.isEmpty(etTel.getText().toString().trim())) {
            ToastUtils.show(mContext, "请填写联系电话");
            return false;
        }
        return true;
    }

    /**
     * 邀请此人
     * @param resumeId
     */
    private void httpInviteThisMan(String resumeId) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HrJobInviteReq req = new HrJobInviteReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setContactMan(etLinkman.getText().toString().trim());
        req.setJobId(mSelectedJobId);
        req.setMobile(etTel.getText().toString().trim());
        req.setResumeId(resumeId);
        service.inviteThisMan(req).enqueue(new MyCallback<Result<HrJobInviteResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<HrJobInviteResp> result) {
                ToastUtils.show(getContext(), "邀请成功");
                EventBus.getDefault().post("event_refresh_hr_people_list");
                // Only success closes the dialog; onFail leaves the form filled in for another
                // attempt.
                dismiss();
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(getContext(), message);
            }
        });
    }

    /**
     * 获取预邀请信息
     */
    private void httpGetPreInvitationInfo() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PreInvitationReq req = new PreInvitationReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        service.getPreInvitationInfo(req).enqueue(new MyCallback<Result<PreInvitationResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<PreInvitationResp> result) {
                // A response without data leaves the fields as they were and shows no message.
                if (result == null || result.getData() == null) {
                    return;
                }
                // The fields are overwritten with the server's values whenever the response
                // arrives, even if the user has already typed into them.
                onHttpGetPreInvitationInfoSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(getContext(), message);
            }
        });
    }

    /**
     * 获取预邀请信息成功回调
     * @param data
     */
    private void onHttpGetPreInvitationInfoSuccess(PreInvitationResp data) {
        // 公司名称
        tvCompanyName.setText(data.getCompanyName());
        // 联系人
        etLinkman.setText(data.getLinkMan());
        // 联系人电话
        etTel.setText(data.getMobile());
        // 可供邀请的职位列表
        mCompanyJobSelectDialog.setKeyValueList(data.getJobs());
    }

    /**
     * 设置简历ID
     * @param mResumeId
     */
    public void setResumeId(String mResumeId) {
        this.mResumeId = mResumeId;
    }
}
