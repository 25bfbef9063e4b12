/*
 * First step of building a resume: it gathers resume name, person's name, sex, birthday, work
 * experience, phone and email into one SaveResumeReq. Experience comes from a dialog, birthday
 * from a date picker, and phone and email from separate input activities that also return a
 * visibility flag. On Next the form is validated, the remaining fields are copied into the
 * request, and it is handed to CreateResumeStep2Activity as the "saveResumeReq" extra. The
 * activity stays open behind later steps until a close event finishes it.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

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
import com.sytavel.pageservice.humanresources.dialog.ExpSelectDialog;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateResumeStep1Activity extends BaseActivity implements View.OnClickListener {

    private ImageView ivPhoto;
    private EditText etResumeName;
    private EditText etUserName;
    private TextView tvBirthday;
    private TextView tvExp;
    private RadioButton radioMale;
    private RadioButton radioFemale;
    private TextView tvTel;
    private TextView tvEmail;

    private ExpSelectDialog mExpSelectDialog;
    private TextView tvTelTag;
    private TextView tvEmailTag;

    /**
     * Request codes used to tell which input activity a result belongs to.
     */
    final int CODE_TEL = 1;
    final int CODE_EMAIL = 2;
    /**
     * One request object for the whole step; experience, phone, email and their visibility flags
     * are written as soon as they are picked, the rest only on Next.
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
        String format = String.format(getString(R.string.html_create_resume_title), "1");
        tvTitle.setText(Html.fromHtml(format));
        tvRight.setText("下一步");
        
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

        ImageUtils.displayImage(SPUtils.get("user_icon"), ivPhoto, ImageUtils.getUserIconOptions());
        initListener();
        initExpSelectDialog();


    }

    private void initListener() {
        ivPhoto.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvExp.setOnClickListener(this);
        tvTel.setOnClickListener(this);
        tvEmail.setOnClickListener(this);

    }

    private void initExpSelectDialog() {
        mExpSelectDialog = new ExpSelectDialog(mContext);
        mExpSelectDialog.setExpSelectListener(new ExpSelectDialog.ExpSelectListener() {
            @Override
            public void onSelect(String text, String val) {
                tvExp.setText(text);
                saveResumeReq.setExperience(val);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_create_resume_step1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Validation stops at the first problem, so one toast is shown per tap.
                if (!validateForm()) {
                    return;
                }

                saveResumeReq.setResumeName(etResumeName.getText().toString().trim());
                saveResumeReq.setName(etUserName.getText().toString().trim());

                // Validation has already made sure one button is checked, so the else branch means
                // female.
                if (radioMale.isChecked()) {
                    saveResumeReq.setSex("0");
                } else {
                    saveResumeReq.setSex("1");
                }

                saveResumeReq.setBirthDate(tvBirthday.getText().toString());
                saveResumeReq.setMobile(tvTel.getText().toString().trim());
                saveResumeReq.setEmail(tvEmail.getText().toString().trim());

                Intent intent = new Intent(this, CreateResumeStep2Activity.class);
                // putExtra only accepts this object if SaveResumeReq is Serializable or
                // Parcelable, and step 2 gets its own copy of the data.
                intent.putExtra("saveResumeReq", saveResumeReq);
                startActivity(intent);

                break;

            case R.id.tv_exp:

                mExpSelectDialog.show();

                break;
            case R.id.tv_email:

                intent = new Intent(mContext, EmailInputActivity.class);
                // The current value and visibility flag are passed so the input screen can open
                // pre-filled; both are unset the first time.
                intent.putExtra("open", saveResumeReq.getEmailOpen());
                intent.putExtra("number", saveResumeReq.getEmail());

                startActivityForResult(intent, CODE_EMAIL);
                break;
            case R.id.tv_tel:

                intent = new Intent(mContext, MobileInputActivity.class);
                intent.putExtra("open", saveResumeReq.getMobileOpen());
                intent.putExtra("number", saveResumeReq.getMobile());

                startActivityForResult(intent, CODE_TEL);
                break;

            case R.id.tv_birthday:

                DatePickerUtils.showYMD(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The birthday is kept only as displayed text and read back from the view
                        // on Next.
                        tvBirthday.setText(DateUtils.toDayEn(date));
                    }
                });

                break;


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 is handled; any other code returns before data is touched.
        if (resultCode != 2) {
            return;
        }

        final String kY = "（可见）";
        final String kN = "（不可见）";

        switch (requestCode) {
            case CODE_TEL:

                String inputContent = data.getStringExtra("inputContent");
                // The flag defaults to true when absent; true maps to "0" in the request and to
                // the first tag label, false to "1" and the second label.
                boolean sv = data.getBooleanExtra("sv", true);
                
                saveResumeReq.setMobileOpen(sv ? "0" : "1");
                saveResumeReq.setMobile(inputContent);
                
                tvTel.setText(inputContent);
                tvTelTag.setText(sv ? kY : kN);

                break;

            case CODE_EMAIL:

                inputContent = data.getStringExtra("inputContent");
                sv = data.getBooleanExtra("sv", true);

                saveResumeReq.setEmailOpen(sv ? "0" : "1");
                saveResumeReq.setEmail(inputContent);

                tvEmail.setText(inputContent);
                tvEmailTag.setText(sv ? kY : kN);

                break;
        }
    }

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

        // Only the length is checked: a 10-character value is rejected and any value of 11 or more
        // characters passes.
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Lets a later step close this screen so the whole flow ends together.
        if ("event_close_create_resume_all_step".equals(event)) {
            finish();
        }

    }
}
