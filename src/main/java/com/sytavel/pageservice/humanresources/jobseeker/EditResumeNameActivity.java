/*
 * Lets the user rename a résumé. It receives the full save request as an extra, shows the current
 * name, and on save sends the whole request again with the trimmed new name and the stored login
 * id. On success it broadcasts a refresh event and closes.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.view.View;
import android.widget.EditText;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SaveResumeReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 编辑简历名称页面
 */
public class EditResumeNameActivity extends BaseActivity implements View.OnClickListener {
    private EditText etName;
    private SaveResumeReq saveResumeReq;

    @Override
    protected void initView() {
        etName = findViewById(R.id.et_name);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("编辑简历名称");
        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The request and both lists must be present as extras. The lists are attached again so
        // the full résumé is sent with the new name.
        saveResumeReq = (SaveResumeReq) getIntent().getParcelableExtra("saveResumeReq");
        ArrayList eduList = getIntent().getParcelableArrayListExtra("eduList");
        ArrayList expList = getIntent().getParcelableArrayListExtra("expList");
        saveResumeReq.setEducations(eduList);
        saveResumeReq.setExperiences(expList);
        etName.setText(saveResumeReq.getResumeName());
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                if (validateForm()) {
                    //重新提交表单
                    httpSaveResume(saveResumeReq);
                }
                break;
            default:
                break;
        }
    }

    private boolean validateForm() {
        // The name is trimmed first, so a name of only spaces is rejected with a toast.
        if (etName.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写简历名称");
            return false;
        }
        return true;
    }

    /**
     * 保存简历
     */
    private void httpSaveResume(SaveResumeReq requestParam) {
        Call<Result<Void>> call = RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .saveResume(requestParam);
        // Set after the call is created but before enqueue, so the trimmed name is still part of
        // the body that is sent.
        requestParam.setResumeName(etName.getText().toString().trim());
        requestParam.setLoginId(SPUtils.get("park_user_id"));
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext, "修改成功");
                // Other screens listening for this string reload the résumé before this page
                // closes.
                EventBus.getDefault().post("event_refresh_resume_details");
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_resume_name;
    }
}
