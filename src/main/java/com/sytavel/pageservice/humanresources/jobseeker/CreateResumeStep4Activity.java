/*
 * Final wizard step, which collects work-experience entries as ExpView children of a container,
 * validates them, copies them into the SaveResumeReq together with the education list from step 3,
 * and submits the request to the server. Adding, deleting and limiting entries work the same way
 * as in step 3. A successful save shows a toast, posts the close event that steps 2 and 3
 * subscribe to, and finishes this screen. A failure only shows the server's message and leaves the
 * form as it was, so the user can retry.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.text.Html;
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

public class CreateResumeStep4Activity extends BaseActivity implements View.OnClickListener {

    private TextView tvAddMore;
    private LinearLayout llExpParent; // 工作经历列表父容器
    /**
     * addMore stops adding at this count, and the add button is hidden when the count equals it.
     */
    private final int MAX_COUNT = 99;
    private SaveResumeReq saveResumeReq;

    @Override
    protected void initView() {
        tvAddMore = findViewById(R.id.tv_add_more);
        llExpParent = findViewById(R.id.ll_exp_list);
    }

    @Override
    protected void initTitle() {
        String title = String.format(getString(R.string.html_create_resume_title), "4");
        tvTitle.setText(Html.fromHtml(title));
        tvRight.setText("保存");
        tvRight.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        saveResumeReq = getIntent().getParcelableExtra("saveResumeReq");
        ArrayList<Edu> educations = getIntent().getParcelableArrayListExtra("eduList");
        // Puts back the education list that step 3 sent as a separate extra, replacing the list
        // carried inside the request.
        saveResumeReq.setEducations(educations);
        // The screen opens with one blank entry, which the user may delete.
        addMore();
        initListener();
    }

    private void initListener() {
        tvRight.setOnClickListener(this);
        tvAddMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Validation runs first, then the request is filled from the views, and the same
                // request object is sent.
                if (validateForm()) {
                    fillResumeParam();
                    httpSaveResume(saveResumeReq);
                }
                break;
            case R.id.tv_add_more:
                addMore();
                break;
        }
    }


    private boolean validateForm() {
        if (llExpParent.getChildCount() == 0) {
            ToastUtils.show(mContext, "至少要有一条教育经历");
            return false;
        }
        // Validation stops at the first entry with a missing field, checking begin date, end date,
        // company, job, industry and then description.
        for (int i = 0; i < llExpParent.getChildCount(); i++) {
            ExpView expView = (ExpView) llExpParent.getChildAt(i);
            String beginDate = expView.getBeginDate();
            String endDate = expView.getEndDate();
            String workDesp = expView.getWorkDesp();
            String companyName = expView.getCompanyName();
            // Industry is validated by its display text, while fillResumeParam stores its id.
            String industry = expView.getIndustryText();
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
            if (TextUtils.isEmpty(industry)) {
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

    private void addMore() {
        int childCount = llExpParent.getChildCount();
        if (childCount >= MAX_COUNT)
            return;
        final ExpView expView = new ExpView(mContext);
        // Each delete callback removes its own view and recomputes button visibility, so deleting
        // at the limit shows the add button again.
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

    private void controlAddMoreVisible() {
        // Only addMore adds children and it stops at MAX_COUNT, so equality is enough to detect
        // the limit.
        if (llExpParent.getChildCount() == MAX_COUNT) {
            tvAddMore.setVisibility(View.GONE);
        } else
            tvAddMore.setVisibility(View.VISIBLE);
    }

    private void fillResumeParam() {
        ArrayList<Exp> experiences = new ArrayList<>();
        // The experience list is rebuilt from the views on every save attempt, so a retry after a
        // failure sends the current form.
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
            // The job is stored by its text as the job name, whereas the industry is stored by id.
            exp.setJobName(jobText);
            experiences.add(exp);
        }
        saveResumeReq.setExperiences(experiences);
    }

    private void httpSaveResume(SaveResumeReq requestParam) {
        Call<Result<Void>> call = RetrofitFactory.getInstance(this).create(RequestService.class)
                .saveResume(requestParam);
        // The login id read from SPUtils under "park_user_id" is set on the same request object
        // after the call is built and before it is enqueued.
        requestParam.setLoginId(SPUtils.get("park_user_id"));
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(CreateResumeStep4Activity.this.mContext, "创建成功");
                // Steps 2 and 3 finish through their subscribers to this string before this step
                // finishes itself.
                EventBus.getDefault().post("event_close_create_resume_all_step");
                CreateResumeStep4Activity.this.finish();
            }

            @Override
            protected void onFail(String msg, int code) {
                // On failure only the message is shown; the screen stays open with its entries,
                // ready for another save.
                ToastUtils.show(CreateResumeStep4Activity.this.mContext, msg);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_create_resume_step4;
    }
}
