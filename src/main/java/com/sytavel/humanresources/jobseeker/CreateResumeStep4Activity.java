/*
 * Last step of the resume wizard, which collects work-experience entries as ExpView rows in a
 * LinearLayout and then submits the whole resume request. It restores the education list passed
 * from step three and manages rows the same way as the education step, with a cap of 99. On save
 * it validates each row, rebuilds the experience list and sends the request through the saveResume
 * service. A successful response shows a toast, posts the event that closes the wizard steps and
 * finishes this screen. A failure only shows the error message, leaving the form intact for
 * another try.
 */
package com.sytavel.humanresources.jobseeker;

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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;

public class CreateResumeStep4Activity extends BaseActivity implements View.OnClickListener {

    private TextView tvAddMore;
    private LinearLayout llExpParent;
    private final int MAX_COUNT = 99;
    private SaveResumeReq saveResumeReq;

    @Override
    protected void initView() {
        tvAddMore = (TextView) findViewById(R.id.tv_add_more);
        llExpParent = (LinearLayout) findViewById(R.id.ll_exp_list);
    }

    @Override
    protected void initTitle() {
        String s = String.format(getString(R.string.html_create_resume_title), "4");
        tvTitle.setText(Html.fromHtml(s));
        tvRight.setText("保存");
        tvRight.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        saveResumeReq = getIntent().getParcelableExtra("saveResumeReq");
        ArrayList<Edu> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("eduList");
        // The request's educations are taken from the separate eduList extra, overwriting whatever
        // the parcelled request carried.
        saveResumeReq.setEducations(parcelableArrayListExtra);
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
            case R.id.tv_add_more:
                addMore();
                break;
            case R.id.tv_right:
                // Nothing is sent unless every row passes. The experience list is rebuilt from the
                // rows right before each send, so a retry after a failed call picks up any edits.
                if (validateForm()) {
                    fillResumeParam();
                    httpSaveResume(saveResumeReq);
                }
                break;
        }
    }

    private boolean validateForm() {
        int childCount = llExpParent.getChildCount();
        if (childCount == 0) {
            ToastUtils.show(mContext, "至少"+"要有一条工作经历");
            return false;
        }
        for (int i = 0; i < childCount; i++) {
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
            // The job and industry checks read each row's display text, while fillResumeParam
            // sends the industry id and the job text.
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

    private void addMore() {
        // The add button is hidden only when the count equals MAX_COUNT exactly, and this guard
        // keeps the count from going past it.
        if (llExpParent.getChildCount() >= MAX_COUNT) {
            return;
        }
        final ExpView expView = new ExpView(mContext);
        expView.setOnDelClickListener(new ExpView.OnDelClickListener() {
            @Override
            public void onDelClick() {
                // The row is removed before recounting, so the add button returns once the list
                // falls below the cap.
                llExpParent.removeView(expView);
                controlAddMoreVisible();
            }
        });
        llExpParent.addView(expView);
        controlAddMoreVisible();
    }

    private void controlAddMoreVisible() {
        if (llExpParent.getChildCount() == MAX_COUNT) {
            tvAddMore.setVisibility(View.GONE);
        } else {
            tvAddMore.setVisibility(View.VISIBLE);
        }
    }

    private void fillResumeParam() {
        // A fresh list replaces the request's experiences on each call, keeping the rows'
        // on-screen order.
        ArrayList<Exp> experiences = new ArrayList<>();
        int childCount = llExpParent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            Exp experience = new Exp();
            ExpView eduView = (ExpView) llExpParent.getChildAt(i);
            String beginDate = eduView.getBeginDate();
            String endDate = eduView.getEndDate();
            String companyName = eduView.getCompanyName();
            String workDesp = eduView.getWorkDesp();
            String industryId = eduView.getIndustryId();
            String jobText = eduView.getJobText();
            experience.setBeginTime(beginDate);
            experience.setEndTime(endDate);
            experience.setDescription(workDesp);
            experience.setCompanyName(companyName);
            experience.setIndustryId(industryId);
            experience.setJobName(jobText);
            experiences.add(experience);
        }
        saveResumeReq.setExperiences(experiences);
    }

    private void httpSaveResume(SaveResumeReq saveResumeReq) {
        Call<Result<Void>> call = RetrofitFactory.getInstance().create(RequestService.class).saveResume(saveResumeReq);
        // The login id is read from stored preferences under the key customer_user_id.
        saveResumeReq.setLoginId(SPUtils.get("customer_user_id"));
        // onSuccess closes the wizard, while onFail only shows the error text and ignores the
        // code.
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(mContext, "创建成功");
                // Posting before finish lets the earlier steps, which finish on this string, close
                // along with this one.
                EventBus.getDefault().post("event_close_create_resume_all_step");
                finish();
            }

            @Override
            protected void onFail(String errMsg, int code) {
                ToastUtils.show(mContext, errMsg);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_create_resume_step4;
    }
}
