/*
 * Lets a company user create a job posting. Plain fields are typed in. Education, experience,
 * salary, city and contact way come from pop-up selectors: each selector's listener stores a code
 * in a field and shows the label in a TextView. The job type comes back from a separate picker
 * activity. Tapping the title bar's right button runs validateForm and, if it passes, httpAddJob
 * builds an AddJobReq from those fields plus ids read from SPUtils and sends it. On success it
 * posts an EventBus string event and closes; the back icon and the back key both ask for
 * confirmation first.
 */
package com.sytavel.humanresources.company;

import android.content.Intent;
import android.text.InputFilter;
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

public class AddJobActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.OnConfirmClickListener {
    private TextView tvJobSelect; //职位选择
    private EditText etJobName; //招聘职位
    private EditText etNeedCount; //招聘人数
    private EditText etDuty; //岗位职责
    private TextView tvEdu; //学历
    private TextView tvExp; //工作经验
    private TextView tvJobSalary; //职位薪酬
    private TextView tvCity; //工作城市
    private EditText etDetailAddress; //详细工作地址
    private EditText etLinkman; //联系人
    private EditText etTel; //联系方式（手机、微信、QQ等)
    private EditText etRemarks; //备注
    private EditText etRequire; //岗位要求
    private RadioButton radioJz;
    private RadioButton radioQz;
    private TextView tvContactWay;

    private JobSelectDialog mJobSelectDialog;
    private ContactWaySelectDialog mContactWaySelectDialog;
    private EduSelectDialog mEduSelectDialog;
    private ExpSelectDialog mExpSelectDialog;
    private SalarySelectDialog mSalarySelectDialog;
    private ProvCitySelectDialog mProvCitySelectDialog;
    private ConfirmDialog mConfirmDialog;

    /**
     * These hold the codes that go into the request, while the matching TextViews hold only the
     * labels, which are what validateForm checks.
     */
    private String mSelectedEdu; //选中的学历
    private String mSelectedExp; //选中的工作经验
    private String mSelectedSalary; //薪水
    private String mSelectedCityCode; //城市编码
    /**
     * Comma-joined value(s) of the chosen jobs, built in onIntentJobResult and sent as the job
     * type id.
     */
    private String mSelectedJobId;
    /**
     * Passed to the picker activity so it can show the current choice, and replaced by the list it
     * returns.
     */
    private ArrayList<KeyValue> mSelectedJobList = new ArrayList<>(); //选中的职位列表
    /**
     * Contact-way code matching the labels in changeContactWayInputType. That method is not called
     * at start, so etTel keeps whatever input type it already had until a way is picked.
     */
    private String mContactWay = "1"; //联系方式 默认：手机

    @Override
    protected int getContentView() {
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
        tvTitle.setText("新增职位");
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // initDialog must run first, because initListener attaches this activity to
        // mConfirmDialog, which would otherwise still be null.
        initDialog();
        initListener();
    }

    /**
     * 初始化弹窗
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
     * 初始化联系方式弹框
     */
    private void initContactWaySelectDialog() {
        mContactWaySelectDialog = new ContactWaySelectDialog(mContext);
        mContactWaySelectDialog.setContactWaySelectListener(new ContactWaySelectDialog.ContactWaySelectListener() {
            @Override
            public void onSelect(String text, String value) {
                // Clears the typed contact text whenever value is not the same String object as
                // the stored code, then stores the new code and label and retunes the input field.
                if (mContactWay != value) { //当选择不同的联系方式时，会清空联系方式
                    etTel.setText(null);
                }
                mContactWay = value;
                tvContactWay.setText(text);
                changeContactWayInputType();
            }
        });
    }

    /**
     * 改变EditText输入类型 对应的不同的联系方式
     */
    private void changeContactWayInputType() {
        // Each code sets a raw input type on etTel and replaces its filters. Only phone caps the
        // length at 11 characters; the other cases drop any earlier cap by passing an empty filter
        // array. A code that matches no case leaves the field unchanged.
        switch (mContactWay) {
            case "0": //微信
                etTel.setInputType(0x00000021);
                etTel.setFilters(new InputFilter[]{});
                break;
            case "1": //手机
                etTel.setInputType(0x00000003); //使用预留的 3 (TYPE_CLASS_PHONE)，设置后，电话号码键盘会弹出
                etTel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case "2": //QQ
                etTel.setInputType(0x00000002);
                etTel.setFilters(new InputFilter[]{});
                break;
            case "3": //其他
                etTel.setInputType(0x00000021);
                etTel.setFilters(new InputFilter[]{});
                break;
        }
    }

    /**
     * 初始化工作经验弹框
     */
    private void initExpSelectDialog() {
        mExpSelectDialog = new ExpSelectDialog(mContext);
        mExpSelectDialog.setExpSelectListener(new ExpSelectDialog.ExpSelectListener() {
            @Override
            public void onSelect(String text, String value) {
                mSelectedExp = value;
                tvExp.setText(text);
            }
        });
    }

    /**
     * 初始化城市选择弹框
     */
    private void initProvCitySelectDialog() {
        mProvCitySelectDialog = new ProvCitySelectDialog(mContext);
        mProvCitySelectDialog.setOnSelectListener(new ProvCitySelectDialog.OnSelectListener() {
            @Override
            public void onSelect(String text, String value) {
                tvCity.setText(text);
                mSelectedCityCode = value;
            }
        });
    }

    /**
     * 初始化薪水范围选择弹框
     */
    private void initSalarySelectDialog() {
        mSalarySelectDialog = new SalarySelectDialog(mContext);
        mSalarySelectDialog.setSalarySelectListener(new SalarySelectDialog.SalarySelectListener() {
            @Override
            public void onSelect(String text, String value) {
                mSelectedSalary = value;
                tvJobSalary.setText(text);
            }
        });
    }

    /**
     * 初始化点击事件监听器
     */
    private void initListener() {
        ivBack.setOnClickListener(this);
        tvJobSelect.setOnClickListener(this);
        tvEdu.setOnClickListener(this);
        tvExp.setOnClickListener(this);
        tvJobSalary.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        mConfirmDialog.setOnConfirmClickListener(this); //确认放弃编辑的点击事件
        tvRight.setOnClickListener(this);
        tvContactWay.setOnClickListener(this); //联系方式
    }

    /**
     * 初始化职位选择弹框
     */
    private void initJobSelectDialog() {
        mJobSelectDialog = new JobSelectDialog(mContext);
        mJobSelectDialog.setOnSelectListener(new JobSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(String text, String value) {
                mSelectedJobId = value;
                tvJobSelect.setText(text);
            }
        });
    }

    /**
     * 初始化通用确认弹框
     */
    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        // Shared by the back icon and the back key. It is cancelable, so tapping outside it or
        // pressing back again just closes the dialog and stays on the screen.
        mConfirmDialog.setContent("确定放弃此次编辑吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 初始化学历选择弹框
     */
    private void initEduSelectDialog() {
        mEduSelectDialog = new EduSelectDialog(mContext);
        mEduSelectDialog.setEduSelectListener(new EduSelectDialog.EduSelectListener() {
            @Override
            public void onSelect(String text, String value) {
                mSelectedEdu = value;
                tvEdu.setText(text);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: //取消按钮 点击此按钮表示放弃编辑
                mConfirmDialog.show();
                break;
            case R.id.tv_job_select: //职位选择
                // Opens the job picker with the current selection, limited to one choice; its
                // answer arrives in onActivityResult.
                Intent intent = new Intent(mContext, JobMultipleChoiceActivity2.class);
                intent.putParcelableArrayListExtra("selectedJobList", mSelectedJobList);
                intent.putExtra("job_max_choose", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_edu: //学历
                mEduSelectDialog.show();
                break;
            case R.id.tv_exp: //工作经验
                mExpSelectDialog.show();
                break;
            case R.id.tv_job_salary: //职位薪酬
                mSalarySelectDialog.show();
                break;
            case R.id.tv_city: //城市选择
                mProvCitySelectDialog.show();
                break;
            case R.id.tv_right: //保存
                // Nothing is sent unless every required field passes; validateForm shows the toast
                // for the first failure itself.
                if (validateForm()) {
                    httpAddJob();
                }
                break;
            case R.id.tv_contact_way: //联系方式下拉框
                mContactWaySelectDialog.show();
                break;
        }
    }

    @Override
    public void onConfirm() {
        mConfirmDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour without calling super, so the back key leaves this
        // screen only through onConfirm.
        mConfirmDialog.show();
    }

    /**
     * 表单校验
     *
     * @return false：为未通过校验
     */
    private boolean validateForm() {
        // Checks run top to bottom and stop at the first failure, so the user sees one toast
        // naming the earliest problem. Remarks are never checked and may be empty.
        if (!radioJz.isChecked() && !radioQz.isChecked()) {
            ToastUtils.show(mContext, "请选择职位类别");
            return false;
        }
        if (etJobName.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写招聘职位");
            return false;
        }
        // Both empty input and the exact text "0" count as a missing head count.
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
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        AddJobReq addJobReq = new AddJobReq();
        // Login id and account type are read from the values stored under these SPUtils keys.
        addJobReq.setLoginId(SPUtils.get("customer_user_id"));
        addJobReq.setLoginAccType(SPUtils.get("user_type"));
        // These are the codes recorded by the selector callbacks, not the labels shown on screen.
        addJobReq.setEducationRequire(mSelectedEdu);
        addJobReq.setExperienceRequire(mSelectedExp);
        addJobReq.setMonthSalary(mSelectedSalary);
        addJobReq.setContactMan(etLinkman.getText().toString().trim());
        addJobReq.setRemark(etRemarks.getText().toString().trim());
        addJobReq.setPostDuty(etDuty.getText().toString().trim());
        addJobReq.setPostRequire(etRequire.getText().toString().trim());
        // Sent as the trimmed text; it is not parsed into a number here.
        addJobReq.setRecruitNum(etNeedCount.getText().toString().trim());
        addJobReq.setWorkAddress(etDetailAddress.getText().toString().trim());
        addJobReq.setName(etJobName.getText().toString().trim());
        addJobReq.setContactWay(mContactWay);
        addJobReq.setContactNum(etTel.getText().toString().trim());
        addJobReq.setJobTypeId(mSelectedJobId);
        addJobReq.setCityCode(mSelectedCityCode);
        // radioJz maps to "1" and radioQz to "0". Were both checked, the later assignment ("0")
        // would be the one sent.
        if (radioJz.isChecked()) {
            addJobReq.setJobStyle("1");
        }
        if (radioQz.isChecked()) {
            addJobReq.setJobStyle("0");
        }
        // Runs asynchronously; MyCallback gets the context and routes the outcome to onSuccess or
        // onFail, which are the only places the screen reacts.
        requestService.addJob(addJobReq).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(AddJobActivity.this.mContext, "新增职位成功");
                // Posts a plain String on the default EventBus, so subscribers matching this exact
                // text can reload their job list before this screen finishes.
                EventBus.getDefault().post("event_refresh_job_mgt_list");
                finish();
            }

            @Override
            protected void onFail(String message, int resultCode) {
                ToastUtils.show(AddJobActivity.this.mContext, message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, with 1 meaning the picker sent back a selection; the
        // request code used at launch is not compared.
        if (resultCode == 1) {
            onIntentJobResult(data);
        }
    }

    /**
     * 回传Intent对象的处理
     *
     * @param data
     */
    private void onIntentJobResult(Intent data) {
        //获取传递过来的数据
        mSelectedJobList = data.getParcelableArrayListExtra("selectedJobList");
        // A null or empty list clears both the id and the label, which in turn makes validateForm
        // reject the job field.
        if (mSelectedJobList == null || mSelectedJobList.isEmpty()) {
            mSelectedJobId = null;
            tvJobSelect.setText(null);
            return;
        }
        // Builds the label and id strings in step, each item followed by a comma. For example,
        // items ("Cook", "5") and ("Waiter", "7") give "Cook,Waiter," and "5,7," before the last
        // comma is dropped.
        StringBuilder text = new StringBuilder();
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < mSelectedJobList.size(); i++) { //将选中的岗位进行拼接
            text.append(mSelectedJobList.get(i).getText());
            text.append(",");
            value.append(mSelectedJobList.get(i).getValue());
            value.append(",");
        }
        // The list is known to be non-empty here, so there is always a trailing comma for
        // deleteCharAt to remove.
        tvJobSelect.setText(text.deleteCharAt(text.length() - 1).toString());
        mSelectedJobId = value.deleteCharAt(value.length() - 1).toString(); //去掉最后一个逗号 将选择的职位ID保存到对象中
    }
}
