/*
 * Form screen for adding or editing one memo for a house. The extras key_id, key_page, key_type
 * and key_model give the house id, the record id, the owner name and the prior content. save()
 * checks the trimmed content and posts a parameter map through RequestService.saveRecord. The map
 * includes "id" only when a record id was passed. On success the screen returns RESULT_OK and
 * finishes; on failure it shows a toast and stays open.
 */
package com.sytavel.ums.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.bean.ActivityResp;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加或编辑业主备忘录：key_id 为房屋 id，key_page 有值时为编辑该条备忘录（key_model 为原内容）
 */
public class AddRecordActivity extends BaseWrapActivity {

    private EditText etContent;
    private TextView tvOwner;
    private String mHouseId;
    private String mRecordId;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_record;
    }

    @Override
    protected void initTitle() {
        // mRecordId is set in initView, so the title reads "edit" only if BaseActivity runs
        // initView before initTitle.
        tvTitle.setText(TextUtils.isEmpty(mRecordId) ? "添加备忘录" : "编辑备忘录");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        etContent = findViewById(R.id.et_content);
        tvOwner = findViewById(R.id.tv_owner_name);
        mHouseId = getIntent().getStringExtra("key_id");
        mRecordId = getIntent().getStringExtra("key_page");
    }

    @Override
    protected void initData() {
        String owner = getIntent().getStringExtra("key_type");
        // A missing owner name shows just the label, not the text "null".
        tvOwner.setText("业主姓名：" + (owner == null ? "" : owner));
        String content = getIntent().getStringExtra("key_model");
        if (!TextUtils.isEmpty(content)) {
            // An empty or missing prior content leaves the field blank for a new memo.
            etContent.setText(content);
        }
    }

    @Override
    protected void initListener() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // The text is trimmed first, so input that is only whitespace counts as empty and is not
        // sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showLong(mContext, "请输入备忘内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.get("token"));
        // A missing house id is sent as an empty string, not left out.
        params.put("houseId", mHouseId == null ? "" : mHouseId);
        // An empty key_page sends no id, which gives the same request as adding a new memo.
        if (!TextUtils.isEmpty(mRecordId)) {
            params.put("id", mRecordId);
        }
        params.put("content", content);
        params.put("ems", "true");
        RetrofitFactory.getInstance(this).create(RequestService.class).saveRecord(params)
                .enqueue(new MyCallback<Result<ActivityResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<ActivityResp> response) {
                        ToastUtils.showLong(mContext, "保存成功");
                        // RESULT_OK is set only on success, so a caller can tell a saved memo from
                        // a back press.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.showLong(mContext, "保存失败," + msg);
                    }
                });
    }
}
