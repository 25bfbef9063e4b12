package com.sytavel.mysteward.activity;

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

    private int mType = -1;

    @Override
    protected int getContentView() {
        return R.layout.acitivty_my_complain_suggest;
    }

    @Override
    protected void initView() {
        etContent = (EditText) findViewById(R.id.et_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initTitle() {
        mType = getIntent().getIntExtra("type", -1);
        if (mType == 1) {
            tvTitle.setText("意见建议");
        } else {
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
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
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
            default:
                break;
        }
    }


    private void httpSendComplain() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        SaveComplainReq req = new SaveComplainReq();

        req.setCompanyLoginId(SPUtils.get("customer_user_id"));
        req.setContent(etContent.getText().toString().trim());
        req.setType(String.valueOf(mType));
        req.setParkId(SPUtils.get("park_id"));

        requestService.sendComplain(req).enqueue(new MyCallback<Result<List>>(mContext) {
            @Override
            protected void onSuccess(Result<List> result) {
                ToastUtils.show(mContext, "提交成功");
                finish();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
