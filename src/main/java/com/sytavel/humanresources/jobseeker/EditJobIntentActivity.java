/*
 * Edits the job-seeking intention section of a resume: the desired job, industry, salary, work
 * cities and a self-evaluation. It then saves the whole resume request through the resumeSaving
 * service. initParam rebuilds the SaveResumeReq from intent extras and fills the views. Two
 * dialogs and two child screens update the visible text and the matching ID fields of that shared
 * request object. Saving checks the visible texts, fills the evaluation and login ID, and posts a
 * refresh event on success.
 */
package com.sytavel.humanresources.jobseeker;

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
import com.sytavel.humanresources.dialog.IndustryMax3SelectDialog;
import com.sytavel.humanresources.dialog.SalarySelectDialog;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class EditJobIntentActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Up to three industries can be picked here; its listener writes both the label and
     * saveResumeReq's industry IDs.
     */
    private IndustryMax3SelectDialog mIndustrySelectDialog;

    /**
     * Keeps the job entries currently chosen and passes them to the job picker so it can show them
     * as selected; a returned result replaces the list.
     */
    private ArrayList<KeyValue> mSelectedJobList;
    //选择薪资dialog
    private SalarySelectDialog mSalarySelectDialog;


    private TextView tvExpectJob;
    private TextView tvExpectIndustry;
    private LinearLayout llSalary;
    private TextView tvWorkCity;

    /**
     * Keeps the chosen work-city entries and hands them to the city picker; a returned result
     * replaces the list.
     */
    private ArrayList<KeyValue> mSelectedWorkCityList;

    //请求entity
    private SaveResumeReq saveResumeReq;

    private TextView tvSalary;
    private EditText etEvaluation;

    {
        // The instance initializer runs before any lifecycle callback, so these lists are non-null
        // by the time initData and the listeners use them. The industry list starts empty even
        // when an industry label comes in through the intent, so it holds only IDs chosen in this
        // screen.
        mSelectedIndustryList = new ArrayList<>();
        mSelectedJobList = new ArrayList<>();
        mSelectedWorkCityList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        tvExpectJob = (TextView) findViewById(R.id.tv_expect_job);
        tvExpectIndustry = (TextView) findViewById(R.id.tv_expect_industry);
        llSalary = (LinearLayout) findViewById(R.id.ll_salary);
        tvWorkCity = (TextView) findViewById(R.id.tv_work_city);

        etEvaluation = (EditText) findViewById(R.id.et_evaluation);
        tvSalary = (TextView) findViewById(R.id.tv_salary);

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("编辑求职意向");

        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Holds only the value (ID) of each chosen industry, used to build the industry IDs on the
     * request.
     */
    private List<String> mSelectedIndustryList;

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_job_intent;
    }

    @Override
    protected void initData() {
        // initParam runs first because it fills views and creates saveResumeReq, which every
        // dialog listener and the save button write into.
        initParam();
        initIndustryDialog();
        initSalarySelectDialog();
        initListener();
    }

    /**
     * The parcelled request does not carry its education and experience lists, so they come as
     * separate extras and are put back. Otherwise the save would send the resume without them.
     */
    @SuppressWarnings("unchecked")
    private void initParam() {
        saveResumeReq = getIntent().getParcelableExtra("saveResumeReq");
        ArrayList eduList = getIntent().getParcelableArrayListExtra("eduList");
        ArrayList expList = getIntent().getParcelableArrayListExtra("expList");

        saveResumeReq.setEducations(eduList);
        saveResumeReq.setExperiences(expList);

        ArrayList<KeyValue> intentJobList = getIntent().getParcelableArrayListExtra("intentJobList");
        ArrayList<KeyValue> intentWorkCityList = getIntent().getParcelableArrayListExtra("intentWorkCityList");

        // Both list extras must be present, because addAll throws on a null list. The echo calls
        // below tolerate null.
        mSelectedJobList.addAll(intentJobList);
        mSelectedWorkCityList.addAll(intentWorkCityList);

        String industry = getIntent().getStringExtra("industry");
        String salary = getIntent().getStringExtra("salary");

        // Only display labels are set here. The request keeps whatever job, city, industry and
        // salary IDs it already carried until a picker changes them.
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
            public void onSelect(String value, String code) {
                // The request stores the salary code, while the label shows the readable value.
                saveResumeReq.setHopeMonthSalary(code);
                tvSalary.setText(value);
            }
        });
    }

    private void initIndustryDialog() {
        mIndustrySelectDialog = new IndustryMax3SelectDialog(mContext);
        mIndustrySelectDialog.setIndustrySelectListener(new IndustryMax3SelectDialog.IndustrySelectListener() {
            @Override
            public void onSelect(List<KeyValue> selectedList) {
                // A null selection leaves both label and IDs untouched.
                if (selectedList == null)
                    return;

                mSelectedIndustryList.clear();
                StringBuilder sb = new StringBuilder();
                for (KeyValue k : selectedList) {
                    sb.append(k.getText());
                    sb.append(",");
                    mSelectedIndustryList.add(k.getValue());
                }

                // An empty selection skips the label update, so the old text stays. The IDs are
                // still replaced with those of the empty list. For example, "IT" and "Finance"
                // build "IT,Finance,", and dropping the last char gives "IT,Finance".
                if (sb.length() > 0) {
                    tvExpectIndustry.setText(sb.substring(0, sb.length() - 1));//去掉最后一个逗号
                }

                saveResumeReq.setIndustryIds(convertListToDotString(mSelectedIndustryList));
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Validation reads the visible texts, not the request fields.
                if (!validateForm()) {
                    return;
                }
                httpSaveResume(saveResumeReq);
                break;
            case R.id.tv_expect_job:
                // Both child screens are started with request code 1. onActivityResult tells them
                // apart by the result code each one sets.
                Intent intent = new Intent(mContext, JobMultipleChoiceActivity2.class);
                intent.putParcelableArrayListExtra("selectedJobList", mSelectedJobList);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_salary:
                mSalarySelectDialog.show();
                break;
            case R.id.tv_expect_industry:
                mIndustrySelectDialog.show();
                break;
            case R.id.tv_work_city:
                Intent intent2 = new Intent(mContext, ProvinceCityMultipleChoiceActivity.class);
                intent2.putParcelableArrayListExtra("selectedWorkCityList", mSelectedWorkCityList);
                startActivityForResult(intent2, 1);
                break;
        }
    }

    private void httpSaveResume(SaveResumeReq req) {
        Call<Result<Void>> call = RetrofitFactory.getInstance().create(RequestService.class).saveResume(req);

        // The evaluation and login ID are written into the same object the call was built with,
        // just before it is enqueued. The login ID is read from shared preferences under
        // "customer_user_id".
        req.setSelfEvaluation(etEvaluation.getText().toString().trim());
        req.setLoginId((String) SPUtils.get("customer_user_id"));
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> entity) {
                ToastUtils.show(mContext, "修改成功");
                // The plain string event lets screens subscribed on EventBus reload the resume
                // details before this one closes.
                EventBus.getDefault().post("event_refresh_resume_details");

                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                // On failure the server message is shown and the screen stays open, so the user
                // can retry.
                ToastUtils.show(mContext, message);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch uses the result code: 1 is the job picker's result and 2 the city picker's.
        // Other codes, such as a cancel, change nothing.
        switch (resultCode) {
            //意向岗位列表选择
            case 1:
                onIntentJobResult(data);
                break;
            case 2:
                onIntentWorkCityResult(data);
                break;
        }
    }
    //工作城市选择结果
    private void onIntentWorkCityResult(Intent data) {
        mSelectedWorkCityList = data.getParcelableArrayListExtra("selectedWorkCityList");

        // A null or empty result returns early. The previous city label and hopeCityCode stay,
        // unlike the job handler, which clears its fields.
        if (mSelectedWorkCityList == null || mSelectedWorkCityList.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < mSelectedWorkCityList.size(); i++) {
            KeyValue k = mSelectedWorkCityList.get(i);
            sb.append(k.getText());
            sb.append(",");
            code.append(k.getValue());
            code.append(",");
        }

        // deleteCharAt drops the trailing comma. Cities "A","B" give the label "A,B" and, in
        // parallel, codes such as "1,2" for hopeCityCode.
        tvWorkCity.setText(sb.deleteCharAt(sb.length() - 1).toString());

        saveResumeReq.setHopeCityCode(code.deleteCharAt(code.length() - 1).toString());
    }
//职位选择结果
    private void onIntentJobResult(Intent data) {
        mSelectedJobList = data.getParcelableArrayListExtra("selectedJobList");
        // An empty or missing job result clears the label and job IDs. validateForm will then
        // block saving until a job is chosen again.
        if (mSelectedJobList == null || mSelectedJobList.isEmpty()) {
            tvExpectJob.setText(null);
            saveResumeReq.setJobTypeIds(null);
            return;
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < mSelectedJobList.size(); i++) {
            sb.append(mSelectedJobList.get(i).getText());
            sb.append(",");
            code.append(mSelectedJobList.get(i).getValue());
            code.append(",");
        }
        // The label and the comma-joined IDs are built in the same order, so the nth name matches
        // the nth ID.
        tvExpectJob.setText(sb.deleteCharAt(sb.length() - 1).toString());
        saveResumeReq.setJobTypeIds(code.deleteCharAt(code.length() - 1).toString());
    }


    /**
     * 校验期望职位和期望行业和期望薪资
     */
    private boolean validateForm() {
        // Each check stops at the first empty field and names it in a toast. The evaluation is not
        // trimmed here, so whitespace alone passes.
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
                if (etEvaluation.getText().length() == 0) {
                    ToastUtils.show(mContext, "请填写自我评价");
                    return false;
                }

        return true;
    }


    /**
     * Shows the comma-joined job names; a null or empty list leaves the label unchanged.
     */
    private void echoExpireJob(List<KeyValue> selectedJobList) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; selectedJobList != null && i < selectedJobList.size(); i++) {
            sb.append(selectedJobList.get(i).getText() + ",");
        }

        if (sb.length() > 0) {
            tvExpectJob.setText(sb.toString().substring(0, sb.length() - 1));//去掉最后一个逗号
        }

    }


    /**
     * Same joining as for jobs, applied to the work-city label.
     */
    private void echoWorkCity(List<KeyValue> selectedJobList) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; selectedJobList != null && i < selectedJobList.size(); i++) {
            sb.append(selectedJobList.get(i).getText() + ",");
        }

        if (sb.length() > 0) {
            tvWorkCity.setText(sb.toString().substring(0, sb.length() - 1));
        }
    }

}
