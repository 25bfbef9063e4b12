/*
 * Screen for posting a new job. The user types free-text fields and picks education, experience,
 * salary, city and contact way from selection dialogs; the job type comes from a separate picker
 * screen limited to one choice. Each selection listener stores the chosen code in a field and
 * shows its label in the matching TextView, and validateForm checks those visible labels rather
 * than the codes. Saving builds an AddJobReq from the text fields and stored codes, sends it
 * through Retrofit, and on success posts a refresh event on EventBus and closes. Leaving by the
 * back icon or the back key goes through a confirmation dialog.
 */
package com.sytavel.pageservice.humanresources.company;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AddJobReq;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.dialog.ContactWaySelectDialog;
import com.sytavel.pageservice.humanresources.dialog.EduSelectDialog;
import com.sytavel.pageservice.humanresources.dialog.ExpSelectDialog;
import com.sytavel.pageservice.humanresources.dialog.JobSelectDialog;
import com.sytavel.pageservice.humanresources.dialog.ProvCitySelectDialog;
import com.sytavel.pageservice.humanresources.dialog.SalarySelectDialog;
import com.sytavel.pageservice.humanresources.jobseeker.JobMultipleChoiceActivity2;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Implements both listener interfaces, so one onClick handles every tapped view and onConfirm
 * handles the confirmation dialog.
 */
public class AddJobActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.OnConfirmClickListener {

    private TextView tvJobSelect;
    private JobSelectDialog mJobSelectDialog;
    private EditText etJobName;
    private EditText etNeedCount;
    private EditText etDuty;
    private TextView tvEdu;
    private TextView tvExp;
    private TextView tvJobSalary;
    private TextView tvCity;
    private TextView tvContactWay;
    private EditText etDetailAddress;
    private EditText etLinkman;
    private EditText etTel;
    private EditText etRemarks;
    private EditText etRequire;
    /**
     * The two job-style choices; httpAddJob sends jobStyle "1" for this one and "0" for radioQz.
     */
    private RadioButton radioJz;
    private RadioButton radioQz;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_job;
    }

    @Override
    protected void initView() {
        tvJobSelect = findViewById(R.id.tv_job_select);
        etJobName = findViewById(R.id.et_job_name);
        etNeedCount = findViewById(R.id.et_need_count);
        etDuty = findViewById(R.id.et_duty);
        tvEdu = findViewById(R.id.tv_edu);
        tvExp = findViewById(R.id.tv_exp);
        tvJobSalary = findViewById(R.id.tv_job_salary);
        tvCity = findViewById(R.id.tv_city);
        etDetailAddress = findViewById(R.id.et_detail_address);
        etLinkman = findViewById(R.id.et_linkman);
        etTel = findViewById(R.id.et_tel);
        etRemarks = findViewById(R.id.et_remarks);
        etRequire = findViewById(R.id.et_require);
        radioJz = findViewById(R.id.radio_jz);
        radioQz = findViewById(R.id.radio_qz);
        tvContactWay = findViewById(R.id.tv_contact_way);
    }

    @Override
    protected void initTitle() {
        // tvTitle, tvRight and ivBack are inherited from BaseActivity; the right-hand text becomes
        // the save action, handled in onClick under R.id.tv_right.
        tvTitle.setText("新增职位");

        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setVisibility(View.VISIBLE);
    }

    private ProvCitySelectDialog mProvCitySelectDialog;
    private ExpSelectDialog mExpSelectDialog;
    private EduSelectDialog mEduSelectDialog;
    private SalarySelectDialog mSalarySelectDialog;
    private ContactWaySelectDialog mContactWaySelectDialog;
    private ConfirmDialog mConfirmDialog;

    @Override
    protected void initData() {
        // initDialog must run first, because initListener registers on mConfirmDialog, which only
        // exists after initConfirmDialog; reversed, that call would throw a NullPointerException.
        initDialog();
        initListener();

    }

    private void initDialog() {
        initConfirmDialog();
        initEduSelectDialog();
        initExpSelectDialog();
        initSalarySelectDialog();
        initProvCitySelectDialog();
        initContactWaySelectDialog();


    }

    private void initContactWaySelectDialog() {
        mContactWaySelectDialog = new ContactWaySelectDialog(mContext);
        mContactWaySelectDialog.setContactWaySelectListener(new ContactWaySelectDialog.ContactWaySelectListener() {
            @Override
            public void onSelect(String selectText, String selectValue) {
                // Clears the typed contact number when the new value is not identical to the
                // stored one, so text entered for the previous way is not kept under a different
                // input type.
                if (mContactWay != selectValue) {
                    etTel.setText(null);
                }
                mContactWay = selectValue;
                tvContactWay.setText(selectText);

                // Runs after mContactWay is updated, because changeContactWayInputType reads that
                // field.
                changeContactWayInputType();
            }
        });
    }

    /**
     * Maps the contact-way code to a keyboard and length rule: "1" gives a phone keyboard capped
     * at 11 characters, "2" a numeric keyboard, and "0" and "3" an email-style text keyboard. Any
     * other code leaves the field as it was.
     */
    private void changeContactWayInputType() {
        switch (mContactWay) {
            case "0":
                etTel.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                // An empty filter array drops the 11-character LengthFilter set by case "1"; for
                // example, switching from "1" to "0" allows longer input again.
                etTel.setFilters(new InputFilter[]{});
                break;
            case "1":
                etTel.setInputType(InputType.TYPE_CLASS_PHONE);
                etTel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case "2":
                etTel.setInputType(InputType.TYPE_CLASS_NUMBER);
                etTel.setFilters(new InputFilter[]{});
                break;
            case "3":
                etTel.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                etTel.setFilters(new InputFilter[]{});
                break;
            default:
                break;
        }
    }

    private void initExpSelectDialog() {
        mExpSelectDialog = new ExpSelectDialog(mContext);
        mExpSelectDialog.setExpSelectListener(new ExpSelectDialog.ExpSelectListener() {
            @Override
            public void onSelect(String selectText, String selectValue) {
                // The code is sent in the request, while the label in tvExp is what validateForm
                // checks; the other selection dialogs follow the same pattern.
                mSelectedExp = selectValue;
                tvExp.setText(selectText);
            }
        });
    }

    private void initProvCitySelectDialog() {
        mProvCitySelectDialog = new ProvCitySelectDialog(mContext);
        mProvCitySelectDialog.setOnSelectListener(new ProvCitySelectDialog.OnSelectListener() {
            @Override
            public void onSelect(String selectText, String selectValue) {
                tvCity.setText(selectText);
                // Holds the value reported by the province/city dialog, sent as cityCode.
                mSelectedCityCode = selectValue;
            }
        });
    }

    private void initSalarySelectDialog() {
        mSalarySelectDialog = new SalarySelectDialog(mContext);
        mSalarySelectDialog.setSalarySelectListener(new SalarySelectDialog.SalarySelectListener() {
            @Override
            public void onSelect(String selectText, String selectValue) {
                mSelectedSalary = selectValue;
                tvJobSalary.setText(selectText);
            }
        });
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        tvJobSelect.setOnClickListener(this);
        tvEdu.setOnClickListener(this);
        tvExp.setOnClickListener(this);
        tvJobSalary.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        mConfirmDialog.setOnConfirmClickListener(this);
        tvRight.setOnClickListener(this);
        tvContactWay.setOnClickListener(this);

    }

    private void initJobSelectDialog() {
        mJobSelectDialog = new JobSelectDialog(mContext);
        mJobSelectDialog.setOnSelectListener(new JobSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(String selectText, String selectValue) {
                mSelectedJobId = selectValue;
                tvJobSelect.setText(selectText);
            }
        });
    }

    private void initConfirmDialog() {
        // Both cancel options are on, so back or an outside tap only dismisses the dialog; the
        // screen closes only through onConfirm.
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    private void initEduSelectDialog() {
        mEduSelectDialog = new EduSelectDialog(mContext);
        mEduSelectDialog.setEduSelectListener(new EduSelectDialog.EduSelectListener() {
            @Override
            public void onSelect(String selectText, String selectValue) {
                mSelectedEdu = selectValue;
                tvEdu.setText(selectText);
            }
        });
    }

    /**
     * Filled by onIntentJobResult with the comma-joined values returned by the job picker, or null
     * when the picker returns nothing.
     */
    private String mSelectedJobId;
    private String mSelectedEdu;
    private String mSelectedExp;
    private String mSelectedSalary;
    /**
     * Defaults to "1", the code changeContactWayInputType treats as a phone number, and is sent as
     * contactWay even if the contact-way dialog is never opened.
     */
    private String mContactWay = "1";
    private String mSelectedCityCode;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The back icon does not finish directly; it asks for confirmation first.
            case R.id.iv_back:
                mConfirmDialog.show();
                break;
            case R.id.tv_edu:
                mEduSelectDialog.show();
                break;
            case R.id.tv_exp:
                mExpSelectDialog.show();
                break;
            case R.id.tv_job_salary:
                mSalarySelectDialog.show();
                break;
            case R.id.tv_city:
                mProvCitySelectDialog.show();
                break;
            case R.id.tv_right:
                // The request is sent only when every check in validateForm passes.
                if (validateForm()) {
                    httpAddJob();
                }
                break;
            case R.id.tv_contact_way:
                mContactWaySelectDialog.show();
                break;
            case R.id.tv_job_select:
                // 选择职位
                Intent jobIntent = new Intent(mContext, JobMultipleChoiceActivity2.class);
                // Passes the current selection list to the picker and asks for at most one choice.
                jobIntent.putParcelableArrayListExtra("selectedJobList", mSelectedJobList);
                jobIntent.putExtra("job_max_choose", 1);
                // The reply is handled in onActivityResult, which recognises it by resultCode 1
                // and does not compare this request code.
                startActivityForResult(jobIntent, 306);
                break;
            default:
                break;
        }
    }


    @Override
    public void onConfirm() {
        // Dismisses before finishing so the dialog window does not outlive the activity.
        mConfirmDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {

        // Overrides the back key without calling super, so back never closes the screen directly;
        // it only opens the confirmation.
        mConfirmDialog.show();
    }

    /**
     * Runs the checks in order, and the first one that fails shows its own toast and returns
     * false, so the user sees one message at a time. Remarks are not checked and may stay empty.
     */
    private boolean validateForm() {
        if (!radioJz.isChecked() && !radioQz.isChecked()) {
            ToastUtils.show(mContext, "请选择职位类别");
            return false;
        }
        if (etJobName.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写招聘职位");
            return false;
        }
        // Rejects an empty count and the exact text "0".
        if (etNeedCount.getText().toString().trim().length() == 0 || "0".equals(etNeedCount.getText().toString().trim())) {
            ToastUtils.show(mContext, "请填写招聘人数");
            return false;
        }
        if (etDuty.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写岗位职责");
            return false;
        }
        if (etRequire.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写岗位要求");
            return false;
        }
        // These TextViews get text only from selection listeners or the job picker result, so
        // empty text means nothing was chosen.
        if (tvEdu.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请选择学历");
            return false;
        }
        if (tvExp.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请选择工作经验");
            return false;
        }
        if (tvJobSelect.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请选择职位");
            return false;
        }
        if (tvJobSalary.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请选择薪水");
            return false;
        }
        if (tvCity.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请选择工作城市");
            return false;
        }

        if (etDetailAddress.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写详细工作地址");
            return false;
        }
        if (etLinkman.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写联系人");
            return false;
        }
        // Only emptiness is checked here; the input type and length filter set in
        // changeContactWayInputType are the only constraints on the format.
        if (etTel.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写联系方式");
            return false;
        }
        return true;
    }

    private void httpAddJob() {
        RequestService requestService = RetrofitFactory.getInstance(AddJobActivity.this)
                .create(RequestService.class);
        AddJobReq req = new AddJobReq();
        // Login id and account type come from SPUtils under the keys "park_user_id" and
        // "user_type".
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setLoginAccType(SPUtils.get("user_type"));
        req.setEducationRequire(mSelectedEdu);
        req.setExperienceRequire(mSelectedExp);
        req.setMonthSalary(mSelectedSalary);
        req.setContactMan(etLinkman.getText().toString().trim());
        req.setRemark(etRemarks.getText().toString().trim());
        req.setPostDuty(etDuty.getText().toString().trim());
        req.setPostRequire(etRequire.getText().toString().trim());
        req.setRecruitNum(etNeedCount.getText().toString().trim());
        req.setWorkAddress(etDetailAddress.getText().toString().trim());
        req.setName(etJobName.getText().toString().trim());
        req.setContactWay(mContactWay);
        req.setContactNum(etTel.getText().toString().trim());
        // Carries the comma-joined job values built in onIntentJobResult.
        req.setJobTypeId(mSelectedJobId);
        req.setCityCode(mSelectedCityCode);
        // validateForm has ensured one is checked; the second check runs last, so "0" would win if
        // both were checked.
        if (radioJz.isChecked()) {
            req.setJobStyle("1");
        }
        if (radioQz.isChecked()) {
            req.setJobStyle("0");
        }
        Call<Result<Void>> call = requestService.addJob(req);
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(AddJobActivity.this.mContext, "新增职位成功");
                // Posts a plain String event that subscribers to String events can match to reload
                // their job list.
                EventBus.getDefault().post("event_refresh_job_mgt_list");
                AddJobActivity.this.finish();

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // Shows the failure message and keeps the screen open, so the user can retry
                // saving.
                ToastUtils.show(AddJobActivity.this.mContext, msg);
            }
        });

    }


    /**
     * Starts empty and is replaced by the list returned from the job picker.
     */
    private ArrayList<KeyValue> mSelectedJobList = new ArrayList<>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 is handled; any other result leaves the current selection untouched.
        if (resultCode == 1) {
            onIntentJobResult(data);
        }
    }

    private void onIntentJobResult(Intent data) {
        // 选择职位
        mSelectedJobList = data.getParcelableArrayListExtra("selectedJobList");
        // A null or empty result clears both the id and the label, so validateForm will report the
        // job as missing.
        if (mSelectedJobList == null || mSelectedJobList.isEmpty()) {
            mSelectedJobId = null;
            tvJobSelect.setText(null);
            return;
        }
        // Joins texts and values with commas; for example, entries (A, 1) and (B, 2) give "A,B"
        // for display and "1,2" for the id.
        StringBuilder sbText = new StringBuilder();
        StringBuilder sbValue = new StringBuilder();
        for (int i = 0; i < mSelectedJobList.size(); i++) {
            sbText.append(mSelectedJobList.get(i).getText()).append(",");
            sbValue.append(mSelectedJobList.get(i).getValue()).append(",");
        }
        // Removes the trailing comma; the list is non-empty here, so at least one comma exists.
        sbText.deleteCharAt(sbText.length() - 1);
        tvJobSelect.setText(sbText.toString());
        sbValue.deleteCharAt(sbValue.length() - 1);
        mSelectedJobId = sbValue.toString();
    }
}
