/*
 * Edits the education section of a résumé as a list of up to three EduView rows and saves the
 * whole résumé. initData takes the request and both lists from the intent, re-attaches them and
 * adds one row per saved education. Rows are added with tvAddMore and removed with each row's own
 * delete action, and controlAddMoreVisible hides the add button at the limit. On save,
 * validateForm checks every row and fillResumeParam rebuilds the education list from the rows in
 * screen order. The request is then posted; success broadcasts a refresh event and closes the
 * screen.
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
import com.sytavel.utils.Constants;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;

public class EditEdusActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row limit. addMore ignores calls past it, and the add button is hidden once it is reached.
     */
    final private int MAX_COUNT = 3;
    private TextView tvAddMore;
    private LinearLayout llEduParent;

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


    /**
     * Filled from the intent in initData; this screen only replaces its education list.
     */
    private SaveResumeReq saveResumeReq;
    @Override
    protected void initData() {
        saveResumeReq =getIntent().getParcelableExtra("saveResumeReq");

        ArrayList<Edu> edus = getIntent().getParcelableArrayListExtra("eduList");
        ArrayList<Exp> exps = getIntent().getParcelableArrayListExtra("expList");

        // Experiences are attached so the save, which posts the whole request, sends them
        // unchanged.
        saveResumeReq.setEducations(edus);
        saveResumeReq.setExperiences(exps);

        //初始化教育经历
        for (int i = 0; edus != null && i < edus.size(); i++) {
            addMore(edus.get(i));//获取保存过的数据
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
                addMore(null);//新增一条教育经历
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
     * 新增一条教育经历
     *
     * @param edu 可以为null，不为null时用其数据填充
     */
    private void addMore( Edu edu) {
        // Returning here lets both initData and the add button respect MAX_COUNT without checking
        // it themselves.
        if (llEduParent.getChildCount() >= MAX_COUNT) return;

        final EduView eduView = new EduView(mContext);
        if (edu != null) {
            eduView.setBeginDate(edu.getBeginTime());
            eduView.setEndDate(edu.getEndTime());
            // The row gets both the display name from Constants.eduMap and the stored education
            // code.
            eduView.setEdu(Constants.eduMap.get(edu.getEducation()), edu.getEducation());
            eduView.setSchool(edu.getSchoolName());
            eduView.setProfile(edu.getProfessional());
        }
        eduView.setOnDelClickListener(new EduView.OnDelClickListener() {
            @Override
            public void onDelClick() {
                // The listener captures this row's own view, so delete removes exactly that row.
                // The add button reappears once the count drops below the limit.
                llEduParent.removeView(eduView);
                controlAddMoreVisible();//控制加号更多是否可见
            }
        });
        llEduParent.addView(eduView);
        controlAddMoreVisible();//控制加号更多是否可见

    }

    /**
     * 控制 加号按钮是否可见
     */
    private void controlAddMoreVisible() {
        // Equality is enough because addMore never lets the count exceed MAX_COUNT.
        if (llEduParent.getChildCount() == MAX_COUNT) {
            tvAddMore.setVisibility(View.GONE);
        } else {
            tvAddMore.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 把文本框上的数据填充到请求参数中
     */
    private void fillResumeParam() {
        // Builds a fresh list rather than editing the old entries, so deleted rows drop out and
        // order follows the screen. The cast holds as long as only addMore fills this layout.
        ArrayList<Edu> educations = new ArrayList<>();
        for (int i = 0; i < llEduParent.getChildCount(); i++) {
            Edu edu = new Edu();
            EduView eduView = (EduView) llEduParent.getChildAt(i);
            String beginTime = eduView.getBeginDate();
            String endTime = eduView.getEndDate();
            String level = eduView.getEdu();
            String professional = eduView.getProfile();
            String schoolName = eduView.getSchool();
            edu.setBeginTime(beginTime);
            edu.setEndTime(endTime);
            edu.setEducation(level);
            edu.setSchoolName(schoolName);
            edu.setProfessional(professional);
            educations.add(edu);
        }
        saveResumeReq.setEducations(educations);
    }

    private void httpSaveResume(SaveResumeReq saveResumeParam) {
        Call<Result<Void>> saveResumeCall = RetrofitFactory.getInstance().create(RequestService.class).saveResume(saveResumeParam);
        /*公共部分杂七杂八的*/

        saveResumeParam.setLoginId((String) SPUtils.get("customer_user_id"));

        saveResumeCall.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(EditEdusActivity.this.mContext, "修改成功");
                // The same refresh event as the other résumé editors, posted before the screen
                // closes.
                EventBus.getDefault().post("event_refresh_resume_details");
                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(EditEdusActivity.this.mContext, message);
            }

        });
    }

    /**
     * 判断表单的输入
     */
    private boolean validateForm() {
        // An empty list is rejected, so every save carries at least one education.
        if(llEduParent.getChildCount()==0){
            ToastUtils.show(mContext, "至少要有一条教育经历");
            return false;
        }
        for (int i = 0; i < llEduParent.getChildCount(); i++) {
            EduView eduView = (EduView) llEduParent.getChildAt(i);
            String beginDate = eduView.getBeginDate();
            String endDate = eduView.getEndDate();
            String level = eduView.getEdu();
            String profile = eduView.getProfile();
            String school = eduView.getSchool();

            // Rows are checked top to bottom, and within a row the fields are checked in this
            // order. The first blank field shows its message and ends the check.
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
            if (TextUtils.isEmpty(level)) {
                ToastUtils.show(mContext, "请填写学历");
                return false;
            }


        }

        return true;
    }
}
