/*
 * Shows a read-only resume fetched by the id passed in the intent. initData binds the two list
 * adapters to empty lists and then sends the request. On success, the header fields, contact rows
 * and lists are filled in one pass before the adapters are notified. Coded fields such as
 * experience and salary are turned into text through the shared Constants maps, and the three
 * list-valued fields are joined with commas.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ResumeDetailsReq;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.bean.response.ResumeDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.adapter.EduUndergoAdapter;
import com.sytavel.pageservice.humanresources.adapter.WorkExpAdapter;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.Constants;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ResumeDetailsActivity extends BaseActivity {

    private TextView tvName;
    private TextView tvResumeName;
    private TextView tvGender;
    private TextView tvAge;
    private TextView tvTel;
    private TextView tvMail;
    private TextView tvExp;
    private TextView tvExpireJob;
    private TextView tvIndustry;
    private TextView tvExpireSalary;
    private TextView tvWorkSite;
    private TextView tvSelfComment;
    private ListView lvEdu;
    private ListView lvWork;
    private String mResumeId;
    private List<ResumeDetailsResp.Education> mEduList = new ArrayList<>();
    private List<ResumeDetailsResp.Experience> mExpList = new ArrayList<>();
    private WorkExpAdapter mWorkExpAdapter;
    private EduUndergoAdapter mEduUndergoAdapter;
    private ImageView ivHeadIcon;
    private LinearLayout llTel;
    private LinearLayout llEmail;

    @Override
    protected int getContentView() {
        return R.layout.activity_resume_details_read_only;
    }

    @Override
    protected void initView() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvResumeName = (TextView) findViewById(R.id.tv_resume_name);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        tvAge = (TextView) findViewById(R.id.tv_age);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        llTel = (LinearLayout) findViewById(R.id.ll_tel);
        llEmail = (LinearLayout) findViewById(R.id.ll_email);
        tvMail = (TextView) findViewById(R.id.tv_mail);
        tvExp = (TextView) findViewById(R.id.tv_exp);
        tvExpireJob = (TextView) findViewById(R.id.tv_expire_job);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvExpireSalary = (TextView) findViewById(R.id.tv_expire_salary);
        tvWorkSite = (TextView) findViewById(R.id.tv_work_site);
        tvSelfComment = (TextView) findViewById(R.id.tv_self_comment);
        lvEdu = (ListView) findViewById(R.id.lv_edu);
        lvWork = (ListView) findViewById(R.id.lv_work);
        ivHeadIcon = (ImageView) findViewById(R.id.iv_head_icon);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("简历详情");
    }

    @Override
    protected void initData() {
        // The id is sent as the resume id. If the extra is absent, the request carries null.
        mResumeId = getIntent().getStringExtra("id");
        initList();
        httpGetResumeDetails();
    }

    /**
     * The adapters hold the same list objects that the success handler later fills, so only a
     * notify is needed afterwards.
     */
    private void initList() {
        mWorkExpAdapter = new WorkExpAdapter(this,mExpList);
        mEduUndergoAdapter = new EduUndergoAdapter(this,mEduList);
        lvWork.setAdapter(mWorkExpAdapter);
        lvEdu.setAdapter(mEduUndergoAdapter);
    }

    private void httpGetResumeDetails() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        ResumeDetailsReq request = new ResumeDetailsReq();
        request.setResumeId(mResumeId);
        service.getResumeDetails(request).enqueue(new MyCallback<Result<ResumeDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ResumeDetailsResp> resp) {
                onHttpGetResumeDetailsSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext,msg);
            }
        });
    }

    private void onHttpGetResumeDetailsSuccess(ResumeDetailsResp data) {
        if (data == null) {
            return;
        }
        // Only the string "0" shows the email row, and any other value, including null, hides it.
        // The phone row below follows the same rule.
        if ("0".equals(data.getEmailOpen())) {
            llEmail.setVisibility(View.VISIBLE);
        } else {
            llEmail.setVisibility(View.GONE);
        }
        if ("0".equals(data.getMobileOpen())) {
            llTel.setVisibility(View.VISIBLE);
        } else {
            llTel.setVisibility(View.GONE);
        }



        // The header image is loaded with the shared user-icon display options.
        ImageUtils.displayImage(data.getHeaderImg(),ivHeadIcon,ImageUtils.getUserIconOptions());
        tvResumeName.setText(data.getResumeName());
        tvName.setText(data.getName());
        // Codes other than "0" and "1" leave the gender view as the layout set it.
        if ("0".equals(data.getSex())) {
            tvGender.setText("男");
        } else if ("1".equals(data.getSex())){
            tvGender.setText("女");
        }
        tvAge.setText(data.getAge());
        tvTel.setText(data.getMobile());
        tvMail.setText(data.getEmail());
        // The experience code is looked up in Constants.expMap for its display text, as the salary
        // code is in Constants.salaryMap below.
        tvExp.setText(Constants.expMap.get(data.getExperience()));
        fillExpireJob(data);
        fillHopeIndustry(data);
        tvExpireSalary.setText(Constants.salaryMap.get(data.getHopeMonthSalary()));
        fillWorkCity(data);
        tvSelfComment.setText(data.getSelfEvaluation());

        // Lists are appended to, not replaced. A null list is skipped and its list view stays
        // empty.
        if (data.getExperienceList() != null) mExpList.addAll(data.getExperienceList());
        if (data.getEducationList() != null) mEduList.addAll(data.getEducationList());
        mWorkExpAdapter.notifyDataSetChanged();
        mEduUndergoAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the city texts with commas and drops the trailing one. For example, cities A and B
     * build "A,B," and show "A,B". A null or empty list leaves the view untouched.
     */
    private void fillWorkCity(ResumeDetailsResp data) {
        List<KeyValue> keyValueCities = data.getCities();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; keyValueCities != null && i < keyValueCities.size(); i++) {
            String workCity = keyValueCities.get(i).getText() + ",";
            builder.append(workCity);
        }
        if (builder.length() > 0) {
            // The builder's length is one past the last real character, so the substring cuts
            // exactly the final comma.
            tvWorkSite.setText(builder.toString().substring(0,builder.length() - 1));
        }
    }

    /**
     * Same join as fillWorkCity, over the hoped-for industries.
     */
    private void fillHopeIndustry(ResumeDetailsResp data) {
        List<KeyValue> hopeIndustries = data.getHopeIndustries();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; hopeIndustries != null && i < hopeIndustries.size(); i++) {
            String industry = hopeIndustries.get(i).getText() + ",";
            builder.append(industry);
        }
        if (builder.length() > 0) {
            tvIndustry.setText(builder.toString().substring(0,builder.length() - 1));
        }
    }

    /**
     * Same join over the job type list, shown in the expected-job view.
     */
    private void fillExpireJob(ResumeDetailsResp data) {
        List<KeyValue> keyValueList = data.getJobType();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; keyValueList != null && i < keyValueList.size(); i++) {
            String job = keyValueList.get(i).getText() + ",";
            builder.append(job);
        }
        if (builder.length() > 0) {
            tvExpireJob.setText(builder.toString().substring(0,builder.length() - 1));
        }
    }
}
