/*
 * Lets a job seeker edit the basic part of a resume (name, sex, birth date, phone, email and
 * experience level) and saves the whole resume through the saveResume endpoint. initData takes the
 * resume request and its education and experience lists from the launching intent and fills the
 * widgets. Phone and email are edited in separate screens whose results return through
 * onActivityResult, and the experience level comes from ExpSelectDialog. Saving validates the
 * form, copies the widget values into the shared saveResumeReq, sends it, and on success posts a
 * refresh event and closes.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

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
import com.sytavel.pageservice.humanresources.dialog.ExpSelectDialog;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.Constants;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class EditBaseInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared request object that the form reads from and writes back to. initData replaces this
     * initial instance with the one passed in the intent.
     */
    private SaveResumeReq saveResumeReq = new SaveResumeReq();
    private EditText etUserName;
    private RadioButton radioMale;
    private RadioButton radioFemale;
    private TextView tvBirthday;
    private TextView tvTel;
    private TextView tvEmail;
    private TextView tvExp;
    /**
     * Request codes for the phone and email input screens, matched again in onActivityResult.
     */
    final int CODE_TEL = 1;
    final int CODE_EMAIL = 2;
    private TextView tvTelTag;
    private TextView tvEmailTag;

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

    @Override
    protected void initData() {
        // The two lists arrive as separate extras and are put back into the request, so saving
        // this screen also resends the existing education and experience entries.
        saveResumeReq = getIntent().getParcelableExtra("saveResumeReq");
        ArrayList<Edu> eduList = getIntent().getParcelableArrayListExtra("eduList");
        ArrayList<Exp> expList = getIntent().getParcelableArrayListExtra("expList");
        saveResumeReq.setEducations(eduList);
        saveResumeReq.setExperiences(expList);
        etUserName.setText(saveResumeReq.getName());
        // Sex code "0" checks the male button and any other value, null included, checks female,
        // so exactly one button is checked after loading.
        if ("0".equals(saveResumeReq.getSex())) {
            radioMale.setChecked(true);
        } else {
            radioFemale.setChecked(true);
        }
        tvBirthday.setText(saveResumeReq.getBirthDate());
        tvTel.setText(saveResumeReq.getMobile());
        // For phone and email alike, open flag "0" shows the visible tag and anything else shows
        // the not-visible tag; onActivityResult uses the same mapping.
        if ("0".equals(saveResumeReq.getMobileOpen())) {
            tvTelTag.setText("（可见）");
        } else {
            tvTelTag.setText("（不可见）");
        }
        tvEmail.setText(saveResumeReq.getEmail());
        if ("0".equals(saveResumeReq.getEmailOpen())) {
            tvEmailTag.setText("（可见）");
        } else {
            tvEmailTag.setText("（不可见）");
        }
        // The stored experience code is turned into display text through Constants.expMap; a code
        // with no entry gives null text, which validateForm later treats as empty.
        tvExp.setText(Constants.expMap.get(saveResumeReq.getExperience()));
        initListener();
        initExpSelectDialog();
    }

    private void initListener() {
        tvRight.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        tvExp.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
        tvTel.setOnClickListener(this);
    }

    /**
     * Created once in initData. Its listener writes the display text to the label and the code to
     * the request, so only the code is sent.
     */
    private ExpSelectDialog mExpSelectDialog;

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
    public void onClick(View v) {
        switch (v.getId()) {
            // Save button; the request is sent only if every check in validateForm passes.
            case R.id.tv_right:
                if (validateForm())
                    httpSaveResume(saveResumeReq);
                break;
            case R.id.tv_birthday:
                // The picked date only updates the label; the request's birth date is copied from
                // that label at save time.
                DatePickerUtils.showYMD(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvBirthday.setText(DateUtils.toDayEn(date));
                    }
                });
                break;
            case R.id.tv_exp:
                mExpSelectDialog.show();
                break;
            case R.id.tv_tel:
                // The current value and open flag go out as extras, and the edited result comes
                // back under CODE_TEL or CODE_EMAIL. The email screen also receives its value
                // under the "number" key.
                Intent telIntent = new Intent(mContext, MobileInputActivity.class);
                telIntent.putExtra("open", saveResumeReq.getMobileOpen());
                telIntent.putExtra("number", saveResumeReq.getMobile());
                startActivityForResult(telIntent, CODE_TEL);
                break;
            case R.id.tv_email:
                Intent emailIntent = new Intent(mContext, EmailInputActivity.class);
                emailIntent.putExtra("open", saveResumeReq.getEmailOpen());
                emailIntent.putExtra("number", saveResumeReq.getEmail());
                startActivityForResult(emailIntent, CODE_EMAIL);
                break;
        }
    }

    /**
     * Overwrites name, sex, birth date, phone and email with what the widgets show and adds the
     * login id from SPUtils, all before enqueue. On success it posts the refresh event string and
     * finishes; on failure it only shows the message, and the screen stays open with its edits.
     */
    private void httpSaveResume(SaveResumeReq requestParam) {
        Call<Result<Void>> call = RetrofitFactory.getInstance(this).create(RequestService.class).saveResume(requestParam);
        requestParam.setName(etUserName.getText().toString().trim());
        // If neither button were checked, the previous sex value would be kept; validateForm
        // rejects that case before this point.
        if (radioMale.isChecked()) {
            requestParam.setSex("0");
        } else if (radioFemale.isChecked()) {
            requestParam.setSex("1");
        }
        requestParam.setBirthDate(tvBirthday.getText().toString());
        requestParam.setMobile(tvTel.getText().toString().trim());
        requestParam.setEmail(tvEmail.getText().toString().trim());
        requestParam.setLoginId(SPUtils.get("park_user_id"));
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext, "修改成功");
                EventBus.getDefault().post("event_refresh_resume_details");
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });

    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a single toast. The phone
     * rule checks length only: a 10-character number fails, while 11 or more characters pass.
     */
    private boolean validateForm() {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 counts as a confirmed edit; any other code leaves the form and
        // request unchanged.
        if (resultCode != 2) {
            return;
        }
        switch (requestCode) {
            case CODE_TEL:
                String number = data.getStringExtra("inputContent");
                // A missing "sv" flag counts as visible. True is stored as open "0" and false as
                // "1", matching the mapping in initData.
                boolean sv = data.getBooleanExtra("sv", true);
                saveResumeReq.setMobileOpen(sv ? "0" : "1");
                saveResumeReq.setMobile(number);
                tvTel.setText(number);
                tvTelTag.setText(sv ? "（可见）" : "（不可见）");
                break;
            case CODE_EMAIL:
                String email = data.getStringExtra("inputContent");
                boolean sv1 = data.getBooleanExtra("sv", true);
                saveResumeReq.setEmailOpen(sv1 ? "0" : "1");
                saveResumeReq.setEmail(email);
                tvEmail.setText(email);
                tvEmailTag.setText(sv1 ? "（可见）" : "（不可见）");
                break;
            default:
                break;
        }
    }
}
