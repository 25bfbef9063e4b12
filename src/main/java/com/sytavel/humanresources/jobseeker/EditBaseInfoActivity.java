/*
 * Lets the user edit the basic part of a résumé (name, sex, birth date, phone, email and
 * experience) and save the whole résumé back to the server. initData takes the full SaveResumeReq
 * from the intent, attaches the education and experience lists, and fills the form from it. Phone
 * and email are edited in separate input screens whose results come back through onActivityResult.
 * Experience comes from ExpSelectDialog and the birth date from a date picker. Saving validates
 * the form, copies the view values into the request and posts it, then broadcasts a refresh event
 * and closes the screen.
 */
package com.sytavel.humanresources.jobseeker;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.Edu;
import com.sytavel.http.bean.request.Exp;
import com.sytavel.http.bean.request.SaveResumeReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.dialog.ExpSelectDialog;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;

public class EditBaseInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText etUserName;

    private TextView tvBirthday;
    private TextView tvExp;
    private TextView tvTel;

    private TextView tvEmail;

    /**
     * Built once in initData. Its listener writes both the shown label and the experience id into
     * saveResumeReq, so the id is already in the request at save time and tvExp is never parsed
     * back.
     */
    private ExpSelectDialog mExpSelectDialog;
    private RadioButton radioMale;
    private RadioButton radioFemale;
    private TextView tvTelTag;
    private TextView tvEmailTag;
    /**
     * Request codes for the phone and email input screens; onActivityResult switches on them to
     * tell which field came back.
     */
    final int CODE_TEL = 1;
    final int CODE_EMAIL = 2;

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_base_info;
    }

    @Override
    protected void initView() {
        etUserName = (EditText) findViewById(R.id.et_user_name);
        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        tvExp = (TextView) findViewById(R.id.tv_exp);
        radioMale = (RadioButton) findViewById(R.id.radio_male);
        radioFemale = (RadioButton) findViewById(R.id.radio_female);

        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvEmail = (TextView) findViewById(R.id.tv_email);

        tvTelTag = (TextView) findViewById(R.id.tv_tel_tag);
        tvEmailTag = (TextView) findViewById(R.id.tv_email_tag);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("编辑基本信息");

        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the résumé being edited. initData replaces this empty instance with the one passed in
     * the intent, and every later step reads and writes that object.
     */
    private SaveResumeReq saveResumeReq = new SaveResumeReq();

    @Override
    protected void initData() {
        // The request must arrive as the "saveResumeReq" extra, because every line below
        // dereferences it.
        saveResumeReq = getIntent().getParcelableExtra("saveResumeReq");
        /***领回来方便二次上传****/
        ArrayList<Edu> edus = getIntent().getParcelableArrayListExtra("eduList");
        ArrayList<Exp> exps = getIntent().getParcelableArrayListExtra("expList");
        // The separately passed lists are put on the request so the save, which posts the whole
        // object, sends them along with the edited basic fields.
        saveResumeReq.setEducations(edus);
        saveResumeReq.setExperiences(exps);

        //用户名
        etUserName.setText(saveResumeReq.getName());
        //性别
        if ("0".equals(saveResumeReq.getSex())) {
            radioMale.setChecked(true);
        } else {
            radioFemale.setChecked(true);
        }

        //出生年月
        tvBirthday.setText(saveResumeReq.getBirthDate());
        //电话
        tvTel.setText(saveResumeReq.getMobile());
        // An open flag of "0" is shown as visible and anything else as hidden. onActivityResult
        // maps the returned boolean back onto this same "0"/"1" flag.
        if ("0".equals(saveResumeReq.getMobileOpen())) {
            tvTelTag.setText("（可见）");
        } else {
            tvTelTag.setText("（不可见）");
        }
        //邮箱
        tvEmail.setText(saveResumeReq.getEmail());
        if ("0".equals(saveResumeReq.getEmailOpen())) {
            tvEmailTag.setText("（可见）");
        } else {
            tvEmailTag.setText("（不可见）");
        }
        //经验
        tvExp.setText(Constants.expMap.get(saveResumeReq.getExperience()));

        initListener();
        // The dialog must exist before tvExp can be clicked, since onClick calls show() on it.
        initExpSelectDialog();
    }

    private void initListener() {
        tvRight.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        tvExp.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
        tvTel.setOnClickListener(this);
    }

    private void initExpSelectDialog() {
        mExpSelectDialog = new ExpSelectDialog(this.mContext);
        mExpSelectDialog.setExpSelectListener(new ExpSelectDialog.ExpSelectListener() {
            @Override
            public void onSelect(String expName, String expId) {
                tvExp.setText(expName);
                saveResumeReq.setExperience(expId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exp:
                mExpSelectDialog.show();
                break;
            case R.id.tv_tel://电话
                // The current flag and number go out as "open" and "number". The edited values
                // return through onActivityResult under CODE_TEL.
                Intent editIntent = new Intent(mContext, MobileInputActivity.class);
                editIntent.putExtra("open", saveResumeReq.getMobileOpen());
                editIntent.putExtra("number", saveResumeReq.getMobile());
                startActivityForResult(editIntent, CODE_TEL);
                break;
            case R.id.tv_email://邮箱
                // The email screen reuses the "number" key for the address.
                Intent emaIntent = new Intent(mContext, EmailInputActivity.class);
                emaIntent.putExtra("open", saveResumeReq.getEmailOpen());
                emaIntent.putExtra("number", saveResumeReq.getEmail());
                startActivityForResult(emaIntent, CODE_EMAIL);
                break;
            case R.id.tv_right://保存
                // Nothing is sent unless every field passes validateForm.
                if (validateForm()) {
                    httpSaveResume(saveResumeReq);
                }
                break;

            case R.id.tv_birthday://出生日期
                DatePickerUtils.showYMD(EditBaseInfoActivity.this.mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date only updates the label. httpSaveResume later reads the
                        // label text into birthDate.
                        tvBirthday.setText(DateUtils.toDayEn(date));
                    }
                });
                break;
        }
    }

    private void httpSaveResume(SaveResumeReq saveResumeReq) {
        // Creates the save call for this request object, then fills the request from the form and
        // the stored login id before enqueue sends it.
        Call<Result<Void>> call = RetrofitFactory.getInstance().create(RequestService.class).saveResume(saveResumeReq);
        //把View上的数据填充进去。
        saveResumeReq.setName(etUserName.getText().toString().trim());

        // httpSaveResume runs only after validateForm has required one checked radio button, so
        // one of these branches always sets the sex.
        if (radioMale.isChecked()) {
            saveResumeReq.setSex("0");
        } else if (radioFemale.isChecked()) {
            saveResumeReq.setSex("1");
        }
        saveResumeReq.setBirthDate(tvBirthday.getText().toString());
        // Phone and email are read from the labels, which onActivityResult keeps in step with the
        // values it stores on the request.
        saveResumeReq.setMobile(tvTel.getText().toString().trim());
        saveResumeReq.setEmail(tvEmail.getText().toString().trim());

        // The login id comes from shared preferences under "customer_user_id"; the cast assumes a
        // String is stored there.
        saveResumeReq.setLoginId((String) SPUtils.get("customer_user_id"));

        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(EditBaseInfoActivity.this.mContext, "修改成功");
                // Any EventBus subscriber for this string can reload the résumé details; the
                // screen then closes.
                EventBus.getDefault().post("event_refresh_resume_details");
                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                // On failure the message from MyCallback is shown and the screen stays open with
                // its edits.
                ToastUtils.show(EditBaseInfoActivity.this.mContext, message);
            }

        });
    }

    /**
     * 验证表单
     */
    private boolean validateForm() {
        //姓名
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            // Checks run in form order and stop at the first failing field, so only one message
            // appears at a time.
            ToastUtils.show(mContext, "请填写姓名");
            return false;
        }
        //性别
        if (!radioFemale.isChecked() && !radioMale.isChecked()) {
            ToastUtils.show(mContext, "请选择性别");
            return false;
        }
        //生日
        if (TextUtils.isEmpty(tvBirthday.getText().toString())) {
            ToastUtils.show(mContext, "请选择出生日期");
            return false;
        }

        //电话
        if (tvTel.getText().toString().length() < 11) {
            // Only the length is checked. A 10-character value fails, while any value of 11 or
            // more characters passes whatever it contains.
            ToastUtils.show(mContext, "请填写正确的手机号");
            return false;
        }

        //邮箱
        if (TextUtils.isEmpty(tvEmail.getText().toString())) {
            ToastUtils.show(mContext, "请填写邮箱");
            return false;
        }

        //经验
        if (TextUtils.isEmpty(tvExp.getText().toString())) {
            ToastUtils.show(mContext, "请选择工作经验");
            return false;
        }

        // Reaching here means every required label has text. For experience only the label is
        // checked, not the stored id.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 is handled. Any other code leaves the phone or email unchanged.
        if (resultCode == 2) {
            switch (requestCode) {
                case CODE_TEL:
                    String tel = data.getStringExtra("inputContent");
                    // "sv" defaults to true (visible) when absent. True is stored as open flag "0"
                    // and false as "1", matching how initData reads it.
                    boolean sv = data.getBooleanExtra("sv", true);
                    saveResumeReq.setMobileOpen(sv ? "0" : "1");
                    saveResumeReq.setMobile(tel);
                    tvTel.setText(tel);
                    tvTelTag.setText(sv ? "（可见）" : "（不可见）");
                    break;

                case CODE_EMAIL:
                    String email = data.getStringExtra("inputContent");
                    // The email screen returns its visibility under the same "sv" key as the phone
                    // screen.
                    boolean lv = data.getBooleanExtra("sv", true);
                    saveResumeReq.setEmailOpen(lv ? "0" : "1");
                    saveResumeReq.setEmail(email);
                    tvEmail.setText(email);
                    tvEmailTag.setText(lv ? "（可见）" : "（不可见）");
                    break;

            }

        }
    }
}
