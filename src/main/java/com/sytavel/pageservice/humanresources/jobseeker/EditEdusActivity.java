/*
 * Edits the education section of a resume as up to three EduView rows in a vertical container.
 * initData receives the resume request and both lists from the intent and builds one row per
 * education entry; the add button appends blank rows until the cap. On save every row is
 * validated, the education list is rebuilt from the rows in display order and the whole request is
 * sent. Success posts the refresh event and closes the screen.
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
import com.elvivia.lib_comgrids.utils.Constants;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class EditEdusActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llEduParent;
    private TextView tvAddMore;
    /**
     * Row cap used by addMore, which refuses further rows, and by controlAddMoreVisible, which
     * hides the add button once the cap is reached.
     */
    private final int MAX_COUNT = 3;
    private SaveResumeReq saveResumeReq;

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_edus;
    }

    @Override
    protected void initView() {
        tvAddMore = (TextView) findViewById(R.id.tv_add_more);
        llEduParent = (LinearLayout) findViewById(R.id.ll_edu_list);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("编辑教育经历");
        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        saveResumeReq = getIntent().getParcelableExtra("saveResumeReq");
        ArrayList<Edu> eduList = getIntent().getParcelableArrayListExtra("eduList");
        ArrayList<Exp> expList = getIntent().getParcelableArrayListExtra("expList");
        // Experiences are kept so the save request still carries them; educations are replaced
        // from the rows just before sending.
        saveResumeReq.setEducations(eduList);
        saveResumeReq.setExperiences(expList);
        // The null check covers a missing extra. With more than three entries addMore ignores the
        // rest, so only the first three are shown, and only those are later saved.
        for (int i = 0; eduList != null && i < eduList.size(); i++) {
            addMore(eduList.get(i));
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
     * A null edu gives a blank row. The delete listener captures this row, so it removes exactly
     * itself and then rechecks the add button.
     */
    private void addMore(Edu edu) {
        if (llEduParent.getChildCount() >= MAX_COUNT) {
            return;
        }
        final EduView eduView = new EduView(mContext);
        if (edu != null) {
            eduView.setBeginDate(edu.getBeginTime());
            eduView.setEndDate(edu.getEndTime());
            // The row receives both the display text looked up in Constants.eduMap and the raw
            // education code.
            eduView.setEdu(Constants.eduMap.get(edu.getEducation()), edu.getEducation());
            eduView.setSchool(edu.getSchoolName());
            eduView.setProfile(edu.getProfessional());
        }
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

    /**
     * Example: with three rows the button is hidden; deleting one leaves two rows and the button
     * shows again.
     */
    private void controlAddMoreVisible() {
        if (llEduParent.getChildCount() == MAX_COUNT) {
            tvAddMore.setVisibility(View.GONE);
        } else {
            tvAddMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh list with one Edu per row in on-screen order, so deleted rows drop out of the
     * request and edited values replace the old ones.
     */
    private void fillResumeParam() {
        ArrayList<Edu> eduList = new ArrayList<>();
        for (int i = 0; i < llEduParent.getChildCount(); i++) {
            Edu edu = new Edu();
            EduView eduView = (EduView) llEduParent.getChildAt(i);
            String beginDate = eduView.getBeginDate();
            String endDate = eduView.getEndDate();
            String education = eduView.getEdu();
            String profile = eduView.getProfile();
            String school = eduView.getSchool();
            edu.setBeginTime(beginDate);
            edu.setEndTime(endDate);
            edu.setEducation(education);
            edu.setSchoolName(school);
            edu.setProfessional(profile);
            eduList.add(edu);
        }
        saveResumeReq.setEducations(eduList);
    }

    private void httpSaveResume(SaveResumeReq requestParam) {
        Call<Result<Void>> call = RetrofitFactory.getInstance(this).create(RequestService.class).saveResume(requestParam);
        // Only the login id is added here; fillResumeParam has already written the education data.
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
     * An empty section is rejected. Rows are checked top to bottom in the field order begin, end,
     * school, major, education, and the first empty field shows its toast and stops the check.
     */
    private boolean validateForm() {
        if (llEduParent.getChildCount() == 0) {
            ToastUtils.show(mContext, "至少要有一条教育经历");
            return false;
        }
        for (int i = 0; i < llEduParent.getChildCount(); i++) {
            EduView eduView = (EduView) llEduParent.getChildAt(i);
            String beginDate = eduView.getBeginDate();
            String endDate = eduView.getEndDate();
            String education = eduView.getEdu();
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
            if (TextUtils.isEmpty(profile)) {
                ToastUtils.show(mContext, "请填写专业");
                return false;
            }
            if (TextUtils.isEmpty(education)) {
                ToastUtils.show(mContext, "请填写学历");
                return false;
            }
        }
        return true;
    }
}
