/*
 * Lets the user write a complaint or a suggestion and submit it to the server. The "type" intent
 * extra is read once and decides both the title and the type value sent with the request. On
 * confirm, the trimmed text must be non-empty before the request is built from it and from the
 * user and park ids held in SPUtils. A successful submit shows a toast and closes the screen; a
 * failure shows the server message and leaves the text in place.
 */
package com.sytavel.pageservice.mysteward.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SaveComplainReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.List;

public class MyComplainSuggestActivity extends BaseActivity implements View.OnClickListener {

    private EditText etContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    /**
     * Stays -1 when the intent has no "type" extra, in which case the title falls to the complaint
     * branch and "-1" is sent as the type.
     */
    private int mType = -1;

    @Override
    protected void initView() {
        etContent = findViewById(R.id.et_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initTitle() {
        // Only 1 selects the suggestion title; MyStewardActivity sends 2 for complaints, and any
        // other value, including a missing extra, also shows the complaint title.
        mType = getIntent().getIntExtra("type", -1);
        if (mType == 1) { // 我要建议
            tvTitle.setText("意见建议");
        } else { // 我要投诉
            tvTitle.setText("我要投诉");
        }
    }

    @Override
    protected void initData() {
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    private boolean validateForm() {
        // The text is trimmed before the check, so whitespace-only input such as "   " becomes ""
        // and is rejected with a toast.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, "内容不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                if (validateForm()) {
                    httpSendComplain();
                }
                break;
        }
    }

    private void httpSendComplain() {
        SaveComplainReq req = new SaveComplainReq();
        req.setCompanyLoginId(SPUtils.get("park_user_id"));

        // Trimmed the same way as in validateForm, so the text sent is exactly the text that
        // passed the check.
        req.setContent(etContent.getText().toString().trim());
        // The int type is sent as its decimal string, e.g. 1 becomes "1".
        req.setType(String.valueOf(mType));
        req.setParkId(SPUtils.get("park_id"));
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .sendComplain(req)
                .enqueue(new MyCallback<Result<List>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List> dataResult) {
                        ToastUtils.show(MyComplainSuggestActivity.this.mContext, "提交成功");
                        // Closes only on success; onFail keeps the screen open so the user can
                        // retry without retyping.
                        finish();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(MyComplainSuggestActivity.this.mContext, msg);
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.acitivty_my_complain_suggest;
    }
}
