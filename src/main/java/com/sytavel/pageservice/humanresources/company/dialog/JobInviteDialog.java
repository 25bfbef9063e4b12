/*
 * Lets a recruiter invite a job seeker to one of the company's jobs through a full-width dialog.
 * When the dialog is first created it loads the company name, default contact, phone and job
 * choices from the server and prefills the form. A nested selection dialog supplies the chosen job
 * id; on submit the form is validated, the invitation is sent with the resume id set by the
 * caller, and on success a refresh event is posted and the dialog closes.
 */
package com.sytavel.pageservice.humanresources.company.dialog;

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
import com.sytavel.pageservice.humanresources.dialog.CompanyJobSelectDialog;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The dialog is its own click listener, dispatching on the clicked view's id.
 */
public class JobInviteDialog extends Dialog implements View.OnClickListener {
    private TextView tvCompanyName;
    private TextView tvJob;
    private EditText etLinkman;
    private EditText etTel;
    private TextView tvSubmit;

    /**
     * Set only through setResumeId; if it is never called, the invitation is sent with a null
     * resume id.
     */
    private String mResumeId;
    /**
     * Filled only by the job selection dialog's callback; until then validation stops submission.
     */
    private String mSelectedJobId;

    private CompanyJobSelectDialog mCompanyJobSelectDialog;

    private Context mContext;

    public JobInviteDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    /**
     * Android creates the dialog on its first show, so the setup and the pre-invitation request
     * below run once per instance, not on every show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Zero decor padding plus MATCH_PARENT width lets the dialog span the full screen width,
        // with height following its content.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_job_invite);
        initView();
        initData();
    }

    private void initView() {
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvJob = findViewById(R.id.tv_job);
        etLinkman = findViewById(R.id.et_linkman);
        etTel = findViewById(R.id.et_tel);
        tvSubmit = findViewById(R.id.tv_submit);
    }

    /**
     * Runs after initView because every step here touches the views it looks up.
     */
    private void initData() {
        etTel.requestFocus();
        initListener();
        // The selection dialog is built before the request is sent, so the success handler can
        // hand it the job list.
        initJobSelectDialog();
        httpGetPreInvitationInfo();
    }

    private void initListener() {
        tvJob.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    private void initJobSelectDialog() {
        mCompanyJobSelectDialog = new CompanyJobSelectDialog(mContext);
        mCompanyJobSelectDialog.setOnSelectListener(new CompanyJobSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(String text, String val) {
                // The displayed text and the submitted id come together from the same selection,
                // keeping label and value in step.
                mSelectedJobId = val;
                tvJob.setText(text);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_job:
                mCompanyJobSelectDialog.show();
                break;
            case R.id.tv_submit:
                // Nothing is sent while validation fails; the toast from validateForm is the only
                // feedback.
                if (validateForm()) {
                    httpInviteThisMan(mResumeId);
                }
                break;
        }
    }

    /**
     * Checks in order job, contact, phone and stops at the first gap; trimming means a field of
     * only spaces, such as "  ", counts as empty.
     */
    private boolean validateForm() {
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
     * Sends the trimmed contact and phone as typed, so edits to the prefilled values are what the
     * server receives.
     */
    private void httpInviteThisMan(String resumeId) {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        HrJobInviteReq req = new HrJobInviteReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setContactMan(etLinkman.getText().toString().trim());
        req.setJobId(mSelectedJobId);
        req.setMobile(etTel.getText().toString().trim());
        req.setResumeId(resumeId);

        service.inviteThisMan(req).enqueue(new MyCallback<Result<HrJobInviteResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<HrJobInviteResp> resp) {
                ToastUtils.show(JobInviteDialog.this.getContext(), "邀请成功");
                // The event lets the people list reload; dismissing only on success keeps the form
                // open for retry after a failure.
                EventBus.getDefault().post("event_refresh_hr_people_list");
                JobInviteDialog.this.dismiss();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(JobInviteDialog.this.getContext(), msg);
            }
        });
    }

    private void httpGetPreInvitationInfo() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        PreInvitationReq req = new PreInvitationReq();
        req.setLoginId(SPUtils.get("park_user_id"));

        service.getPreInvitationInfo(req).enqueue(new MyCallback<Result<PreInvitationResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<PreInvitationResp> resp) {
                // A missing response body or data leaves the form blank without any message.
                if (resp != null && resp.getData() != null) {
                    onHttpGetPreInvitationInfoSuccess(resp.getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(JobInviteDialog.this.getContext(), msg);
            }
        });
    }

    /**
     * These values overwrite whatever is in the fields, so text typed before the response arrives
     * is replaced.
     */
    private void onHttpGetPreInvitationInfoSuccess(PreInvitationResp resp) {
        tvCompanyName.setText(resp.getCompanyName());
        etLinkman.setText(resp.getLinkMan());
        etTel.setText(resp.getMobile());
        // The job choices exist only after this call; opening the selector earlier shows whatever
        // list it had before.
        mCompanyJobSelectDialog.setKeyValueList(resp.getJobs());
    }

    /**
     * Must be called before the user submits; it can be called before or after show.
     */
    public void setResumeId(String resumeId) {
        mResumeId = resumeId;
    }
}
