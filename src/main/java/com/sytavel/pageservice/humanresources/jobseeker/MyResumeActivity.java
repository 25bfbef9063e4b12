/*
 * Shows one job seeker resume, fetched by the id passed in the launching intent, and opens editor
 * screens for its sections. initData reads the id, attaches the list adapters, wires the click
 * handlers and then requests the details. The success callback fills every view and builds a
 * SaveResumeReq snapshot from the same response. That snapshot, together with mResumeDetailsResp,
 * is the shared state that onClick hands to the editors, so no editor opens until a response has
 * arrived. A matching string event on the event bus re-runs the request, which refreshes the views
 * and replaces the snapshot.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.Edu;
import com.sytavel.http.bean.request.Exp;
import com.sytavel.http.bean.request.ResumeDetailsReq;
import com.sytavel.http.bean.request.SaveResumeReq;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.bean.response.ResumeDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.adapter.EduUndergoAdapter;
import com.sytavel.pageservice.humanresources.adapter.WorkExpAdapter;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.Constants;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 我的简历
 */
public class MyResumeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Resume id from the launching intent's "id" extra. It is sent in every details request and
     * copied into the snapshot's id, rather than taken from the response.
     */
    private String mResumeId;

    private LinearLayout llHeadPhoto;

    private CircleImageView ivHeadIcon;

    private TextView tvResumeName;

    private TextView tvEditBaseInfo;

    private TextView tvName;

    private TextView tvGender;

    private TextView tvAge;

    private TextView tvTelTag;

    private TextView tvTel;

    private LinearLayout llTel;

    private LinearLayout llEmail;

    private TextView tvEmailTag;

    private TextView tvMail;

    private TextView tvEditIntentJob;

    private TextView tvExpireJob;

    private TextView tvIndustry;

    private TextView tvExpireSalary;

    private TextView tvWorkSite;

    private TextView tvEditEdu;

    private ListView lvEdu;

    private TextView tvEditExp;

    private ListView lvWork;

    private TextView tvExp;

    private TextView tvSelfComment;

    private EduUndergoAdapter mEduUndergoAdapter;

    /**
     * Backing list for the education adapter. It is refilled in place on each response, so the
     * instance given to the adapter in initList stays the same.
     */
    private List<ResumeDetailsResp.Education> mEduList = new ArrayList<>();

    /**
     * Backing list for the work experience adapter, kept as the same instance and refilled in
     * place like mEduList.
     */
    private List<ResumeDetailsResp.Experience> mExpList = new ArrayList<>();

    private WorkExpAdapter mWorkExpAdapter;

    /**
     * Last non-null details response. It is set just before the snapshot is built, so whenever
     * saveResumeReq is non-null this is too, which the intent-job case of onClick relies on.
     */
    private ResumeDetailsResp mResumeDetailsResp;

    /**
     * Editable copy of the resume built by createResumeReq. It is null until the first successful
     * response and is replaced by a new object on each refresh.
     */
    private SaveResumeReq saveResumeReq;

    @Override
    protected int getContentView() {
        return R.layout.activity_resume_details;
    }


    @Override
    protected void initView() {
        tvEditBaseInfo = findViewById(R.id.tv_edit_base_info);
        tvEditIntentJob = findViewById(R.id.tv_edit_intent_job);
        tvEditEdu = findViewById(R.id.tv_edit_edu);
        tvEditExp = findViewById(R.id.tv_edit_exp);
        llEmail = findViewById(R.id.ll_email);
        llTel = findViewById(R.id.ll_tel);
        ivHeadIcon = findViewById(R.id.iv_head_icon);
        tvResumeName = findViewById(R.id.tv_resume_name);
        tvName = findViewById(R.id.tv_name);
        tvGender = findViewById(R.id.tv_gender);
        tvAge = findViewById(R.id.tv_age);
        tvTel = findViewById(R.id.tv_tel);
        tvMail = findViewById(R.id.tv_mail);
        tvExp = findViewById(R.id.tv_exp);
        tvExpireJob = findViewById(R.id.tv_expire_job);
        tvIndustry = findViewById(R.id.tv_industry);
        tvExpireSalary = findViewById(R.id.tv_expire_salary);
        tvWorkSite = findViewById(R.id.tv_work_site);
        tvSelfComment = findViewById(R.id.tv_self_comment);
        lvEdu = findViewById(R.id.lv_edu);
        lvWork = findViewById(R.id.lv_work);
        llHeadPhoto = findViewById(R.id.ll_head_photo);
        tvTelTag = findViewById(R.id.tv_tel_tag);
        tvEmailTag = findViewById(R.id.tv_email_tag);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的简历");
    }

    @Override
    protected void initData() {
        // The id must be read before the request below, which sends it. initList runs first so the
        // adapters exist when the asynchronous response notifies them.
        mResumeId = getIntent().getStringExtra("id");
        initList();
        initListener();
        httpGetResumeDetails();
    }

    private void initList() {
        mWorkExpAdapter = new WorkExpAdapter(this, mExpList);
        mEduUndergoAdapter = new EduUndergoAdapter(this, mEduList);

        lvWork.setAdapter(mWorkExpAdapter);
        lvEdu.setAdapter(mEduUndergoAdapter);
    }

    private void initListener() {
        tvResumeName.setOnClickListener(this);
        tvEditBaseInfo.setOnClickListener(this);
        tvEditIntentJob.setOnClickListener(this);
        tvEditEdu.setOnClickListener(this);
        tvEditExp.setOnClickListener(this);
    }

    /**
     * Asynchronous fetch of the resume by mResumeId, used both at startup and on the refresh
     * event. On failure only a toast with the server message is shown, and the views keep what
     * they had.
     */
    private void httpGetResumeDetails() {
        RequestService service = RetrofitFactory.getInstance(this).
                create(RequestService.class);

        ResumeDetailsReq req = new ResumeDetailsReq();
        req.setResumeId(mResumeId);

        Call<Result<ResumeDetailsResp>> callback =
                service.getResumeDetails(req);

        callback.enqueue(new MyCallback<Result<ResumeDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ResumeDetailsResp> resp) {
                // getData may be null; the handler below returns early in that case without
                // touching the views or the snapshot.
                onHttpGetResumeDetailsSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(MyResumeActivity.this.mContext, msg);
            }
        });
    }

    private void onHttpGetResumeDetailsSuccess(ResumeDetailsResp resp) {
        if (resp == null) {
            return;
        }
        // Stored and snapshotted before the views are filled, so onClick always sees both
        // together.
        mResumeDetailsResp = resp;
        createResumeReq(resp);
        // A value of "0" shows the visible tag; anything else, including null, shows the
        // not-visible tag. The email tag below follows the same rule.
        if("0".equals(resp.getMobileOpen())){
            tvTelTag.setText("（可见）");
        }else{
            tvTelTag.setText("（不可见）");
        }
        if("0".equals(resp.getEmailOpen())){
            tvEmailTag.setText("（可见）");
        }else{
            tvEmailTag.setText("（不可见）");
        }
        ImageUtils.displayImage(resp.getHeaderImg(), ivHeadIcon,
                ImageUtils.getUserIconOptions());
        tvResumeName.setText(resp.getResumeName());
        tvName.setText(resp.getName());
        // Only "0" and "1" set a gender label; any other value leaves whatever the view already
        // showed.
        if ("0".equals(resp.getSex())) {
            tvGender.setText("男");
        } else if ("1".equals(resp.getSex())) {
            tvGender.setText("女");
        }
        tvAge.setText(resp.getAge());
        tvTel.setText(resp.getMobile());
        tvMail.setText(resp.getEmail());
        // The experience code is looked up in the shared Constants.expMap, and a code missing from
        // the map yields null.
        tvExp.setText(Constants.expMap.get(resp.getExperience()));

        fillExpireJob(resp);
        fillHopeIndustry(resp);
        fillWorkCity(resp);
        fillSalary(resp);

        tvSelfComment.setText(resp.getSelfEvaluation());

        // Cleared and refilled in place rather than reassigned, because the adapters were built
        // with these exact list objects. A null list from the server leaves that section empty.
        mExpList.clear();
        mEduList.clear();
        if (resp.getExperienceList() != null) mExpList.addAll(resp.getExperienceList());
        if (resp.getEducationList() != null) mEduList.addAll(resp.getEducationList());
        mWorkExpAdapter.notifyDataSetChanged();
        mEduUndergoAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the text of each desired job type with commas and drops the trailing comma. For
     * example, texts A and B build "A,B," (length 4), and substring(0, 3) gives "A,B". A null or
     * empty list leaves the view's previous text unchanged.
     */
    private void fillExpireJob(ResumeDetailsResp resp) {
        List<KeyValue> jobList = resp.getJobType();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; jobList != null && i < jobList.size(); i++) {
            sb.append(jobList.get(i).getText() + ",");
        }
        if (sb.length() > 0) {
            tvExpireJob.setText(sb.toString().substring(0,
                    sb.length() - 1));
        }
    }

    /**
     * Same comma join as fillExpireJob, applied to the hoped-for industries.
     */
    private void fillHopeIndustry(ResumeDetailsResp resp) {
        List<KeyValue> jobList = resp.getHopeIndustries();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; jobList != null && i < jobList.size(); i++) {
            sb.append(jobList.get(i).getText() + ",");
        }
        if (sb.length() > 0) {
            tvIndustry.setText(sb.toString().substring(0,
                    sb.length() - 1));
        }
    }

    /**
     * Same comma join, applied to the work cities.
     */
    private void fillWorkCity(ResumeDetailsResp resp) {
        List<KeyValue> jobList = resp.getCities();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; jobList != null && i < jobList.size(); i++) {
            sb.append(jobList.get(i).getText() + ",");
        }
        if (sb.length() > 0) {
            tvWorkSite.setText(sb.toString().substring(0,
                    sb.length() - 1));
        }
    }

    /**
     * Maps the salary codes "0" to "6" onto fixed range labels; a null or unknown code leaves the
     * view unchanged.
     */
    private void fillSalary(ResumeDetailsResp resp) {
        String key = resp.getHopeMonthSalary();
        if (key == null) return;
        switch (key) {
            case "0":
                tvExpireSalary.setText("2K以下");
                break;
            case "1":
                tvExpireSalary.setText("2K-3K");
                break;
            case "2":
                tvExpireSalary.setText("3K-5K");
                break;
            case "3":
                tvExpireSalary.setText("5K-8K");
                break;
            case "4":
                tvExpireSalary.setText("8K-10K");
                break;
            case "5":
                tvExpireSalary.setText("10K-20K");
                break;
            case "6":
                tvExpireSalary.setText("20K以上");
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Nothing can be edited before the first details response has built the snapshot.
        if (saveResumeReq == null) return;
        // Every case passes the snapshot plus its education and experience lists as separate
        // parcelable extras, so each editor receives the full resume.
        switch (v.getId()) {
            case R.id.tv_resume_name:
                Intent intentNameResume = new Intent(mContext, EditResumeNameActivity.class);
                // The displayed name is copied into the snapshot first, so the editor starts from
                // what the screen shows.
                saveResumeReq.setResumeName(tvResumeName.getText().toString());
                intentNameResume.putExtra("saveResumeReq", saveResumeReq);
                intentNameResume.putParcelableArrayListExtra("eduList", saveResumeReq.getEducations());
                intentNameResume.putParcelableArrayListExtra("expList", saveResumeReq.getExperiences());
                startActivity(intentNameResume);
                break;
            case R.id.tv_edit_base_info:
                Intent intentBase = new Intent(mContext, EditBaseInfoActivity.class);
                intentBase.putExtra("saveResumeReq", saveResumeReq);
                intentBase.putParcelableArrayListExtra("eduList", saveResumeReq.getEducations());
                intentBase.putParcelableArrayListExtra("expList", saveResumeReq.getExperiences());
                startActivity(intentBase);
                break;
            case R.id.tv_edit_intent_job:
                Intent intentJob = new Intent(mContext, EditJobIntentActivity.class);
                intentJob.putExtra("saveResumeReq", saveResumeReq);
                intentJob.putParcelableArrayListExtra("eduList", saveResumeReq.getEducations());
                intentJob.putParcelableArrayListExtra("expList", saveResumeReq.getExperiences());
                // The intent editor also gets the raw job type and city lists from the response,
                // plus the already formatted industry and salary text from the views.
                intentJob.putParcelableArrayListExtra("intentJobList", mResumeDetailsResp.getJobType());
                intentJob.putExtra("intentWorkCityList", mResumeDetailsResp.getCities());
                intentJob.putExtra("industry", tvIndustry.getText().toString());
                intentJob.putExtra("salary", tvExpireSalary.getText().toString());
                startActivity(intentJob);
                break;
            case R.id.tv_edit_edu:
                Intent intentEdu = new Intent(mContext, EditEdusActivity.class);
                intentEdu.putExtra("saveResumeReq", saveResumeReq);
                intentEdu.putParcelableArrayListExtra("eduList", saveResumeReq.getEducations());
                intentEdu.putParcelableArrayListExtra("expList", saveResumeReq.getExperiences());
                startActivity(intentEdu);
                break;
            case R.id.tv_edit_exp:
                Intent intentExp = new Intent(mContext, EditExpsActivity.class);
                intentExp.putExtra("saveResumeReq", saveResumeReq);
                intentExp.putParcelableArrayListExtra("eduList", saveResumeReq.getEducations());
                intentExp.putParcelableArrayListExtra("expList", saveResumeReq.getExperiences());
                startActivity(intentExp);
                break;
        }
    }

    /**
     * Copies the scalar fields of the response into a new SaveResumeReq, using mResumeId as its
     * id, then converts each experience and education entry into an Exp or Edu request item. A
     * null list from the server becomes an empty list, so the lists set on the snapshot are
     * non-null.
     */
    private void createResumeReq(ResumeDetailsResp resp) {
        saveResumeReq = new SaveResumeReq();

        saveResumeReq.setId(mResumeId);
        saveResumeReq.setBirthDate(resp.getBirthDate());
        saveResumeReq.setExperience(resp.getExperience());
        saveResumeReq.setMobile(resp.getMobile());
        saveResumeReq.setMobileOpen(resp.getMobileOpen());
        saveResumeReq.setEmail(resp.getEmail());
        saveResumeReq.setEmailOpen(resp.getEmailOpen());
        saveResumeReq.setHopeCityCode(resp.getHopeCityCode());
        saveResumeReq.setHopeMonthSalary(resp.getHopeMonthSalary());
        saveResumeReq.setResumeName(resp.getResumeName());
        saveResumeReq.setName(resp.getName());
        saveResumeReq.setSex(resp.getSex());
        saveResumeReq.setSelfEvaluation(resp.getSelfEvaluation());
        saveResumeReq.setJobTypeIds(resp.getJobTypeIds());
        saveResumeReq.setIndustryIds(resp.getIndustryIds());


        List<ResumeDetailsResp.Experience> experienceList = resp.getExperienceList();
        ArrayList<Exp> expList = new ArrayList<>();
        for (int i = 0; experienceList != null && i < experienceList.size(); i++) {
            // Each entry copies the begin and end times, company, description, job name, and
            // industry id and name.
            Exp exp = new Exp();
            ResumeDetailsResp.Experience experience = experienceList.get(i);
            exp.setBeginTime(experience.getBeginTime());
            exp.setEndTime(experience.getEndTime());
            exp.setCompanyName(experience.getCompanyName());
            exp.setDescription(experience.getDescription());
            exp.setJobName(experience.getJobName());
            exp.setIndustryId(experience.getIndustryId());
            exp.setIndustryName(experience.getIndustryName());
            expList.add(exp);
        }
        saveResumeReq.setExperiences(expList);


        List<ResumeDetailsResp.Education> educationList = resp.getEducationList();
        ArrayList<Edu> eduList = new ArrayList<>();
        for (int i = 0; educationList != null && i < educationList.size(); i++) {
            Edu edu = new Edu();
            ResumeDetailsResp.Education education = educationList.get(i);
            edu.setBeginTime(education.getBeginTime());
            edu.setEducation(education.getEducation());
            edu.setEndTime(education.getEndTime());
            edu.setProfessional(education.getProfessional());
            edu.setSchoolName(education.getSchoolName());
            eduList.add(edu);
        }
        saveResumeReq.setEducations(eduList);
    }

    /**
     * Any string event posted on the bus arrives here on the main thread. Only the refresh key
     * re-runs the request, which also rebuilds the snapshot so the next editor opens with the
     * saved data.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if("event_refresh_resume_details".equals(event)){
            httpGetResumeDetails();
        }
    }

}
