/*
 * Shows one job seeker's resume and opens the screens that edit its parts. The resume is fetched
 * from the server by the id passed in the launching intent. initData reads the id, binds the two
 * list adapters and starts the request. The success callback stores the response, builds a
 * SaveResumeReq copy of it, and fills the text views and both lists. Each edit click forwards that
 * SaveResumeReq, with its education and experience lists, to an editor activity. When the
 * "event_refresh_resume_details" event arrives, the details are fetched again, which rebuilds the
 * request object and redraws the screen.
 */
package com.sytavel.humanresources.jobseeker;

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
import com.sytavel.humanresources.adapter.EduUndergoAdapter;
import com.sytavel.humanresources.adapter.WorkExpAdapter;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 求职者-我的简历Activity
 */

public class MyResumeActivity extends BaseActivity implements View.OnClickListener {
    private CircleImageView ivHeadIcon;
    private LinearLayout llEmail, llTel, llHeadPhoto;
    private TextView tvEditBaseInfo, tvEditIntentJob, tvEditEdu, tvEditExp, tvResumeName, tvName, tvGender, tvAge, tvTel, tvMail,
                tvExp, tvExpireJob, tvIndustry, tvExpireSalary, tvWorkSite, tvSelfComment, tvTelTag, tvEmailTag;
    private ListView lvEdu, lvWork;

    /**
     * Backing lists for the two ListViews. On each successful load they are cleared and refilled
     * in place rather than replaced, because these same objects were handed to the adapters in
     * initList.
     */
    private List<ResumeDetailsResp.Education> mEduList = new ArrayList<>();
    private List<ResumeDetailsResp.Experience> mExpList = new ArrayList<>();

    /**
     * Resume id read from the "id" intent extra. It is sent in every details request and copied
     * into SaveResumeReq as its id.
     */
    private String mResumeId;
    /**
     * Last loaded response. It is set in the same step as saveResumeReq, so it is non-null
     * whenever saveResumeReq is.
     */
    private ResumeDetailsResp mResumeDetailsResp;

    private EduUndergoAdapter mEduUndergoAdapter;
    private WorkExpAdapter mWorkExpAdapter;

    /**
     * Editable copy of the loaded resume that is passed to each editor screen. It is null until
     * the first successful load, and onClick ignores clicks while it is null.
     */
    private SaveResumeReq saveResumeReq;

    @Override
    protected int getContentView() {
        return R.layout.activity_resume_details;
    }

    @Override
    protected void initView() {
        tvEditBaseInfo = (TextView) findViewById(R.id.tv_edit_base_info);
        tvEditIntentJob = (TextView) findViewById(R.id.tv_edit_intent_job);
        tvEditEdu = (TextView) findViewById(R.id.tv_edit_edu);
        tvEditExp = (TextView) findViewById(R.id.tv_edit_exp);
        llEmail = (LinearLayout) findViewById(R.id.ll_email);
        llTel = (LinearLayout) findViewById(R.id.ll_tel);
        ivHeadIcon = (CircleImageView) findViewById(R.id.iv_head_icon);
        tvResumeName = (TextView) findViewById(R.id.tv_resume_name);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        tvAge = (TextView) findViewById(R.id.tv_age);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvMail = (TextView) findViewById(R.id.tv_mail);
        tvExp = (TextView) findViewById(R.id.tv_exp);
        tvExpireJob = (TextView) findViewById(R.id.tv_expire_job);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvExpireSalary = (TextView) findViewById(R.id.tv_expire_salary);
        tvWorkSite = (TextView) findViewById(R.id.tv_work_site);
        tvSelfComment = (TextView) findViewById(R.id.tv_self_comment);
        lvEdu = (ListView) findViewById(R.id.lv_edu);
        lvWork = (ListView) findViewById(R.id.lv_work);
        llHeadPhoto = (LinearLayout) findViewById(R.id.ll_head_photo);
        tvTelTag = (TextView) findViewById(R.id.tv_tel_tag);
        tvEmailTag = (TextView) findViewById(R.id.tv_email_tag);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的简历");
    }

    @Override
    protected void initData() {
        // The id is read first because httpGetResumeDetails sends it. initList runs before the
        // request so the adapters exist when the success callback notifies them.
        mResumeId = getIntent().getStringExtra("id");
        initList();
        initListener();
        httpGetResumeDetails();
    }

    /**
     * 初始化列表
     */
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
     * Sends the resume id asynchronously through Retrofit's enqueue. A success hands the result's
     * data to onHttpGetResumeDetailsSuccess; a failure only shows the message as a toast and
     * leaves the screen as it was.
     */
    private void httpGetResumeDetails() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ResumeDetailsReq resumeDetailsReq = new ResumeDetailsReq();
        resumeDetailsReq.setResumeId(mResumeId);
        service.getResumeDetails(resumeDetailsReq).enqueue(new MyCallback<Result<ResumeDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ResumeDetailsResp> result) {
                onHttpGetResumeDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 获取简历详情成功，更新UI
     */
    private void onHttpGetResumeDetailsSuccess(ResumeDetailsResp resp) {
        // A success with no data changes nothing: saveResumeReq keeps its previous value, or stays
        // null so the edit clicks are still ignored.
        if(resp == null) {
            return;
        }
        this.mResumeDetailsResp = resp;
        // Built before the views are filled, so the edit clicks forward values taken from the same
        // response that the screen shows.
        createResumeReq(resp);
        // A flag of "0" marks the phone as visible; any other value, null included, shows it as
        // not visible. The e-mail flag below follows the same rule.
        if("0".equals(resp.getMobileOpen())) {
            tvTelTag.setText("（可见）");
        } else {
            tvTelTag.setText("（不可见）");
        }
        if("0".equals(resp.getEmailOpen())) {
            tvEmailTag.setText("（可见）");
        } else {
            tvEmailTag.setText("（不可见）");
        }
        ImageUtils.displayImage(resp.getHeaderImg(), ivHeadIcon, ImageUtils.getUserIconOptions());
        tvResumeName.setText(resp.getResumeName());
        tvName.setText(resp.getName());
        // Only "0" and "1" set a gender. Any other value leaves the text view as it was, for
        // example showing the result of an earlier load.
        if("0".equals(resp.getSex())) {
            tvGender.setText("男");
        } else if("1".equals(resp.getSex())) {
            tvGender.setText("女");
        }
        tvAge.setText(resp.getAge());
        tvTel.setText(resp.getMobile());
        tvMail.setText(resp.getEmail());
        // The experience code is looked up in Constants.expMap to get its display text.
        tvExp.setText(Constants.expMap.get(resp.getExperience()));
        fillExpireJob(resp);
        fillHopeIndustry(resp);
        fillWorkCity(resp);
        fillSalary(resp);
        tvSelfComment.setText(resp.getSelfEvaluation());
        // The lists are cleared before adding, so a refresh replaces the rows instead of appending
        // to them. A null list in the response leaves that list empty.
        mExpList.clear();
        mEduList.clear();
        if(resp.getExperienceList() != null) mExpList.addAll(resp.getExperienceList());
        if(resp.getEducationList() != null) mEduList.addAll(resp.getEducationList());
        mWorkExpAdapter.notifyDataSetChanged();
        mEduUndergoAdapter.notifyDataSetChanged();

    }

    /**
     * 界面显示 填充期望职位
     */
    private void fillExpireJob(ResumeDetailsResp resp) {
        // Joins the text of each job type with commas and drops the trailing comma. For example,
        // "Java" and "Android" build "Java,Android," and the view shows "Java,Android". A null or
        // empty list leaves the view's text unchanged.
        List<KeyValue> keyValues = resp.getJobType();
        StringBuilder sbExpireJob = new StringBuilder();
        for(int i = 0; keyValues != null && i < keyValues.size(); i++) {
            sbExpireJob.append(keyValues.get(i).getText() + ",");
        }
        if(sbExpireJob.length() > 0) {
            tvExpireJob.setText(sbExpireJob.toString().substring(0, sbExpireJob.length() - 1));
        }
    }

    /**
     * 填充期望行业
     */
    private void fillHopeIndustry(ResumeDetailsResp resp) {
        // Same comma join as fillExpireJob, applied to the hoped-for industries. The shown text is
        // later passed to the job intent editor as the "industry" extra.
        List<KeyValue> keyValues = resp.getHopeIndustries();
        StringBuilder sbIndustry = new StringBuilder();
        for(int i = 0; keyValues != null && i < keyValues.size(); i++) {
            sbIndustry.append(keyValues.get(i).getText() + ",");
        }
        if(sbIndustry.length() > 0) {
            tvIndustry.setText(sbIndustry.toString().substring(0, sbIndustry.length() - 1));
        }
    }

    private void fillWorkCity(ResumeDetailsResp resp) {
        // Same comma join, applied to the desired work cities and shown in tvWorkSite. A null or
        // empty list leaves the text unchanged.
        List<KeyValue> workCityList = resp.getCities();
        StringBuilder sbWorkCity = new StringBuilder();
        for(int i = 0; workCityList != null && i < workCityList.size(); i++) {
            sbWorkCity.append(workCityList.get(i).getText() + ",");
        }
        if(sbWorkCity.length() > 0) {
            tvWorkSite.setText(sbWorkCity.toString().substring(0, sbWorkCity.length() - 1));
        }
    }

    /**
     * 填充期望薪资
     */
    private void fillSalary(ResumeDetailsResp resp) {
        // The null check is needed because a switch on a null String throws NullPointerException.
        if(resp.getHopeMonthSalary() == null) return;
        // Codes "0" to "6" map to monthly ranges in thousands, from under 2K up to over 20K. Any
        // other code leaves the text unchanged. The shown text is what onClick forwards as the
        // "salary" extra.
        switch (resp.getHopeMonthSalary()) {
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
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Clicks before the first successful load are ignored, because saveResumeReq, and with it
        // mResumeDetailsResp, is still null.
        if(saveResumeReq == null) return;
        switch (v.getId()) {
            case R.id.tv_resume_name:
                intent = new Intent(mContext, EditResumeNameActivity.class);
                // The displayed resume name is copied into the request before the request is
                // passed on.
                saveResumeReq.setResumeName(tvResumeName.getText().toString());
                // Every editor receives the same three extras: the request, plus its education and
                // experience lists as separate parcelable array lists.
                intent.putExtra("saveResumeReq", saveResumeReq);
                intent.putParcelableArrayListExtra("eduList", saveResumeReq.getEducations());
                intent.putParcelableArrayListExtra("expList", saveResumeReq.getExperiences());
                startActivity(intent);
                break;
            case R.id.tv_edit_base_info:
                intent = new Intent(mContext, EditBaseInfoActivity.class);
                intent.putExtra("saveResumeReq", saveResumeReq);
                intent.putParcelableArrayListExtra("eduList", saveResumeReq.getEducations());
                intent.putParcelableArrayListExtra("expList", saveResumeReq.getExperiences());
                startActivity(intent);
                break;
            case R.id.tv_edit_intent_job:
                intent = new Intent(mContext, EditJobIntentActivity.class);
                intent.putExtra("saveResumeReq", saveResumeReq);
                intent.putParcelableArrayListExtra("eduList", saveResumeReq.getEducations());
                intent.putParcelableArrayListExtra("expList", saveResumeReq.getExperiences());
                // The job intent editor also receives the raw job types and cities from the
                // response, plus the displayed industry and salary text. mResumeDetailsResp is
                // non-null here because it is set together with saveResumeReq.
                intent.putParcelableArrayListExtra("intentJobList", mResumeDetailsResp.getJobType());
                intent.putExtra("intentWorkCityList", mResumeDetailsResp.getCities());
                intent.putExtra("industry", tvIndustry.getText().toString());
                intent.putExtra("salary", tvExpireSalary.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_edit_edu:
                intent = new Intent(mContext, EditEdusActivity.class);
                intent.putExtra("saveResumeReq", saveResumeReq);
                intent.putParcelableArrayListExtra("eduList", saveResumeReq.getEducations());
                intent.putParcelableArrayListExtra("expList", saveResumeReq.getExperiences());
                startActivity(intent);
                break;
            case R.id.tv_edit_exp:
                intent = new Intent(mContext, EditExpsActivity.class);
                intent.putExtra("saveResumeReq", saveResumeReq);
                intent.putParcelableArrayListExtra("eduList", saveResumeReq.getEducations());
                intent.putParcelableArrayListExtra("expList", saveResumeReq.getExperiences());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void createResumeReq(ResumeDetailsResp resp) {
        // Creates a fresh request on each load. It copies the scalar fields and converts each
        // response experience and education item into Exp and Edu objects. A null list in the
        // response becomes an empty list, so getExperiences and getEducations used by onClick are
        // never null after this runs.
        saveResumeReq = new SaveResumeReq();
        // The id comes from the intent extra, not from the response.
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

        List<ResumeDetailsResp.Experience> experiences = resp.getExperienceList();
        ArrayList<Exp> list = new ArrayList<>();
        // Copies seven fields from each experience item, keeping the response order.
        for(int i = 0; experiences != null && i < experiences.size(); i++) {
            Exp exp = new Exp();
            ResumeDetailsResp.Experience e = experiences.get(i);
            exp.setBeginTime(e.getBeginTime());
            exp.setEndTime(e.getEndTime());
            exp.setCompanyName(e.getCompanyName());
            exp.setDescription(e.getDescription());
            exp.setJobName(e.getJobName());
            exp.setIndustryId(e.getIndustryId());
            exp.setIndustryName(e.getIndustryName());
            list.add(exp);
        }
        saveResumeReq.setExperiences(list);

        List<ResumeDetailsResp.Education> educations = resp.getEducationList();
        ArrayList<Edu> eduList = new ArrayList<>();
        // Copies five fields from each education item, keeping the response order.
        for(int i = 0; educations != null && i < educations.size(); i++) {
            Edu edu = new Edu();
            ResumeDetailsResp.Education e = educations.get(i);
            edu.setBeginTime(e.getBeginTime());
            edu.setEducation(e.getEducation());
            edu.setEndTime(e.getEndTime());
            edu.setProfessional(e.getProfessional());
            edu.setSchoolName(e.getSchoolName());
            eduList.add(edu);
        }
        saveResumeReq.setEducations(eduList);
    }

    @Override
    public void onEventMainThread(String event) {
        // Any other event string is ignored. A match fetches the details again, which rebuilds
        // saveResumeReq and refills all views.
        if("event_refresh_resume_details".equals(event)) {
            httpGetResumeDetails();
        }
    }

}
