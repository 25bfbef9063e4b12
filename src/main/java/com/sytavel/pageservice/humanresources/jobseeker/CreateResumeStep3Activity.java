/*
 * Third wizard step, which collects one or more education entries, each an EduView child of a
 * container, and stores them in the SaveResumeReq carried from step 2. The container's children
 * are the only record of the entries: adding and deleting change the child list, validateForm
 * walks it, and fillResumeParam turns each child into an Edu in the same order. On "next" the
 * request goes to CreateResumeStep4Activity, with the education list also sent as a separate
 * extra. The close event posted by step 4 after a successful save finishes this screen.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateResumeStep3Activity extends BaseActivity implements View.OnClickListener {

    private TextView tvAddMore;
    private LinearLayout llEduParent; // 教育经历父容器
    /**
     * Entry limit: addMore refuses to add once the count reaches it, and the add button is hidden
     * when the count equals it.
     */
    private final int MAX_COUNT = 99;
    private SaveResumeReq saveResumeReq;

    @Override
    protected void initView() {
        tvAddMore = findViewById(R.id.tv_add_more);
        llEduParent = findViewById(R.id.ll_edu_list);
    }

    @Override
    protected void initTitle() {
        String title = String.format(getString(R.string.html_create_resume_title), "3");
        tvTitle.setText(Html.fromHtml(title));
        tvRight.setText("下一步");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        saveResumeReq = getIntent().getParcelableExtra("saveResumeReq");
        // The screen opens with one blank entry; the user can still delete it, and validateForm
        // then rejects the empty list.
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
                    // The request is filled from the views only after every entry validates.
                    fillResumeParam();
                    Intent intent = new Intent(mContext, CreateResumeStep4Activity.class);
                    intent.putExtra("saveResumeReq", saveResumeReq);
                    // The education list travels both inside the request and as its own extra, and
                    // step 4 reads the extra and sets it back on the request.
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
        int childCount = llEduParent.getChildCount();
        if (childCount >= MAX_COUNT)
            return;
        final EduView eduView = new EduView(mContext);
        // Each entry's delete callback removes its own view and then recomputes button visibility,
        // so deleting an entry at the limit brings the add button back.
        eduView.setOnDelClickListener(new EduView.OnDelClickListener() {
            @Override
            public void onDelClick() {
                llEduParent.removeView(eduView);
                controlAddMoreVisible();
            }
        });
        llEduParent.addView(eduView);
        controlAddMoreVisible();
    }

    private void controlAddMoreVisible() {
        // Only addMore adds children and it stops at MAX_COUNT, so the count cannot exceed it and
        // an equality test is enough.
        if (llEduParent.getChildCount() == MAX_COUNT) {
            tvAddMore.setVisibility(View.GONE);
        } else
            tvAddMore.setVisibility(View.VISIBLE);
    }

    private boolean validateForm() {
        if (llEduParent.getChildCount() == 0) {
            ToastUtils.show(mContext, "至少要有一条教育经历");
            return false;
        }
        // Validation stops at the first entry with a missing field, checking begin date, end date,
        // school, major and then level.
        for (int i = 0; i < llEduParent.getChildCount(); i++) {
            EduView eduView = (EduView) llEduParent.getChildAt(i);
            String beginDate = eduView.getBeginDate();
            String endDate = eduView.getEndDate();
            String eduLevel = eduView.getEdu();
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
            // A major is required unless the level is "0" or "1"; an empty level is neither, so a
            // missing major is reported before a missing level.
            if (!"0".equals(eduLevel) && !"1".equals(eduLevel)) {
                if (TextUtils.isEmpty(profile)) {
                    ToastUtils.show(mContext, "请填写专业");
                    return false;
                }
            }

            if (TextUtils.isEmpty(eduLevel)) {
                ToastUtils.show(mContext, "请填写学历");
                return false;
            }
        }
        return true;
    }

    private void fillResumeParam() {
        ArrayList<Edu> educations = new ArrayList<>();
        // Fields are copied as the views return them, so the major may be empty for levels "0" and
        // "1".
        for (int i = 0; i < llEduParent.getChildCount(); i++) {
            Edu edu = new Edu();
            EduView eduView = (EduView) llEduParent.getChildAt(i);
            String beginDate = eduView.getBeginDate();
            String endDate = eduView.getEndDate();
            String eduLevel = eduView.getEdu();
            String profile = eduView.getProfile();
            String school = eduView.getSchool();
            edu.setBeginTime(beginDate);
            edu.setEndTime(endDate);
            edu.setEducation(eduLevel);
            edu.setSchoolName(school);
            edu.setProfessional(profile);
            educations.add(edu);
        }
        saveResumeReq.setEducations(educations);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if ("event_close_create_resume_all_step".equals(event)) {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_create_resume_step3;
    }
}
