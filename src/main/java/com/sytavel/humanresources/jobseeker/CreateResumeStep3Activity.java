/*
 * Third step of the resume wizard, which collects one or more education entries as EduView rows
 * stacked in a LinearLayout. Rows are added on start and by the add-more button, and each row's
 * delete callback removes it. The add button is hidden once the row cap is reached. On next,
 * validateForm checks every row, fillResumeParam turns the rows into a fresh Edu list in on-screen
 * order, and the request plus that list go to step four.
 */
package com.sytavel.humanresources.jobseeker;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.bean.request.Edu;
import com.sytavel.http.bean.request.SaveResumeReq;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;

public class CreateResumeStep3Activity extends BaseActivity implements View.OnClickListener {

    private TextView tvAddMore;
    private LinearLayout llEduParent;
    /**
     * Row cap shared by addMore, which refuses to add at or above it, and controlAddMoreVisible,
     * which hides the add button exactly at it.
     */
    private final int MAX_COUNT = 99;
    private SaveResumeReq saveResumeReq;

    @Override
    protected void initView() {
        tvAddMore = (TextView) findViewById(R.id.tv_add_more);
        llEduParent = (LinearLayout) findViewById(R.id.ll_edu_list);
    }

    @Override
    protected void initTitle() {
        String s = String.format(getString(R.string.html_create_resume_title), "3");
        tvTitle.setText(Html.fromHtml(s));
        tvRight.setText("下一步");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        saveResumeReq = getIntent().getParcelableExtra("saveResumeReq");
        // One empty row is added at start so the screen opens with an entry ready to fill.
        addMore();
        initListener();
    }

    private void initListener() {
        tvAddMore.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                if (validateForm()) {
                    fillResumeParam();
                    Intent intent = new Intent(mContext, CreateResumeStep4Activity.class);
                    intent.putExtra("saveResumeReq", saveResumeReq);
                    // The education list is also sent as its own extra, and step four reads it
                    // back and sets it onto the request again.
                    intent.putParcelableArrayListExtra("eduList", saveResumeReq.getEducations());
                    startActivity(intent);
                }
                break;
            case R.id.tv_add_more:
                addMore();
                break;
        }
    }

    private void addMore() {
        if (llEduParent.getChildCount() >= MAX_COUNT) {
            return;
        }
        final EduView eduView = new EduView(mContext);
        eduView.setOnDelClickListener(new EduView.OnDelClickListener() {
            @Override
            public void onDelClick() {
                // Visibility is recomputed after removal so the add button reappears when a full
                // list drops below the cap, for example from 99 rows to 98.
                llEduParent.removeView(eduView);
                controlAddMoreVisible();
            }
        });
        llEduParent.addView(eduView);
        controlAddMoreVisible();
    }

    private void controlAddMoreVisible() {
        if (llEduParent.getChildCount() == MAX_COUNT) {
            tvAddMore.setVisibility(View.GONE);
        } else {
            tvAddMore.setVisibility(View.VISIBLE);
        }
    }

    private boolean validateForm() {
        // Zero rows is possible because each row, including the first, can be deleted.
        int childCount = llEduParent.getChildCount();
        if (childCount == 0) {
            ToastUtils.show(mContext, "至少"+"要有一条教育经历");
            return false;
        }
        // Rows are checked top to bottom and the first missing field ends the check, so the toast
        // names that field of the earliest incomplete row.
        for (int i = 0; i < childCount; i++) {
            EduView eduView = (EduView) llEduParent.getChildAt(i);
            String beginDate = eduView.getBeginDate();
            String endDate = eduView.getEndDate();
            String edu = eduView.getEdu();
            String profile = eduView.getProfile();
            String school = eduView.getSchool();
            if (TextUtils.isEmpty(beginDate)) {
                ToastUtils.show(mContext, "请填写入学时间");
                return false;
            }
            if (TextUtils.isEmpty(endDate)) {
                ToastUtils.show(mContext, "请填写毕业时间");
                return false;
            }
            if (TextUtils.isEmpty(school)) {
                ToastUtils.show(mContext, "请填写学校");
                return false;
            }
            // Major is required only when the education value is neither "0" nor "1". Because this
            // runs before the empty-education check, a row with both education and major blank
            // shows the major prompt first.
            if (!"0".equals(edu) && !"1".equals(edu) && TextUtils.isEmpty(profile)) {
                ToastUtils.show(mContext, "请填写专业");
                return false;
            }
            if (TextUtils.isEmpty(edu)) {
                ToastUtils.show(mContext, "请填写学历");
                return false;
            }
        }
        return true;
    }

    private void fillResumeParam() {
        // A new list is built on each call, so rows deleted since an earlier attempt do not stay
        // in the request.
        ArrayList<Edu> educations = new ArrayList<>();
        int childCount = llEduParent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            Edu education = new Edu();
            EduView eduView = (EduView) llEduParent.getChildAt(i);
            String beginDate = eduView.getBeginDate();
            String endDate = eduView.getEndDate();
            String edu = eduView.getEdu();
            String profile = eduView.getProfile();
            String school = eduView.getSchool();
            education.setBeginTime(beginDate);
            education.setEndTime(endDate);
            education.setEducation(edu);
            education.setSchoolName(school);
            education.setProfessional(profile);
            educations.add(education);
        }
        saveResumeReq.setEducations(educations);
    }

    @Override
    public void onEventMainThread(String msg) {
        // Closes this step when the save in step four announces completion.
        if ("event_close_create_resume_all_step".equals(msg)) {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_create_resume_step3;
    }
}
