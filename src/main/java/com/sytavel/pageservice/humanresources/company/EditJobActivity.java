/*
 * Loads an existing job posting by the id passed in the launching intent, fills the shared add-job
 * form with it, and saves the edited form back to the server. Each picker keeps two values: the
 * visible text on a TextView, and a separate id in an m-field. Validation checks the visible
 * texts, while the save request sends the ids. initData has to create the dialogs before wiring
 * listeners, and the form stays empty until the asynchronous detail request returns. A successful
 * save posts a refresh event on EventBus and closes the screen, while the back arrow and the back
 * key both ask for confirmation first.
 */
package com.sytavel.pageservice.humanresources.company;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.base.ContactWayMap;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AddJobReq;
import com.sytavel.http.bean.request.PublishJobDetailReq;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.bean.response.PublishJobDetailResp;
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

public class EditJobActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.OnConfirmClickListener {
    private TextView tvJobSelect;
    private EditText etJobName;
    private EditText etNeedCount;
    private EditText etDuty;
    private TextView tvEdu;
    private TextView tvExp;
    private TextView tvJobSalary;
    private TextView tvCity;
    private EditText etDetailAddress;
    private EditText etLinkman;
    private EditText etTel;
    private EditText etRemarks;
    private JobSelectDialog mJobSelectDialog;
    private ConfirmDialog mConfirmDialog;
    private EduSelectDialog mEduSelectDialog;
    private ExpSelectDialog mExpSelectDialog;
    private ProvCitySelectDialog mProvCitySelectDialog;
    /**
     * Job choices returned by the picker activity, passed back to it so it can show the current
     * selection; it starts empty and is not seeded from the loaded detail.
     */
    private ArrayList<KeyValue> mSelectedJobList = new ArrayList<>();
    private SalarySelectDialog mSalarySelectDialog;
    private EditText etRequire;
    private String mSelectedEdu;
    private String mSelectedExp;
    private RadioButton radioJz;
    private RadioButton radioQz;
    /**
     * Job type id sent on save: either the id from the loaded detail or the comma-joined ids
     * returned by the picker.
     */
    private String mSelectedJobId;
    private String mSelectedSalary;
    private String mSelectedCityCode;
    /**
     * Identifies the posting in both the detail request and the save request; if the "id" extra is
     * missing it is null and is sent as-is.
     */
    private String mJobId;
    private TextView tvContactWay;
    private ContactWaySelectDialog mContactWaySelectDialog;

    @Override
    protected int getContentView() {
        // The add-job layout is shared; this screen differs by its title and by prefilling the
        // form from the server.
        return R.layout.activity_add_job;
    }

    @Override
    protected void initView() {
        tvJobSelect = (TextView) findViewById(R.id.tv_job_select);
        etJobName = (EditText) findViewById(R.id.et_job_name);
        etNeedCount = (EditText) findViewById(R.id.et_need_count);
        etDuty = (EditText) findViewById(R.id.et_duty);
        tvEdu = (TextView) findViewById(R.id.tv_edu);
        tvExp = (TextView) findViewById(R.id.tv_exp);
        tvJobSalary = (TextView) findViewById(R.id.tv_job_salary);
        tvCity = (TextView) findViewById(R.id.tv_city);
        etDetailAddress = (EditText) findViewById(R.id.et_detail_address);
        etLinkman = (EditText) findViewById(R.id.et_linkman);
        etTel = (EditText) findViewById(R.id.et_tel);
        etRemarks = (EditText) findViewById(R.id.et_remarks);
        etRequire = (EditText) findViewById(R.id.et_require);
        radioJz = (RadioButton) findViewById(R.id.radio_jz);
        radioQz = (RadioButton) findViewById(R.id.radio_qz);
        tvContactWay = (TextView) findViewById(R.id.tv_contact_way);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("编辑职位");
        // The right title text acts as the save button; its clicks reach onClick under
        // R.id.tv_right.
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mJobId = getIntent().getStringExtra("id");
        // Must run before initListener, which registers on mConfirmDialog and would hit a null
        // field if the dialog were not yet created.
        initDialog();
        initListener();
        // Asynchronous; the fields are filled later in onHttpGetPublishJobDetailSuccess.
        httpGetPublishJobDetail();
    }

    private void initDialog() {
        initConfirmDialog();//放弃编辑职位确认弹框
        initEduSelectDialog();//学历选择
        initExpSelectDialog();//经验选择
        initSalarySelectDialog();// 职位月薪选择
        initProvCitySelectDialog();//省市选择
        initContactWaySelectDialog();//联系方式选择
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

    private void httpGetPublishJobDetail() {
        RequestService api = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        PublishJobDetailReq req = new PublishJobDetailReq();
        // The current user's id is read from shared preferences under "park_user_id", the same key
        // httpAddJob sends as the login id.
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setJobId(mJobId);
        api.getPublishJobDetail(req).enqueue(new MyCallback<Result<PublishJobDetailResp>>(mContext) {
            @Override
            protected void onSuccess(Result<PublishJobDetailResp> resp) {
                // A null response or null data leaves the form empty and shows no message.
                if (resp != null && resp.getData() != null) {
                    onHttpGetPublishJobDetailSuccess(resp.getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetPublishJobDetailSuccess(PublishJobDetailResp resp) {
        if (resp == null) return;

        // "0" checks radioQz, and any other value, including null, checks radioJz; this mirrors
        // httpAddJob, which sends "0" for radioQz and "1" for radioJz.
        if ("0".equals(resp.getJobStyle())) {
            radioQz.setChecked(true);
        } else {
            radioJz.setChecked(true);
        }

        etJobName.setText(resp.getName());
        etNeedCount.setText(resp.getRecruitNum());
        etDuty.setText(resp.getPostDuty());
        etRequire.setText(resp.getPostRequire());
        tvEdu.setText(resp.getEducationRequire());
        // The loaded ids are kept apart from the display texts, so saving without reopening a
        // picker resends the same ids.
        mSelectedEdu = resp.getEducationRequireId();
        tvExp.setText(resp.getExperienceRequire());
        mSelectedExp = resp.getExperienceRequireId();
        tvJobSelect.setText(resp.getJobTypeName());
        mSelectedJobId = resp.getJobTypeId();
        tvJobSalary.setText(resp.getMonthSalary());
        mSelectedSalary = resp.getMonthSalaryId();
        tvCity.setText(resp.getCityName());
        mSelectedCityCode = resp.getCityCode();
        etDetailAddress.setText(resp.getWorkAddress());
        etLinkman.setText(resp.getContactMan());

        tvContactWay.setText(ContactWayMap.getTextById(resp.getContactWay()));
        // Overrides the "1" default and switches etTel's input type and filters to the loaded way
        // before the value is set.
        mContactWay = resp.getContactWay();
        // If the loaded way is null, mContactWay stays null and etTel keeps its layout input type;
        // a Java switch on a null String would throw.
        if (mContactWay != null) {
            changeContactWayInputType();
        }
        // TextView applies its filters in setText, so under way "1" a loaded value longer than 11
        // characters is cut to its first 11.
        etTel.setText(resp.getContactNum());

        etRemarks.setText(resp.getRemark());
    }

    // 职位选择dialog
    private void initJobSelectDialog() {
        mJobSelectDialog = new JobSelectDialog(mContext);
        mJobSelectDialog.setOnSelectListener(new JobSelectDialog.OnSelectListener() {

            @Override
            public void onSelect(String jobName, String jobId) {
                mSelectedJobId = jobId;
                tvJobSelect.setText(jobName);
            }
        });
    }

    // 放弃编辑确认弹框
    private void initConfirmDialog() {
        // Cancelable dialog, so tapping outside it or pressing back only dismisses it; the screen
        // closes only through onConfirm.
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    // 学历选择Dialog
    private void initEduSelectDialog() {
        mEduSelectDialog = new EduSelectDialog(mContext);
        mEduSelectDialog.setEduSelectListener(new EduSelectDialog.EduSelectListener() {

            @Override
            public void onSelect(String eduText, String eduId) {
                mSelectedEdu = eduId;
                tvEdu.setText(eduText);
            }
        });
    }

    /**
     * Starts as "1" (phone keyboard, 11-character cap) until the loaded detail or the dialog sets
     * another way; this value is sent as the contact way on save.
     */
    private String mContactWay = "1";
    private void initContactWaySelectDialog() {
        mContactWaySelectDialog = new ContactWaySelectDialog(mContext);
        mContactWaySelectDialog.setContactWaySelectListener(new ContactWaySelectDialog.ContactWaySelectListener() {

            @Override
            public void onSelect(String contactWayName, String contactWayId) {
                // etTel is cleared only when the way really changes: re-picking the same way keeps
                // the number, while switching, say from "3" to "1", drops an email that would not
                // fit the phone keyboard.
                if(!TextUtils.equals(mContactWay, contactWayId)){
                    etTel.setText(null);
                }
                mContactWay = contactWayId;
                tvContactWay.setText(contactWayName);
                changeContactWayInputType();
            }
        });
    }

    // 按联系方式类型切换输入类型
    private void changeContactWayInputType() {
        // Ways "0" and "3" get an email keyboard with no length limit, "1" a phone keyboard capped
        // at 11, and "2" plain digits; setFilters replaces every filter, so leaving "1" removes
        // the cap, and an unknown id leaves etTel unchanged.
        switch (mContactWay){
            case "0":
                etTel.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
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
        }
    }

    private void initExpSelectDialog() {
        mExpSelectDialog = new ExpSelectDialog(mContext);
        mExpSelectDialog.setExpSelectListener(new ExpSelectDialog.ExpSelectListener() {
            @Override
            public void onSelect(String expText, String expId) {
                mSelectedExp = expId;
                tvExp.setText(expText);
            }
        });
    }

    // 省市选择Dialog
    private void initProvCitySelectDialog() {
        mProvCitySelectDialog = new ProvCitySelectDialog(mContext);
        mProvCitySelectDialog.setOnSelectListener(new ProvCitySelectDialog.OnSelectListener() {

            @Override
            public void onSelect(String cityText, String cityCode) {
                tvCity.setText(cityText);
                mSelectedCityCode = cityCode;
            }
        });
    }

    private void initSalarySelectDialog() {
        mSalarySelectDialog = new SalarySelectDialog(mContext);
        mSalarySelectDialog.setSalarySelectListener(new SalarySelectDialog.SalarySelectListener() {
            @Override
            public void onSelect(String salaryText, String salaryId) {
                mSelectedSalary = salaryId;
                tvJobSalary.setText(salaryText);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:// 标题返回键
                // The back arrow only opens the confirm dialog; finishing happens in onConfirm.
                mConfirmDialog.show();
                break;
            case R.id.tv_right:
                // validateForm shows a toast for the first failing field and blocks the request.
                if (!validateForm()) return;
                httpAddJob();
                break;
            case R.id.tv_city:// 城市选择
                mProvCitySelectDialog.show();
                break;
            case R.id.tv_edu:// 学历选择
                mEduSelectDialog.show();
                break;
            case R.id.tv_job_salary:// 职位月薪选择
                mSalarySelectDialog.show();
                break;
            case R.id.tv_job_select:// 选择职位
                Intent intent = new Intent(mContext, JobMultipleChoiceActivity2.class);
                intent.putParcelableArrayListExtra("selectedJobList", mSelectedJobList);
                // The picker is limited to one choice; its result comes back through
                // onActivityResult, which matches result code 1 rather than request code 306.
                intent.putExtra("job_max_choose", 1);
                startActivityForResult(intent, 306);
                break;
            case R.id.tv_exp:// 经验选择
                mExpSelectDialog.show();
                break;
            case R.id.tv_contact_way:
                mContactWaySelectDialog.show();
                break;
        }
    }

    @Override
    public void onConfirm() {
        mConfirmDialog.dismiss();
        // Closes without saving; nothing entered is kept.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key alone does not close the screen; the user must
        // confirm.
        mConfirmDialog.show();
    }

    private boolean validateForm() {
        // Fields are checked in screen order, and the first empty one stops validation with its
        // own toast.
        if (!radioJz.isChecked() && !radioQz.isChecked()) {
            ToastUtils.show(mContext, "请选择职位类别");
            return false;
        }

        if (etJobName.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写招聘职位");
            return false;
        }

        // The || short-circuits, so parseInt runs only on non-empty text; "0" and "00" are
        // rejected, while "05" parses to 5 and passes.
        if (etNeedCount.getText().toString().trim().length() == 0 || Integer.parseInt(etNeedCount.getText().toString().trim()) == 0) {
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

        // Picker fields are checked by their visible text, not by the stored id.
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

        if (etTel.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写联系方式");
            return false;
        }

        return true;
    }

    private void httpAddJob() {
        RequestService api = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        AddJobReq req = new AddJobReq();
        req.setId(mJobId);
        req.setLoginId(SPUtils.get("park_user_id"));
        // The account type comes from shared preferences under "user_type".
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
        req.setJobTypeId(mSelectedJobId);
        req.setCityCode(mSelectedCityCode);
        // validateForm guarantees one radio is checked, so jobStyle is always set; radioJz maps to
        // "1" and radioQz to "0".
        if(radioJz.isChecked()){
            req.setJobStyle("1");
        }
        if(radioQz.isChecked()){
            req.setJobStyle("0");
        }


        api.addJob(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // Posts the plain string "event_refresh_job_mgt_list" so subscribers to String
                // events can reload, then closes the screen.
                EventBus.getDefault().post("event_refresh_job_mgt_list");
                ToastUtils.show(mContext, "编辑职位成功");
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked; any code other than 1, such as a cancel, leaves the
        // selection unchanged.
        switch (resultCode) {
            case 1:
                onIntentJobResult(data);
                break;
        }
    }

    // 工作类型返回
    private void onIntentJobResult(Intent data) {
        // The returned list replaces the old one; null or empty clears both the job id and its
        // text.
        mSelectedJobList = data.getParcelableArrayListExtra("selectedJobList");
        if (mSelectedJobList == null || mSelectedJobList.isEmpty()) {
            mSelectedJobId = null;
            tvJobSelect.setText(null);
        } else {
            StringBuilder sbText = new StringBuilder();
            StringBuilder sbId = new StringBuilder();
            // Texts and values are joined with trailing commas, and deleteCharAt then drops the
            // last one; items A/10 and B/12 give "A,B" and "10,12".
            for (int i = 0; i < mSelectedJobList.size(); i++) {
                sbText.append(mSelectedJobList.get(i).getText()).append(",");
                sbId.append(mSelectedJobList.get(i).getValue()).append(",");
            }
            tvJobSelect.setText(sbText.deleteCharAt(sbText.length() - 1).toString());
            mSelectedJobId = sbId.deleteCharAt(sbId.length() - 1).toString();
        }
    }
}
