/*
 * Second step of a four-step resume wizard, which fills expected job types, industries, monthly
 * salary, work cities and a self-evaluation into the SaveResumeReq handed over by the previous
 * step. Industry and salary come from in-page dialogs whose callbacks write straight into the
 * request. Jobs and cities come from picker activities whose results arrive in onActivityResult.
 * Each choice also fills a TextView label, and validation reads those labels rather than the
 * request fields. When validation passes, the self-evaluation is copied in and the request is
 * forwarded to CreateResumeStep3Activity, while a string event posted after a successful save in
 * step 4 finishes this screen.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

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
import com.sytavel.pageservice.humanresources.dialog.IndustryMax3SelectDialog;
import com.sytavel.pageservice.humanresources.dialog.SalarySelectDialog;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateResumeStep2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the launching intent in initData, written by every dialog and result callback
     * below, and passed on as a Parcelable extra, so the intent must carry it under the
     * "saveResumeReq" key.
     */
    private SaveResumeReq saveResumeReq;
    private TextView tvExpectJob; // 期望职位
    private TextView tvExpectIndustry; // 期望行业
    private LinearLayout llSalary; // 期望月薪
    private TextView tvWorkCity; // 工作城市
    private EditText etEvaluation; // 自我评价
    private IndustryMax3SelectDialog mIndustrySelectDialog; // 行业 最多选3个
    private SalarySelectDialog mSalarySelectDialog; // 月薪
    /**
     * Shows the salary key chosen in the dialog; validateForm only checks that it is non-empty.
     */
    private TextView tvSalary;

    /**
     * Ids of the chosen industries, cleared and rebuilt on each dialog selection.
     */
    private List<String> mSelectedIndustryList = new ArrayList<>();
    /**
     * Sent to the job picker as the selectedJobList extra and replaced by whatever list the picker
     * returns, which may be null.
     */
    private ArrayList<KeyValue> mSelectedJobList = new ArrayList<>();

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
        // The step number is substituted into an HTML string resource, which is then rendered by
        // Html.fromHtml.
        String title = String.format(getString(R.string.html_create_resume_title), "2");
        tvTitle.setText(Html.fromHtml(title));
        tvRight.setText("下一步");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        saveResumeReq = getIntent().getParcelableExtra("saveResumeReq");
        // Both dialogs are created before initListener attaches click handlers, so a click can
        // only reach a dialog that already exists.
        initIndustryDialog();
        initSalarySelectDialog();
        initListener();
    }

    private void initSalarySelectDialog() {
        mSalarySelectDialog = new SalarySelectDialog(mContext);
        mSalarySelectDialog.setSalarySelectListener(new SalarySelectDialog.SalarySelectListener() {
            @Override
            public void onSelect(String key, String value) {
                // The value goes into the request and the key is what the user sees.
                saveResumeReq.setHopeMonthSalary(value);
                tvSalary.setText(key);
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
            public void onSelect(List<KeyValue> keyValues) {
                // A null selection leaves both the label and the stored industry ids unchanged.
                if (keyValues == null)
                    return;
                mSelectedIndustryList.clear();
                StringBuilder sb = new StringBuilder();
                for (KeyValue keyValue : keyValues) {
                    // Display text feeds the label, while the value feeds the id list.
                    sb.append(keyValue.getText()).append(",");
                    mSelectedIndustryList.add(keyValue.getValue());
                }
                // Drops the trailing comma, e.g. "IT,Finance," becomes "IT,Finance". An empty
                // selection clears the label.
                if (sb.length() > 0) {
                    tvExpectIndustry.setText(sb.substring(0, sb.length() - 1));
                } else {
                    tvExpectIndustry.setText(null);
                }
                // The id list is rebuilt before conversion, so it holds exactly the latest
                // selection.
                saveResumeReq.setIndustryIds(convertListToDotString(mSelectedIndustryList));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                if (validateForm()) {
                    Intent intent = new Intent(this, CreateResumeStep3Activity.class);
                    // The trimmed self-evaluation is stored only after validation passes, just
                    // before the request is attached to the intent.
                    saveResumeReq.setSelfEvaluation(etEvaluation.getText().toString().trim());
                    intent.putExtra("saveResumeReq", saveResumeReq);
                    startActivity(intent);
                }
                break;
            case R.id.tv_expect_job:
                Intent intent2 = new Intent(mContext, JobMultipleChoiceActivity2.class);
                intent2.putParcelableArrayListExtra("selectedJobList", mSelectedJobList);
                // The job and city pickers both use request code 306, and onActivityResult tells
                // them apart by resultCode instead.
                startActivityForResult(intent2, 306);
                break;
            case R.id.tv_expect_industry:
                mIndustrySelectDialog.show();
                break;
            case R.id.ll_salary:
                mSalarySelectDialog.show();
                break;
            case R.id.tv_work_city:
                // 城市
                startActivityForResult(new Intent(mContext, ProvinceCityMultipleChoiceActivity.class), 306);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 is handled as a job result and 2 as a city result; any other code,
        // including cancellation (0) and RESULT_OK (-1), is ignored.
        switch (resultCode) {
            case 1:
                // 期望职位
                onIntentJobResult(data);
                break;
            case 2:
                // 工作城市
                onIntentWorkCityResult(data);
                break;
        }
    }

    private void onIntentWorkCityResult(Intent data) {
        ArrayList<KeyValue> selectedWorkCityList = data.getParcelableArrayListExtra("selectedWorkCityList");
        // An empty or missing list returns early and keeps the previous city label and codes.
        if (selectedWorkCityList == null || selectedWorkCityList.isEmpty())
            return;
        StringBuilder sbKey = new StringBuilder();
        StringBuilder sbValue = new StringBuilder();
        for (int i = 0; i < selectedWorkCityList.size(); i++) {
            KeyValue keyValue = selectedWorkCityList.get(i);
            sbKey.append(keyValue.getText()).append(",");
            sbValue.append(keyValue.getValue()).append(",");
        }
        // The early return guarantees at least one trailing comma to delete; for example, codes 11
        // and 12 build "11,12," and store "11,12".
        tvWorkCity.setText(sbKey.deleteCharAt(sbKey.length() - 1).toString());
        saveResumeReq.setHopeCityCode(sbValue.deleteCharAt(sbValue.length() - 1).toString());
    }

    private void onIntentJobResult(Intent data) {
        mSelectedJobList = data.getParcelableArrayListExtra("selectedJobList");
        // Unlike the city result, an empty or missing job list clears both the label and the job
        // type ids.
        if (mSelectedJobList == null || mSelectedJobList.isEmpty()) {
            tvExpectJob.setText(null);
            saveResumeReq.setJobTypeIds(null);
            return;
        }
        StringBuilder sbKey = new StringBuilder();
        StringBuilder sbValue = new StringBuilder();
        for (int i = 0; i < mSelectedJobList.size(); i++) {
            sbKey.append(mSelectedJobList.get(i).getText()).append(",");
            sbValue.append(mSelectedJobList.get(i).getValue()).append(",");
        }
        // The list is non-empty here, so each builder ends with a comma that deleteCharAt removes,
        // just as for cities.
        tvExpectJob.setText(sbKey.deleteCharAt(sbKey.length() - 1).toString());
        saveResumeReq.setJobTypeIds(sbValue.deleteCharAt(sbValue.length() - 1).toString());
    }

    private boolean validateForm() {
        // Checks run in screen order and stop at the first empty field with a single toast; the
        // job, industry, salary and city checks read the displayed labels, so a field counts as
        // filled as soon as its label shows text.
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
        // Only the evaluation is trimmed, so input made only of whitespace fails.
        if (etEvaluation.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写自我评价");
            return false;
        }
        return true;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // CreateResumeStep4Activity posts this string after a successful save, which closes this
        // step.
        if ("event_close_create_resume_all_step".equals(event)) {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_create_resume_step2;
    }
}
