/*
 * Second step of a four-step resume wizard. It receives the SaveResumeReq built so far, lets the
 * user choose expected jobs, industries, salary and work cities, takes a self-evaluation, and
 * forwards the request to step three. Industries and salary come from in-place dialogs whose
 * listeners write both the visible label and the matching request field. Jobs and cities come from
 * picker activities whose results arrive through onActivityResult. validateForm checks only the
 * visible labels and the evaluation box, so every selection path must update its label together
 * with the request.
 */
package com.sytavel.humanresources.jobseeker;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.bean.request.SaveResumeReq;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.humanresources.dialog.IndustryMax3SelectDialog;
import com.sytavel.humanresources.dialog.SalarySelectDialog;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateResumeStep2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Value ids from the latest industry dialog selection, rebuilt on each selection and then
     * turned into the request's industry id string.
     */
    private List<String> mSelectedIndustryList = new ArrayList<>();
    private EditText etEvaluation;
    private IndustryMax3SelectDialog mIndustrySelectDialog;
    private SaveResumeReq saveResumeReq;
    private TextView tvSalary;
    private LinearLayout llSalary;
    private SalarySelectDialog mSalarySelectDialog;
    private TextView tvWorkCity;
    private TextView tvExpectIndustry;
    private TextView tvExpectJob;

    /**
     * Jobs from the latest picker result. Each result replaces it wholesale, and it becomes null
     * if a result carries no list under that key.
     */
    private ArrayList<KeyValue> mSelectedJobList = new ArrayList<>();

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
        String s = String.format(getString(R.string.html_create_resume_title), "2");
        tvTitle.setText(Html.fromHtml(s));
        tvRight.setText("下一步");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The request comes in as a Parcelable extra from the previous step. The dialog listeners
        // and result handlers below write into it, so it must be read before any of them can fire.
        saveResumeReq = getIntent().getParcelableExtra("saveResumeReq");
        initIndustryDialog();
        initSalarySelectDialog();
        initListener();
    }

    private void initSalarySelectDialog() {
        mSalarySelectDialog = new SalarySelectDialog(mContext);
        mSalarySelectDialog.setSalarySelectListener(new SalarySelectDialog.SalarySelectListener() {
            @Override
            public void onSelect(String salaryText, String salaryValue) {
                // The value goes into the request and the readable text goes into the label, which
                // is what validateForm later checks.
                saveResumeReq.setHopeMonthSalary(salaryValue);
                tvSalary.setText(salaryText);
            }
        });
    }

    private void initListener() {
        tvRight.setOnClickListener(this);
        tvExpectJob.setOnClickListener(this);
        tvExpectIndustry.setOnClickListener(this);
        llSalary.setOnClickListener(this);
        tvWorkCity.setOnClickListener(this);
    }

    private void initIndustryDialog() {
        mIndustrySelectDialog = new IndustryMax3SelectDialog(mContext);
        mIndustrySelectDialog.setIndustrySelectListener(new IndustryMax3SelectDialog.IndustrySelectListener() {
            @Override
            public void onSelect(List<KeyValue> selectedList) {
                if (selectedList == null) {
                    return;
                }
                // Replace the previous selection instead of accumulating it
                mSelectedIndustryList.clear();
                StringBuilder name = new StringBuilder();
                for (KeyValue keyValue : selectedList) {
                    name.append(keyValue.getText()).append(",");
                    mSelectedIndustryList.add(keyValue.getValue());
                }
                // This guards the trailing-comma trim, for example "A,B," becomes "A,B". An empty
                // selection clears the label.
                if (name.length() > 0) {
                    tvExpectIndustry.setText(name.substring(0, name.length() - 1));
                } else {
                    tvExpectIndustry.setText(null);
                }
                saveResumeReq.setIndustryIds(convertListToDotString(mSelectedIndustryList));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The evaluation text is trimmed and copied into the request only once every check
                // passes. The request is then passed on under the same extra key that step three
                // reads.
                if (validateForm()) {
                    Intent intent = new Intent(CreateResumeStep2Activity.this, CreateResumeStep3Activity.class);
                    saveResumeReq.setSelfEvaluation(etEvaluation.getText().toString().trim());
                    intent.putExtra("saveResumeReq", saveResumeReq);
                    startActivity(intent);
                }
                break;
            case R.id.tv_expect_job:
                Intent intent = new Intent(mContext, JobMultipleChoiceActivity2.class);
                // The current job list is handed to the picker so that reopening it starts from
                // the previous choice.
                intent.putParcelableArrayListExtra("selectedJobList", mSelectedJobList);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_expect_industry:
                mIndustrySelectDialog.show();
                break;
            case R.id.ll_salary:
                mSalarySelectDialog.show();
                break;
            case R.id.tv_work_city:
                startActivityForResult(new Intent(mContext, ProvinceCityMultipleChoiceActivity.class), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers use request code 1; the result code tells them apart
        switch (resultCode) {
            case 1:
                onIntentJobResult(data);
                break;
            case 2:
                onIntentWorkCityResult(data);
                break;
        }
    }

    private void onIntentWorkCityResult(Intent data) {
        // Cities are joined into two parallel comma lists: names for the label and codes for the
        // request. For [(A,1),(B,2)] the loop yields "A,B," and "1,2,", and deleteCharAt drops the
        // last comma to give "A,B" and "1,2". An empty or missing list leaves the previous label
        // and code untouched.
        ArrayList<KeyValue> selectedKeyValueList = data.getParcelableArrayListExtra("selectedWorkCityList");
        if (selectedKeyValueList != null && !selectedKeyValueList.isEmpty()) {
            StringBuilder cityName = new StringBuilder();
            StringBuilder cityCode = new StringBuilder();
            for (int i = 0; i < selectedKeyValueList.size(); i++) {
                KeyValue keyValue = selectedKeyValueList.get(i);
                cityName.append(keyValue.getText()).append(",");
                cityCode.append(keyValue.getValue()).append(",");
            }
            tvWorkCity.setText(cityName.deleteCharAt(cityName.length() - 1).toString());
            saveResumeReq.setHopeCityCode(cityCode.deleteCharAt(cityCode.length() - 1).toString());
        }
    }

    private void onIntentJobResult(Intent data) {
        // Unlike the city handler, an empty or missing job list clears both the label and the
        // request's job ids, so validateForm rejects the form again.
        mSelectedJobList = data.getParcelableArrayListExtra("selectedJobList");
        if (mSelectedJobList == null || mSelectedJobList.isEmpty()) {
            tvExpectJob.setText(null);
            saveResumeReq.setJobTypeIds(null);
            return;
        }
        StringBuilder jobNames = new StringBuilder();
        StringBuilder jobCodes = new StringBuilder();
        for (int i = 0; i < mSelectedJobList.size(); i++) {
            jobNames.append(mSelectedJobList.get(i).getText()).append(",");
            jobCodes.append(mSelectedJobList.get(i).getValue()).append(",");
        }
        tvExpectJob.setText(jobNames.deleteCharAt(jobNames.length() - 1).toString());
        saveResumeReq.setJobTypeIds(jobCodes.deleteCharAt(jobCodes.length() - 1).toString());
    }

    private boolean validateForm() {
        // Checks run in a fixed order and stop at the first failure, so one click shows only one
        // toast. The picked fields are judged by their label text, not by the request fields.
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
        // Trimmed, so an evaluation made only of spaces counts as empty.
        if (etEvaluation.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写自我评价");
            return false;
        }
        return true;
    }

    @Override
    public void onEventMainThread(String msg) {
        // Step four posts this string after a successful save, so each open wizard step that
        // handles it closes itself.
        if ("event_close_create_resume_all_step".equals(msg)) {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_create_resume_step2;
    }
}
