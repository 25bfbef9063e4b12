/*
 * First step of resume creation: it collects the resume name, the person's name, sex, birth date,
 * phone, email and work experience into a SaveResumeReq. Experience comes from a selection dialog
 * and the birth date from a date picker. Phone and email are entered in separate activities
 * started for a result, and each of those also reports whether its value may be shown. Tapping the
 * title bar's right button validates the form, copies the fields into the request and starts step
 * 2 with the request as an extra.
 */
package com.sytavel.humanresources.jobseeker;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.bean.request.SaveResumeReq;
import com.sytavel.humanresources.dialog.ExpSelectDialog;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.Date;

/**
 * 求职者创建简历第一步界面
 */
public class CreateResumeStep1Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that tell onActivityResult whether the phone screen or the email screen
     * returned.
     */
    final int CODE_TEL = 0x01;
    final int CODE_EMAIL = 0x02;
    private TextView tvExp;
    private RadioButton radioMale;
    private RadioButton radioFemale;
    private TextView tvBirthday;
    private ExpSelectDialog mExpSelectDialog;
    private TextView tvTelTag;
    private TextView tvEmailTag;
    private TextView tvTel;
    private TextView tvEmail;
    private ImageView ivPhoto;
    private EditText etResumeName;
    private EditText etUserName;
    /**
     * Filled in across the screen. Experience, phone, email and the two visibility flags are set
     * as they are picked, and the remaining fields are set only when moving on to step 2.
     */
    private SaveResumeReq saveResumeReq = new SaveResumeReq();

    @Override
    protected void initView() {
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        etResumeName = (EditText) findViewById(R.id.et_resume_name);
        etUserName = (EditText) findViewById(R.id.et_user_name);
        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        tvExp = (TextView) findViewById(R.id.tv_exp);
        radioMale = (RadioButton) findViewById(R.id.radio_male);
        radioFemale = (RadioButton) findViewById(R.id.radio_female);
        tvTelTag = (TextView) findViewById(R.id.tv_tel_tag);
        tvEmailTag = (TextView) findViewById(R.id.tv_email_tag);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvEmail = (TextView) findViewById(R.id.tv_email);
    }

    @Override
    protected void initTitle() {
        String html = String.format(getString(R.string.html_create_resume_title), "1");
        tvTitle.setText(Html.fromHtml(html));
        tvRight.setText("下一步");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The photo is loaded from the stored user_icon preference. No form field is prefilled.
        ImageUtils.displayImage(SPUtils.get("user_icon"), ivPhoto, ImageUtils.getUserIconOptions());
        initListener();
        initExpSelectDialog();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_create_resume_step1;
    }

    private void initListener() {
        ivPhoto.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvExp.setOnClickListener(this);
        tvTel.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
    }

    /**
     * 初始化工作经验选择框
     */
    private void initExpSelectDialog() {
        mExpSelectDialog = new ExpSelectDialog(mContext);
        mExpSelectDialog.setExpSelectListener(new ExpSelectDialog.ExpSelectListener() {
            @Override
            public void onSelect(String label, String value) {
                // The label is shown to the user, while the value goes into the request. tvExp's
                // text is also what validateForm checks for experience.
                tvExp.setText(label);
                saveResumeReq.setExperience(value);
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.tv_exp:
                mExpSelectDialog.show();
                break;

            case R.id.tv_tel:
                intent = new Intent(mContext, MobileInputActivity.class);
                // Passes the current value and visibility flag, so reopening the input screen can
                // show the earlier entry.
                intent.putExtra("open", saveResumeReq.getMobileOpen());
                intent.putExtra("number", saveResumeReq.getMobile());
                startActivityForResult(intent, CODE_TEL);
                break;

            case R.id.tv_email:
                intent = new Intent(mContext, EmailInputActivity.class);
                intent.putExtra("open", saveResumeReq.getEmailOpen());
                intent.putExtra("number", saveResumeReq.getEmail());
                startActivityForResult(intent, CODE_EMAIL);
                break;

            case R.id.tv_right:
                if (validateForm()) {
                    // Phone and email are read again from their TextViews, which hold the same
                    // strings that onActivityResult stored.
                    saveResumeReq.setResumeName(etResumeName.getText().toString().trim());
                    saveResumeReq.setName(etUserName.getText().toString().trim());
                    // Sex is encoded as 0 for male and 1 otherwise. validateForm has already made
                    // sure that one of the two buttons is checked.
                    if (radioMale.isChecked()) {
                        saveResumeReq.setSex("0");
                    } else {
                        saveResumeReq.setSex("1");
                    }
                    saveResumeReq.setBirthDate(tvBirthday.getText().toString());
                    saveResumeReq.setMobile(tvTel.getText().toString().trim());
                    saveResumeReq.setEmail(tvEmail.getText().toString().trim());

                    intent = new Intent(this, CreateResumeStep2Activity.class);
                    intent.putExtra("saveResumeReq", saveResumeReq);
                    startActivity(intent);
                }
                break;

            case R.id.tv_birthday:
                DatePickerUtils.showYMD(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvBirthday.setText(DateUtils.toDayEn(date));
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 counts as a confirmed entry. Any other code, including a cancelled
        // return, leaves the fields as they were.
        if (resultCode != 2){
            return;
        }
        String number;
        boolean shareVisable;
        switch (requestCode) {
            case CODE_TEL:
                number = data.getStringExtra("inputContent");
                // sv defaults to true when it is absent. Visible maps to 0 and hidden maps to 1;
                // for example, sv=false stores mobileOpen as 1 and shows the not-visible tag.
                shareVisable = data.getBooleanExtra("sv", true);
                saveResumeReq.setMobileOpen(shareVisable ? "0" : "1");
                saveResumeReq.setMobile(number);
                tvTel.setText(number);
                tvTelTag.setText(shareVisable ? "（可见）" : "（不可见）");
                break;

            case CODE_EMAIL:
                number = data.getStringExtra("inputContent");
                shareVisable = data.getBooleanExtra("sv", true);
                saveResumeReq.setEmailOpen(shareVisable ? "0" : "1");
                saveResumeReq.setEmail(number);
                tvEmail.setText(number);
                tvEmailTag.setText(shareVisable ? "（可见）" : "（不可见）");
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem with a toast that names
     * it, so each tap shows at most one message.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(etResumeName.getText().toString().trim())) {
            ToastUtils.show(mContext, "请填写简历名称");
            return false;
        }

        if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            ToastUtils.show(mContext, "请填写姓名");
            return false;
        }

        if (!radioFemale.isChecked() && !radioMale.isChecked()) {
            ToastUtils.show(mContext, "请选择性别");
            return false;
        }

        if (TextUtils.isEmpty(tvBirthday.getText().toString())) {
            ToastUtils.show(mContext, "请选择出生日期");
            return false;
        }

        // Only the length is checked: a 10-character entry fails and an 11-character one passes,
        // whatever its characters are.
        if (tvTel.getText().toString().length() < 11) {
            ToastUtils.show(mContext, "请填写正确的手机号");
            return false;
        }

        if (TextUtils.isEmpty(tvEmail.getText().toString())) {
            ToastUtils.show(mContext, "请填写邮箱");
            return false;
        }

        if (TextUtils.isEmpty(tvExp.getText().toString())) {
            ToastUtils.show(mContext, "请选择工作经验");
            return false;
        }
        return true;
    }

    @Override
    public void onEventMainThread(String event) {
        // This step finishes when the event arrives, so a later step can close it by posting the
        // event.
        if ("event_close_create_resume_all_step".equals(event)) {
            finish();
        }
    }

}
