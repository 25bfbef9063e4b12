/*
 * Edits the work-experience section of a résumé as a list of up to three ExpView rows and saves
 * the whole résumé. initData takes the request and both lists from the intent, re-attaches them
 * and adds one row per saved experience. tvAddMore adds empty rows and each row's delete action
 * removes it, while controlAddMoreVisible hides the add button at the limit. On save, validateForm
 * checks every row, fillResumeParam replaces the experience list with new Exp objects built from
 * the rows, and the request is posted. Success broadcasts a refresh event and closes the screen.
 */
package com.sytavel.humanresources.jobseeker;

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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;

public class EditExpsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row limit. addMore ignores calls past it, and the add button is hidden once it is reached.
     */
    final private int MAX_COUNT = 3;
    private TextView tvAddMore;
    private LinearLayout llExpParent;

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

    /**
     * Filled from the intent in initData; this screen only replaces its experience list.
     */
    private SaveResumeReq saveResumeReq;
    @Override
    protected void initData() {
        //提交到这里去
        saveResumeReq = getIntent().getParcelableExtra("saveResumeReq");

        ArrayList<Edu> edus = getIntent().getParcelableArrayListExtra("eduList");
        ArrayList<Exp> exps = getIntent().getParcelableArrayListExtra("expList");

        // Educations are attached so the save, which posts the whole request, keeps them
        // unchanged.
        saveResumeReq.setEducations(edus);
        saveResumeReq.setExperiences(exps);

        // Saved experiences become rows in order. Beyond three, the rest get no row and are not
        // sent on the next save.
        for (int i = 0; exps != null && i < exps.size(); i++) {
            addMore(exps.get(i));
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
                //点击保存按钮

                if(validateForm()){
                    fillResumeParam();
                    httpSaveResume(saveResumeReq);
                }
                break;
        }
    }

    /**
     * 新增一条工作经历
     */
    private void addMore( Exp exp) {
        // Returning here lets both initData and the add button respect MAX_COUNT without checking
        // it themselves.
        if (llExpParent.getChildCount() >= MAX_COUNT) {
            return;
        }
        final ExpView expView = new ExpView(mContext);
        if (exp != null) {
            expView.setBeginDate(exp.getBeginTime());
            expView.setEndDate(exp.getEndTime());
            expView.setJobText(exp.getJobName());
            // The row keeps both the industry name and its id. validateForm reads the name, while
            // fillResumeParam reads the id.
            expView.setIndustry(exp.getIndustryName(), exp.getIndustryId());
            expView.setWorkDesp(exp.getDescription());
            expView.setCompanyName(exp.getCompanyName());
        }
        expView.setOnDelClickListener(new ExpView.OnDelClickListener() {
            @Override
            public void onDelClick() {
                // The listener captures this row's own view, so delete removes exactly that row
                // and may bring the add button back.
                llExpParent.removeView(expView);
                controlAddMoreVisible();
            }
        });
        llExpParent.addView(expView);
        controlAddMoreVisible();
    }

    /**
     * 控制 加号按钮是否可见
     */
    private void controlAddMoreVisible() {
        // Equality is enough because addMore never lets the count exceed MAX_COUNT.
        if (llExpParent.getChildCount() == MAX_COUNT) {
            tvAddMore.setVisibility(View.GONE);
        } else {
            tvAddMore.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 把文本框上的数据填充到请求参数中
     */
    private void fillResumeParam() {
        // Builds new Exp objects from the rows in screen order, so deleted rows drop out. Industry
        // is carried by id only. The cast holds as long as only addMore fills this layout.
        ArrayList<Exp> experiences = new ArrayList<>();
        for (int i = 0; i < llExpParent.getChildCount(); i++) {
            Exp exp = new Exp();
            ExpView expView = (ExpView) llExpParent.getChildAt(i);
            String beginDate = expView.getBeginDate();
            String endDate = expView.getEndDate();
            String companyName = expView.getCompanyName();
            String desp = expView.getWorkDesp();
            String industryId = expView.getIndustryId();
            String jobName = expView.getJobText();

            exp.setBeginTime(beginDate);
            exp.setEndTime(endDate);
            exp.setDescription(desp);
            exp.setCompanyName(companyName);
            exp.setIndustryId(industryId);
            exp.setJobName(jobName);

            experiences.add(exp);
        }
        saveResumeReq.setExperiences(experiences);
    }

    private void httpSaveResume(SaveResumeReq saveResumeReq) {
        Call<Result<Void>> saveResumeCall = RetrofitFactory.getInstance().create(RequestService.class).saveResume(saveResumeReq);
        /*公共部分杂七杂八的*/

        saveResumeReq.setLoginId((String) SPUtils.get("customer_user_id"));

        saveResumeCall.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(EditExpsActivity.this.mContext, "修改成功");
                // The same refresh event as the other résumé editors, posted before the screen
                // closes.
                EventBus.getDefault().post("event_refresh_resume_details");
                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(EditExpsActivity.this.mContext, message);
            }

        });

    }

    /**
     * 判断表单的输入
     */
    private boolean validateForm() {
        // An empty list is rejected, so every save carries at least one experience.
        if(llExpParent.getChildCount()==0){
            ToastUtils.show(mContext, "至少要有一条工作经历");
            return false;
        }
        for (int i = 0; i < llExpParent.getChildCount(); i++) {
            ExpView expView = (ExpView) llExpParent.getChildAt(i);
            String startTime = expView.getBeginDate();
            String endTime = expView.getEndDate();
            String workDesp = expView.getWorkDesp();
            String companyName = expView.getCompanyName();
            String industryText = expView.getIndustryText();
            String jobText = expView.getJobText();

            // Rows are checked top to bottom, and within a row the fields are checked in this
            // order. The first blank field shows its message and ends the check.
            if (TextUtils.isEmpty(startTime)) {
                ToastUtils.show(mContext, "请填写开始时间");
                return false;
            }
            if (TextUtils.isEmpty(endTime)) {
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
            // This checks the industry label, whereas the saved Exp receives the industry id.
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
