/*
 * Loads one published job by the id in the launching intent, fills the form with it, lets the user
 * change fields through selection dialogs and a job-picker screen, and then saves it back.
 * initData reads the id and builds every dialog before wiring listeners, because initListener
 * needs mConfirmDialog to exist. It then requests the detail. The detail response and each dialog
 * callback write a shown label together with a matching id field. validateForm checks the labels,
 * while httpAddJob sends the ids. Back navigation goes through the confirm dialog, and a
 * successful save posts a refresh event and finishes.
 */
package com.sytavel.humanresources.company;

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
import com.sytavel.humanresources.dialog.ContactWaySelectDialog;
import com.sytavel.humanresources.dialog.EduSelectDialog;
import com.sytavel.humanresources.dialog.ExpSelectDialog;
import com.sytavel.humanresources.dialog.JobSelectDialog;
import com.sytavel.humanresources.dialog.ProvCitySelectDialog;
import com.sytavel.humanresources.dialog.SalarySelectDialog;
import com.sytavel.humanresources.jobseeker.JobMultipleChoiceActivity2;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 编辑职位
 */
public class EditJobActivity extends BaseActivity implements View.OnClickListener,
        ConfirmDialog.OnConfirmClickListener {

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

    private JobSelectDialog mJobSelectDialog;
    /**
     * Job type id sent on save. It is set from the loaded detail, from the job-picker result as
     * comma-joined values, or to null when the picker returns an empty list.
     */
    private String mSelectedJobId;

    private ConfirmDialog mConfirmDialog;

    private EduSelectDialog mEduSelectDialog;
    /**
     * Education id paired with the text in tvEdu. Both are set together by the detail load and by
     * the dialog callback.
     */
    private String mSelectedEdu;

    private ProvCitySelectDialog mProvCitySelectDialog;
    /**
     * City code sent as cityCode, while tvCity shows the matching name.
     */
    private String mSelectedCityCode;

    private ExpSelectDialog mExpSelectDialog;
    private String mSelectedExp;

    private SalarySelectDialog mSalarySelectDialog;
    private String mSelectedSalary;

    // 备注
    private EditText etRemarks;

    // 岗位要求
    private EditText etRequire;

    // 选中的岗位
    private ArrayList<KeyValue> mSelectedJobList = new ArrayList<>();

    // 兼职
    private RadioButton radioJz;
    // 全职
    private RadioButton radioQz;

    private TextView tvContactWay;
    private ContactWaySelectDialog mContactWaySelectDialog;
    /**
     * Contact way code read by changeContactWayInputType to pick the tel field's input type. It
     * starts as "1" and is replaced by the loaded detail, which may leave it null.
     */
    private String mContactWay = "1";

    // 职位id
    private String mJobId;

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
        tvTitle.setText("编辑职位");
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Job id taken from the "id" extra. It is used both to fetch the detail and as the id in
        // the save request.
        mJobId = getIntent().getStringExtra("id");
        // Dialogs must be built first, since initListener attaches this activity as the listener
        // of mConfirmDialog.
        initDialog();
        initListener();
        // The request is asynchronous, so the form stays empty until onSuccess fills it.
        httpGetPublishJobDetail();
    }

    /**
     * 初始化各种弹出框
     */
    private void initDialog() {
        initConfirmDialog();
        initEduSelectDialog();
        initExpSelectDialog();
        initSalarySelectDialog();
        initProvCitySelectDialog();
        initContactWaySelectDialog();
    }

    /**
     * 初始化监听器
     */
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

    /**
     * 获取发布的职位的详情
     */
    private void httpGetPublishJobDetail() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PublishJobDetailReq req = new PublishJobDetailReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setJobId(mJobId);
        service.getPublishJobDetail(req).enqueue(new MyCallback<Result<PublishJobDetailResp>>(mContext) {
            @Override
            protected void onSuccess(Result<PublishJobDetailResp> result) {
                // A missing result or data leaves the form unchanged without any message; only
                // onFail shows a toast.
                if (result == null || result.getData() == null) {
                    return;
                }
                onHttpGetPublishJobDetailSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * 获取发布的职位的详情-成功
     *
     * @param resp resp
     */
    private void onHttpGetPublishJobDetailSuccess(PublishJobDetailResp resp) {
        if (resp == null) {
            return;
        }
        // 设置职位类别
        if ("0".equals(resp.getJobStyle())) {
            // jobStyle "0" selects full-time (radioQz), the same code httpAddJob sends for
            // radioQz. Any other value, including null, checks part-time.
            radioQz.setChecked(true);
        } else {
            radioJz.setChecked(true);
        }

        etJobName.setText(resp.getName());
        etNeedCount.setText(resp.getRecruitNum());
        etDuty.setText(resp.getPostDuty());
        etRequire.setText(resp.getPostRequire());
        tvEdu.setText(resp.getEducationRequire());
        // Each label and id pair is stored together so that the text validateForm checks and the
        // id httpAddJob sends describe the same choice.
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
        // ContactWayMap turns the loaded contact way code into the label shown.
        tvContactWay.setText(ContactWayMap.getTextById(resp.getContactWay()));
        // The tel field's input type is switched here for the loaded contact way, before the
        // value is set, as well as from the contact-way dialog callback.
        mContactWay = resp.getContactWay();
        // changeContactWayInputType switches on mContactWay as a String, so it is only called when
        // the response carries a contact way.
        if (mContactWay != null) {
            changeContactWayInputType();
        }
        // Set after the input type and filters above, so those filters apply to the loaded value.
        etTel.setText(resp.getContactNum());
        etRemarks.setText(resp.getRemark());
    }

    /**
     * 初始化 职位选择
     */
    private void initJobSelectDialog() {
        mJobSelectDialog = new JobSelectDialog(mContext);
        mJobSelectDialog.setOnSelectListener(new JobSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(String text, String id) {
                // Stores the picked id and shows its text, the same pattern the other select
                // dialogs follow.
                mSelectedJobId = id;
                tvJobSelect.setText(text);
            }
        });
    }

    /**
     * 初始化 确认框
     */
    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        // Shown on the back key and the back icon. Confirming finishes the activity without
        // saving.
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        // Lets the user close the prompt with the back key or an outside tap, which keeps the
        // activity open.
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 初始化 学历选择
     */
    private void initEduSelectDialog() {
        mEduSelectDialog = new EduSelectDialog(mContext);
        mEduSelectDialog.setEduSelectListener(new EduSelectDialog.EduSelectListener() {
            @Override
            public void onSelect(String text, String id) {
                mSelectedEdu = id;
                tvEdu.setText(text);
            }
        });
    }

    /**
     * 初始化 联系方式选择
     */
    private void initContactWaySelectDialog() {
        mContactWaySelectDialog = new ContactWaySelectDialog(mContext);
        mContactWaySelectDialog.setContactWaySelectListener(new ContactWaySelectDialog.ContactWaySelectListener() {
            @Override
            public void onSelect(String text, String id) {
                // Picking a different contact way clears the tel field, so a value typed for the
                // old way is not kept under the new input type. Picking the same way keeps the
                // text.
                if (!TextUtils.equals(mContactWay, id)) {
                    etTel.setText(null);
                }
                mContactWay = id;
                tvContactWay.setText(text);
                // Runs after mContactWay is updated, because the switch reads that field.
                changeContactWayInputType();
            }
        });
    }

    /**
     * 根据选择的联系方式来设置输入框的类型
     */
    private void changeContactWayInputType() {
        // Codes "0" and "3" get email text input with no filters, and "1" gets phone input capped
        // at 11 characters. "2" gets number input with no filters, and any other code leaves the
        // current type and filters as they are. The empty filter arrays drop the 11-character cap
        // when switching away from "1".
        switch (mContactWay) {
            case "0":
                etTel.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                etTel.setFilters(new InputFilter[]{});
                break;
            case "1":
                etTel.setInputType(InputType.TYPE_CLASS_PHONE);
                etTel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case "2":
                etTel.setInputType(InputType.TYPE_NUMBER_VARIATION_NORMAL | InputType.TYPE_CLASS_NUMBER);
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

    /**
     * 初始化 经验选择
     */
    private void initExpSelectDialog() {
        mExpSelectDialog = new ExpSelectDialog(mContext);
        mExpSelectDialog.setExpSelectListener(new ExpSelectDialog.ExpSelectListener() {
            @Override
            public void onSelect(String text, String id) {
                mSelectedExp = id;
                tvExp.setText(text);
            }
        });
    }

    /**
     * 初始化 省市选择
     */
    private void initProvCitySelectDialog() {
        mProvCitySelectDialog = new ProvCitySelectDialog(mContext);
        mProvCitySelectDialog.setOnSelectListener(new ProvCitySelectDialog.OnSelectListener() {
            @Override
            public void onSelect(String text, String id) {
                tvCity.setText(text);
                mSelectedCityCode = id;
            }
        });
    }

    /**
     * 初始化 薪水选择
     */
    private void initSalarySelectDialog() {
        mSalarySelectDialog = new SalarySelectDialog(mContext);
        mSalarySelectDialog.setSalarySelectListener(new SalarySelectDialog.SalarySelectListener() {
            @Override
            public void onSelect(String text, String id) {
                mSelectedSalary = id;
                tvJobSalary.setText(text);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles the back icon, the save text and each selector; views without a case are
        // ignored.
        switch (view.getId()) {
            case R.id.iv_back:// 返回
                mConfirmDialog.show();
                break;
            case R.id.tv_right:// 添加职位
                // Saves only when every check passes; validateForm shows its own toast on the
                // first failure.
                if (validateForm()) {
                    httpAddJob();
                }
                break;
            // 选择职位
            case R.id.tv_job_select:
                Intent intent = new Intent(mContext, JobMultipleChoiceActivity2.class);
                // Passes the current selection so the picker starts from it, with "job_max_choose"
                // set to 1. Its result returns through onActivityResult.
                intent.putParcelableArrayListExtra("selectedJobList", mSelectedJobList);
                intent.putExtra("job_max_choose", 1);
                startActivityForResult(intent, 1);
                break;
            // 学历
            case R.id.tv_edu:
                mEduSelectDialog.show();
                break;
            // 经验
            case R.id.tv_exp:
                mExpSelectDialog.show();
                break;
            // 薪水
            case R.id.tv_job_salary:
                mSalarySelectDialog.show();
                break;
            // 城市
            case R.id.tv_city:
                mProvCitySelectDialog.show();
                break;
            // 联系方式
            case R.id.tv_contact_way:
                mContactWaySelectDialog.show();
                break;
        }
    }

    /**
     * ConfirmDialog.OnConfirmClickListener
     */
    @Override
    public void onConfirm() {
        // Dismisses the dialog before finish so it is not left attached to a closing window.
        mConfirmDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so back alone never leaves this screen. Only
        // onConfirm or a successful save finish it.
        mConfirmDialog.show();
    }

    /**
     * 校验表单
     *
     * @return boolean
     */
    private boolean validateForm() {
        // 校验职位类别
        if (radioJz.isChecked() || radioQz.isChecked()) {
        } else {
            // Fails when neither job-style radio button is checked. A loaded detail always checks
            // one of them.
            ToastUtils.show(mContext, "请选择职位类别");
            return false;
        }
        // 校验职位名称
        if (etJobName.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写招聘职位");
            return false;
        }
        // 校验招聘人数
        if (etNeedCount.getText().toString().trim().length() == 0 ||
                Integer.parseInt(etNeedCount.getText().toString().trim()) == 0) {
            // Rejects a blank count and any count that parses to 0, such as "0" or "00"; "5"
            // passes.
            ToastUtils.show(mContext, "请填写招聘人数");
            return false;
        }
        // 校验岗位职责
        if (etDuty.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写岗位职责");
            return false;
        }
        // 校验岗位要求
        if (etRequire.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写岗位要求");
            return false;
        }
        // 校验学历
        if (tvEdu.getText().toString().trim().length() == 0) {
            // Selector fields are checked by their shown text, not by the id fields that are sent.
            ToastUtils.show(mContext, "请选择学历");
            return false;
        }
        // 校验经验
        if (tvExp.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请选择工作经验");
            return false;
        }
        // 校验职位
        if (tvJobSelect.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请选择职位");
            return false;
        }
        // 校验薪水
        if (tvJobSalary.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请选择薪水");
            return false;
        }
        // 校验工作城市
        if (tvCity.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请选择工作城市");
            return false;
        }
        // 校验工作详细地址
        if (etDetailAddress.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写详细工作地址");
            return false;
        }
        // 校验联系人
        if (etLinkman.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写联系人");
            return false;
        }
        // A contact value is required for every contact way. Its format is limited only by the
        // input type and filters.
        if (etTel.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写联系方式");
            return false;
        }
        // Checks run in form order and stop at the first failure, so each attempt shows at most
        // one toast.
        return true;
    }

    /**
     * 添加职位
     */
    private void httpAddJob() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        AddJobReq req = new AddJobReq();
        // Carries the id from the launching intent, tying this save to the job that was loaded.
        req.setId(mJobId);
        req.setLoginId(SPUtils.get("customer_user_id"));
        // Login id and account type are read from stored preferences under "customer_user_id" and
        // "user_type".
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
        // 兼职
        if (radioJz.isChecked()) {
            req.setJobStyle("1");
        }
        // 全职
        if (radioQz.isChecked()) {
            req.setJobStyle("0");
        }
        service.addJob(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // 刷新职位管理列表
                EventBus.getDefault().post("event_refresh_job_mgt_list");
                ToastUtils.show(mContext, "编辑职位成功");
                // A successful save finishes directly, without the confirm dialog. On failure the
                // form stays open and shows the server message.
                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * onActivityResult
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param intent      intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Branches on the result code. Code 1 carries the job-picker selection, and other codes
        // are ignored.
        switch (resultCode) {
            case 1:
                onIntentJobResult(intent);
                break;
        }
    }

    /**
     * 获得职位选择返回后内容
     *
     * @param intent intent
     */
    private void onIntentJobResult(Intent intent) {
        // The returned list replaces mSelectedJobList, so the next picker launch starts from this
        // selection.
        mSelectedJobList = intent.getParcelableArrayListExtra("selectedJobList");
        if (mSelectedJobList != null && !mSelectedJobList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            StringBuilder builder1 = new StringBuilder();
            // Joins texts and values with commas. For example, texts A and B with values 3 and 7
            // build "A,B," and "3,7,", and the trailing comma is removed next.
            for (int i = 0; i < mSelectedJobList.size(); i++) {
                builder.append(mSelectedJobList.get(i).getText());
                builder.append(",");
                builder1.append(mSelectedJobList.get(i).getValue());
                builder1.append(",");
            }
            tvJobSelect.setText(builder.deleteCharAt(builder.length() - 1).toString());
            mSelectedJobId = builder1.deleteCharAt(builder1.length() - 1).toString();
        } else {
            // A missing or empty list clears both the id and the label, so validateForm will then
            // ask for a job.
            mSelectedJobId = null;
            tvJobSelect.setText(null);
        }
    }
}
