/*
 * Shows a résumé's job intent (positions, industries, salary, work cities, self-evaluation) for
 * editing and saves the whole résumé request back to the server. The request object arrives as an
 * intent extra, and each picker writes its chosen ids straight into it while the matching label is
 * shown on screen. Salary and industry pickers are in-page dialogs; position and city pickers are
 * separate activities whose replies come back through onActivityResult. Saving first checks the
 * shown labels, then fills in the self-evaluation and login id and sends the request; on success
 * it broadcasts a refresh event and closes.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SaveResumeReq;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.dialog.IndustryMax3SelectDialog;
import com.sytavel.pageservice.humanresources.dialog.SalarySelectDialog;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 编辑求职意向页面
 */
public class EditJobIntentActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvExpectJob;
    private TextView tvExpectIndustry;
    private LinearLayout llSalary;
    private TextView tvWorkCity;
    private EditText etEvaluation;
    private IndustryMax3SelectDialog mIndustrySelectDialog;
    /**
     * Ids from the latest industry dialog pick; it starts empty, so the request keeps the industry
     * ids it arrived with until the user picks again.
     */
    private List<String> mSelectedIndustryList = new ArrayList<>();
    /**
     * Passed to the position picker so it can preselect, and replaced by the list that picker
     * returns.
     */
    private ArrayList<KeyValue> mSelectedJobList = new ArrayList<>();
    /**
     * Passed to the city picker for preselection, and replaced by the list that picker returns.
     */
    private ArrayList<KeyValue> mSelectedWorkCityList = new ArrayList<>();
    private SalarySelectDialog mSalarySelectDialog;
    private TextView tvSalary;
    /**
     * The one request object that every picker writes into and that save sends; it is set in
     * initParam.
     */
    private SaveResumeReq saveResumeReq;

    @Override
    protected void initView() {
        tvExpectJob = findViewById(R.id.tv_expect_job);
        tvExpectIndustry = findViewById(R.id.tv_expect_industry);
        llSalary = findViewById(R.id.ll_salary);
        tvWorkCity = findViewById(R.id.tv_work_city);
        etEvaluation = findViewById(R.id.et_evaluation);
        tvSalary = findViewById(R.id.tv_salary);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("编辑求职意向");
        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // initParam must run first, because the dialog callbacks and the click handler all write
        // into saveResumeReq, which it creates.
        initParam();
        initIndustryDialog();
        initSalarySelectDialog();
        initListener();
    }

    private void initParam() {
        // The caller must supply saveResumeReq, intentJobList and intentWorkCityList, since the
        // code below calls methods on all three without checking them.
        saveResumeReq = (SaveResumeReq)getIntent().getParcelableExtra("saveResumeReq");
        ArrayList eduList = getIntent().getParcelableArrayListExtra("eduList");
        ArrayList expList = getIntent().getParcelableArrayListExtra("expList");
        // Education and experience lists travel as separate extras and are put back on the
        // request, so that saving this page sends them along unchanged.
        saveResumeReq.setEducations(eduList);
        saveResumeReq.setExperiences(expList);
        ArrayList<KeyValue> intentJobList = getIntent().getParcelableArrayListExtra("intentJobList");
        ArrayList<KeyValue> intentWorkCityList = getIntent().getParcelableArrayListExtra("intentWorkCityList");
        mSelectedJobList.addAll(intentJobList);
        mSelectedWorkCityList.addAll(intentWorkCityList);
        String industry = getIntent().getStringExtra("industry");
        String salary = getIntent().getStringExtra("salary");
        // Only the labels are shown here; the request already holds the matching ids, so nothing
        // is rebuilt until the user picks again.
        echoExpireJob(intentJobList);
        echoWorkCity(intentWorkCityList);
        tvExpectIndustry.setText(industry);
        tvSalary.setText(salary);
        etEvaluation.setText(saveResumeReq.getSelfEvaluation());
    }

    private void initListener() {
        tvRight.setOnClickListener(this);
        tvExpectJob.setOnClickListener(this);
        tvExpectIndustry.setOnClickListener(this);
        llSalary.setOnClickListener(this);
        tvWorkCity.setOnClickListener(this);
    }

    private void initSalarySelectDialog() {
        mSalarySelectDialog = new SalarySelectDialog(mContext);
        mSalarySelectDialog.setSalarySelectListener(new SalarySelectDialog.SalarySelectListener() {
            @Override
            public void onSelect(String displayName, String value) {
                // The value code goes into the request, while the label shown in tvSalary is what
                // validateForm later checks.
                saveResumeReq.setHopeMonthSalary(value);
                tvSalary.setText(displayName);
            }
        });
    }

    private void initIndustryDialog() {
        mIndustrySelectDialog = new IndustryMax3SelectDialog(mContext);
        mIndustrySelectDialog.setIndustrySelectListener(new IndustryMax3SelectDialog.IndustrySelectListener() {
            @Override
            public void onSelect(List<KeyValue> selectedList) {
                // A null pick is ignored. An empty pick clears the shown text, and the ids are
                // rebuilt from the emptied list.
                if (selectedList == null) {
                    return;
                } else {
                    StringBuilder builder = new StringBuilder();
                    mSelectedIndustryList.clear();
                    for (KeyValue industry : selectedList) {
                        // For picks {text "A", value "1"} and {text "B", value "2"}, the label
                        // becomes "A,B" after the trailing comma is cut, and the ids ["1","2"] are
                        // passed to convertListToDotString.
                        builder.append(industry.getText());
                        builder.append(",");
                        mSelectedIndustryList.add(industry.getValue());
                    }
                    if (builder.length() > 0) {
                        tvExpectIndustry.setText(builder.substring(0, builder.length() - 1));
                    } else {
                        tvExpectIndustry.setText(null);
                    }
                    saveResumeReq.setIndustryIds(convertListToDotString(mSelectedIndustryList));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_salary:
                mSalarySelectDialog.show();
                break;
            case R.id.tv_expect_industry:
                mIndustrySelectDialog.show();
                break;
            case R.id.tv_expect_job:
                // Both the position and city pickers use request code 0x132, so onActivityResult
                // tells their replies apart by result code instead.
                Intent intent = new Intent(mContext, JobMultipleChoiceActivity2.class);
                intent.putParcelableArrayListExtra("selectedJobList", mSelectedJobList);
                startActivityForResult(intent, 0x132);
                break;
            case R.id.tv_right:
                // Saving happens only when every field shows a value, so an invalid form never
                // reaches the server.
                if (validateForm()) {
                    httpSaveResume(saveResumeReq);
                }
                break;
            case R.id.tv_work_city:
                Intent intent1 = new Intent(mContext, ProvinceCityMultipleChoiceActivity.class);
                intent1.putParcelableArrayListExtra("selectedWorkCityList", mSelectedWorkCityList);
                startActivityForResult(intent1, 0x132);
                break;
            default:
                break;
        }
    }

    /**
     * 保存简历
     */
    private void httpSaveResume(SaveResumeReq requestParam) {
        // The call is built before the two setters below, but they still change the same object
        // before enqueue, which is when Retrofit turns the arguments into the request body.
        Call<Result<Void>> call = RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .saveResume(requestParam);
        requestParam.setSelfEvaluation(etEvaluation.getText().toString().trim());
        // The login id is read from stored preferences on every save, not taken from the incoming
        // request.
        requestParam.setLoginId(SPUtils.get("park_user_id"));
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext, "修改成功");
                // Other screens listening on EventBus for this string reload the résumé before
                // this page closes.
                EventBus.getDefault().post("event_refresh_resume_details");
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
        // Result code 0x1 comes from the position picker and 0x2 from the city picker; any other
        // code, such as a cancelled picker, is ignored.
        switch (resultCode) {
            case 0x1:
                onIntentJobResult(data);
                break;
            case 0x2:
                onIntentWorkCityResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * 意向工作城市选中回显
     */
    private void onIntentWorkCityResult(Intent data) {
        // The field is replaced before the check, so a null or empty reply also replaces the list,
        // while the shown cities and hopeCityCode keep their old values.
        mSelectedWorkCityList = data.getParcelableArrayListExtra("selectedWorkCityList");
        if (mSelectedWorkCityList == null || mSelectedWorkCityList.isEmpty()) {
            return;
        }
        StringBuilder tvBuilder = new StringBuilder();
        StringBuilder etBuilder = new StringBuilder();
        int size = mSelectedWorkCityList.size();
        // The labels and value codes are built in parallel; for two cities, texts "A,B" and values
        // "x,y" come out once the last comma is deleted.
        for (int i = 0; i < size; i++) {
            KeyValue keyValue = this.mSelectedWorkCityList.get(i);
            tvBuilder.append(keyValue.getText());
            tvBuilder.append(",");
            etBuilder.append(keyValue.getValue());
            etBuilder.append(",");
        }
        tvWorkCity.setText(tvBuilder.deleteCharAt(tvBuilder.length() - 1).toString());
        saveResumeReq.setHopeCityCode(etBuilder.deleteCharAt(etBuilder.length() - 1).toString());
    }

    /**
     * 意向岗位选中回显
     */
    private void onIntentJobResult(Intent data) {
        mSelectedJobList = data.getParcelableArrayListExtra("selectedJobList");
        if (mSelectedJobList != null && !mSelectedJobList.isEmpty()) {
            StringBuilder tvBuilder = new StringBuilder();
            StringBuilder etBuilder = new StringBuilder();
            int size = mSelectedJobList.size();
            for (int i = 0; i < size; i++) {
                tvBuilder.append(mSelectedJobList.get(i).getText());
                tvBuilder.append(",");
                etBuilder.append(mSelectedJobList.get(i).getValue());
                etBuilder.append(",");
            }
            tvExpectJob.setText(tvBuilder.deleteCharAt(tvBuilder.length() - 1).toString());
            saveResumeReq.setJobTypeIds(etBuilder.deleteCharAt(etBuilder.length() - 1).toString());
        } else {
            tvExpectJob.setText(null);
            saveResumeReq.setJobTypeIds(null);
        }
    }

    /**
     * The checks run in the order shown on the page, and only the first failure is reported. They
     * test the displayed text, not the request fields.
     */
    private boolean validateForm() {
        if (tvExpectJob.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择期望职位");
            return false;
        }
        if (tvExpectIndustry.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择期望行业");
            return false;
        }
        if (tvSalary.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择期望薪资");
            return false;
        }
        if (tvWorkCity.getText().length() == 0) {
            ToastUtils.show(mContext, "请选择工作城市");
            return false;
        }
        // Only the self-evaluation is trimmed, so a value of nothing but spaces counts as empty.
        if (etEvaluation.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写自我评价");
            return false;
        }
        return true;
    }

    /**
     * 已保存的意向岗位列表回显
     */
    private void echoExpireJob(List<KeyValue> jobTypeList) {
        StringBuilder builder = new StringBuilder();
        // A null list is treated as empty; in that case the label keeps whatever the layout gave
        // it.
        int size = (jobTypeList == null ? 0 : jobTypeList.size());
        for (int i = 0; i < size; i++) {
            builder.append(jobTypeList.get(i).getText() + ",");
        }
        if (builder.length() > 0) {
            // Cuts the trailing comma: ["A","B"] produces "A,B,", which becomes "A,B".
            tvExpectJob.setText(builder.toString().substring(0, builder.length() - 1));
        }
    }

    /**
     * 已保存的意向城市回显
     */
    private void echoWorkCity(List<KeyValue> cityList) {
        StringBuilder builder = new StringBuilder();
        int size = (cityList == null ? 0 : cityList.size());
        for (int i = 0; i < size; i++) {
            builder.append(cityList.get(i).getText() + ",");
        }
        if (builder.length() > 0) {
            tvWorkCity.setText(builder.toString().substring(0, builder.length() - 1));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_job_intent;
    }
}
