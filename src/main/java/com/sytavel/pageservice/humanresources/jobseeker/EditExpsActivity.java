/*
 * Edits the work-experience section of a resume as up to three ExpView rows stacked in a
 * container. The resume request and both lists come from the intent, and each existing experience
 * becomes a pre-filled row, while the add button appends empty ones until the cap. Saving runs
 * validateForm over all rows, then fillResumeParam replaces the experience list with one entry per
 * row, and the full request is sent. On success a refresh event is posted and the screen finishes.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.Edu;
import com.sytavel.http.bean.request.Exp;
import com.sytavel.http.bean.request.SaveResumeReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class EditExpsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llExpParent;
    private TextView tvAddMore;
    /**
     * Cap on rows: addMore returns early at this count, and controlAddMoreVisible hides the add
     * button when the count is reached exactly.
     */
    private final int MAX_COUNT = 3;
    private SaveResumeReq saveResumeReq;

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_exps;
    }

    @Override
    protected void initView() {
        tvAddMore = (TextView) findViewById(R.id.tv_add_more);
        llExpParent = (LinearLayout) findViewById(R.id.ll_exp_list);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("编辑工作经历");
        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        saveResumeReq = getIntent().getParcelableExtra("saveResumeReq");
        ArrayList<Edu> eduList = getIntent().getParcelableArrayListExtra("eduList");
        ArrayList<Exp> expList = getIntent().getParcelableArrayListExtra("expList");
        saveResumeReq.setEducations(eduList);
        // Educations stay in the request so the save does not lose them; experiences are rebuilt
        // from the rows before sending.
        saveResumeReq.setExperiences(expList);
        // Skipped when the extra is absent. With four or more entries, only the first three become
        // rows, because addMore stops at the cap, and only those are saved.
        for (int i = 0; expList != null && i < expList.size(); i++) {
            addMore(expList.get(i));
        }
        initListener();
    }

    private void initListener() {
        tvAddMore.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_more:
                addMore(null);
                break;
            case R.id.tv_right:
                if (validateForm()) {
                    fillResumeParam();
                    httpSaveResume(saveResumeReq);
                }
                break;
        }
    }

    /**
     * A null bean gives an empty row. The row is captured by its delete listener, so each delete
     * removes only its own row and then updates the add button.
     */
    private void addMore(Exp bean) {
        if (llExpParent.getChildCount() >= MAX_COUNT) {
            return;
        }
        final ExpView expView = new ExpView(mContext);

        if (bean != null) {
            expView.setBeginDate(bean.getBeginTime());
            expView.setEndDate(bean.getEndTime());
            expView.setJobText(bean.getJobName());
            // The row keeps both the industry name and its id; validateForm checks the industry
            // text, while fillResumeParam reads the id.
            expView.setIndustry(bean.getIndustryName(), bean.getIndustryId());
            expView.setWorkDesp(bean.getDescription());
            expView.setCompanyName(bean.getCompanyName());
        }


        expView.setOnDelClickListener(new ExpView.OnDelClickListener() {
            @Override
            public void onDelClick() {
                llExpParent.removeView(expView);
                controlAddMoreVisible();
            }
        });
        llExpParent.addView(expView);
        controlAddMoreVisible();
    }

    /**
     * Example: adding a third row hides the button, and deleting any row brings it back.
     */
    private void controlAddMoreVisible() {
        if (llExpParent.getChildCount() == MAX_COUNT) {
            tvAddMore.setVisibility(View.GONE);
        } else {
            tvAddMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each row becomes a new Exp with dates, company, description, industry id and job name, in
     * display order; no industry name is set on these objects.
     */
    private void fillResumeParam() {
        ArrayList<Exp> expList = new ArrayList<>();
        for (int i = 0; i < llExpParent.getChildCount(); i++) {
            Exp exp = new Exp();
            ExpView expView = (ExpView) llExpParent.getChildAt(i);
            String beginDate = expView.getBeginDate();
            String endDate = expView.getEndDate();
            String companyName = expView.getCompanyName();
            String workDesp = expView.getWorkDesp();
            String industryId = expView.getIndustryId();
            String jobText = expView.getJobText();
            exp.setBeginTime(beginDate);
            exp.setEndTime(endDate);
            exp.setDescription(workDesp);
            exp.setCompanyName(companyName);
            exp.setIndustryId(industryId);
            exp.setJobName(jobText);
            expList.add(exp);
        }
        saveResumeReq.setExperiences(expList);
    }

    private void httpSaveResume(SaveResumeReq requestParam) {
        Call<Result<Void>> call = RetrofitFactory.getInstance(this).create(RequestService.class).saveResume(requestParam);
        // Only the login id is set here; the experience list was filled beforehand by
        // fillResumeParam.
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
     * Requires at least one row. Each row is checked in the order begin, end, company, job,
     * industry, description, and the first empty field in the first failing row produces the only
     * toast.
     */
    private boolean validateForm() {
        if (llExpParent.getChildCount() == 0) {
            ToastUtils.show(mContext, "至少要有一条工作经历");
            return false;
        }
        for (int i = 0; i < llExpParent.getChildCount(); i++) {
            ExpView expView = (ExpView) llExpParent.getChildAt(i);
            String beginDate = expView.getBeginDate();
            String endDate = expView.getEndDate();
            String workDesp = expView.getWorkDesp();
            String companyName = expView.getCompanyName();
            String industryText = expView.getIndustryText();
            String jobText = expView.getJobText();
            if (TextUtils.isEmpty(beginDate)) {
                ToastUtils.show(mContext, "请填写开始时间");
                return false;
            }
            if (TextUtils.isEmpty(endDate)) {
                ToastUtils.show(mContext, "请填写结束时间");
                return false;
            }
            if (TextUtils.isEmpty(companyName)) {
                ToastUtils.show(mContext, "请填写公司");
                return false;
            }
            if (TextUtils.isEmpty(jobText)) {
                ToastUtils.show(mContext, "请选择职位");
                return false;
            }
            if (TextUtils.isEmpty(industryText)) {
                ToastUtils.show(mContext, "请选择行业");
                return false;
            }
            if (TextUtils.isEmpty(workDesp)) {
                ToastUtils.show(mContext, "请填写工作描述");
                return false;
            }
        }
        return true;
    }
}
