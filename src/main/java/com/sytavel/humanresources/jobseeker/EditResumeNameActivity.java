/*
 * Edits only the resume name. Like the other resume editors, it resends the full SaveResumeReq
 * from the intent with its education and experience lists put back. Save validates the name,
 * writes it trimmed with the login ID, then posts a refresh event and closes on success.
 */
package com.sytavel.humanresources.jobseeker;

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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;

public class EditResumeNameActivity extends BaseActivity implements View.OnClickListener {


    private EditText etName;
    //请求entity
    private SaveResumeReq saveResumeReq;
    @Override
    protected void initView() {
        etName = (EditText) findViewById(R.id.et_name);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("编辑简历名称");

        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_resume_name;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        // The education and experience lists arrive as separate extras and are reattached, so the
        // save does not drop them.
        saveResumeReq  = getIntent().getParcelableExtra("saveResumeReq");
       ArrayList eduList =  getIntent().getParcelableArrayListExtra("eduList");
        ArrayList expList =  getIntent().getParcelableArrayListExtra("expList");

        saveResumeReq.setEducations(eduList);
        saveResumeReq.setExperiences(expList);

        String name = saveResumeReq.getResumeName();

        etName.setText(name);

        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_right:
                if (validateForm()){
                    // The request is sent only when the name check passes; otherwise a toast is
                    // shown and nothing is sent.
                    httpSaveResume(saveResumeReq);
                }
                break;
        }
    }

    private boolean validateForm() {
        // Counts the trimmed length, so whitespace alone does not pass here.
        if (etName.getText().toString().trim().length()==0){
            ToastUtils.show(mContext,"请填写简历名称");
            return false;
        }
        return true;
    }

    private void httpSaveResume(SaveResumeReq req) {
        Call<Result<Void>> call = RetrofitFactory.getInstance().create(RequestService.class)
                .saveResume(req);

        // The trimmed name is what gets saved, so surrounding spaces typed by the user are not
        // stored.
        req.setResumeName(etName.getText().toString().trim());

        req.setLoginId((String)SPUtils.get("customer_user_id"));

        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> entity) {
                ToastUtils.show(mContext,"修改成功");

                // Listeners of this EventBus string reload the resume details; the screen then
                // finishes, and on failure stays open with the server message.
                EventBus.getDefault().post("event_refresh_resume_details");

                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext,message);
            }
        });
    }

}
