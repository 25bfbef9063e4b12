/*
 * Shows a resume read-only. initData reads the resume id from the "id" extra, binds two list
 * adapters to empty education and work-experience lists, then requests the details. On success the
 * response fills the header fields and translates code values to labels through Constants maps. It
 * also joins the expected jobs, industries and cities into comma-separated text, then appends the
 * experience and education entries to the bound lists before refreshing both adapters.
 */
package com.sytavel.humanresources.jobseeker;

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
import com.sytavel.humanresources.adapter.EduUndergoAdapter;
import com.sytavel.humanresources.adapter.WorkExpAdapter;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历详情(只读)
 * */

public class ResumeDetailsActivity extends BaseActivity {

    private TextView tvName;
    private TextView tvResumeName;
    private TextView tvGender;
    private TextView tvAge;
    private TextView tvTel;
    private TextView tvMail;
    private TextView tvExp;
    private TextView tvExpireSalary;
    private TextView tvWorkSite;
    private TextView tvSelfComment;
    private TextView tvExpireJob;
    private TextView tvIndustry;

    private ListView lvEdu;
    private ListView lvWork;
    private ImageView ivHeadIcon;
    private LinearLayout llTel;
    private LinearLayout llEmail;

    private WorkExpAdapter mWorkExpAdapter;
    private EduUndergoAdapter mEduUndergoAdapter;


    /**
     * The adapters wrap these lists directly, so entries added later show after
     * notifyDataSetChanged.
     */
    private List<ResumeDetailsResp.Education> mEduList = new ArrayList<>();
    private List<ResumeDetailsResp.Experience> mExpList = new ArrayList<>();
    /**
     * Sent as the resume id in the request; null if the caller passed no "id" extra.
     */
    private String mResumeId;

    @Override
    protected void initView() {
        tvName = (TextView)findViewById(R.id.tv_name);
        tvResumeName = (TextView)findViewById(R.id.tv_resume_name);
        tvGender = (TextView)findViewById(R.id.tv_gender);
        tvAge = (TextView)findViewById(R.id.tv_age);
        tvTel = (TextView)findViewById(R.id.tv_tel);
        llTel = (LinearLayout)findViewById(R.id.ll_tel);
        llEmail = (LinearLayout)findViewById(R.id.ll_email);
        tvMail = (TextView)findViewById(R.id.tv_mail);
        tvExp = (TextView)findViewById(R.id.tv_exp);
        tvExpireJob = (TextView)findViewById(R.id.tv_expire_job);
        tvIndustry = (TextView)findViewById(R.id.tv_industry);
        tvExpireSalary = (TextView)findViewById(R.id.tv_expire_salary);
        tvWorkSite = (TextView)findViewById(R.id.tv_work_site);
        tvSelfComment = (TextView)findViewById(R.id.tv_self_comment);
        lvEdu = (ListView)findViewById(R.id.lv_edu);
        lvWork = (ListView)findViewById(R.id.lv_work);
        ivHeadIcon = (ImageView)findViewById(R.id.iv_head_icon);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("简历详情");
    }

    @Override
    protected void initData() {
        mResumeId = this.getIntent().getStringExtra("id");
        initList();
        //请求简历详情
        httpGetResumeDetails();
    }

    private void initList() {
        // Adapters are attached before the request so the lists are already bound when the
        // response appends to them.
        mWorkExpAdapter = new WorkExpAdapter(this,mExpList);
        mEduUndergoAdapter = new EduUndergoAdapter(this,mEduList);
        lvWork.setAdapter(mWorkExpAdapter);
        lvEdu.setAdapter(mEduUndergoAdapter);

    }

    private void httpGetResumeDetails() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        ResumeDetailsReq requestBean = new ResumeDetailsReq();
        requestBean.setResumeId(mResumeId);
        requestService.getResumeDetails(requestBean).enqueue( new MyCallback<Result<ResumeDetailsResp>>(ResumeDetailsActivity.this.mContext) {

            @Override
            protected void onSuccess(Result<ResumeDetailsResp> results) {
                //设置数据
                onHttpGetResumeDetailsSuccess(results.getData());
            }

            @Override
            protected void onFail(String m, int c) {
                // Only the message is shown; the code c is ignored.
                ToastUtils.show(ResumeDetailsActivity.this.mContext, m);
            }
        });
    }

    private void onHttpGetResumeDetailsSuccess(ResumeDetailsResp results) {

        // A missing body leaves every view in its layout state.
        if( results == null){
            return;
        }

        // "0"：公开,显示邮箱/手机号;否则隐藏

        if("0".equals(results.getEmailOpen()) ){
            // "0" shows the email row; any other value, including null, hides it.
            llEmail.setVisibility(View.VISIBLE);
        }else{
            llEmail.setVisibility(View.GONE);
        }

        // Same rule for the phone row, driven by its own flag.
        if( "0".equals(results.getMobileOpen()) ){
            llTel.setVisibility(View.VISIBLE);
        }else{
            llTel.setVisibility(View.GONE);
        }

        ImageUtils.displayImage(results.getHeaderImg(), ivHeadIcon, ImageUtils.getUserIconOptions());
        tvResumeName.setText( results.getResumeName());
        tvName.setText( results.getName());
        /* sex
        //0：男
        //1：女 */
        if ("0".equals(results.getSex())) {
            // Any value other than "0" or "1" leaves the gender text unchanged.
            tvGender.setText( "男");
        } else if("1".equals(results.getSex())) {
            tvGender.setText( "女");
        }
        tvAge.setText( results.getAge());
        tvTel.setText( results.getMobile());
        tvMail.setText( results.getEmail());
        // The experience code is looked up in Constants.expMap; a code missing from the map yields
        // null.
        tvExp.setText(Constants.expMap.get(results.getExperience()));

        fillExpireJob(results);
        fillHopeIndustry(results);

        // The salary code is translated the same way through Constants.salaryMap.
        tvExpireSalary.setText( Constants.salaryMap.get(results.getHopeMonthSalary()));

        fillWorkCity(results);

        tvSelfComment.setText( results.getSelfEvaluation());
        // Appended to the lists the adapters already wrap, then both adapters are refreshed below.
        mExpList.addAll(results.getExperienceList());
        mEduList.addAll(results.getEducationList());
        mWorkExpAdapter.notifyDataSetChanged();
        mEduUndergoAdapter.notifyDataSetChanged();
    }

    private void fillWorkCity(ResumeDetailsResp resp){

        List<KeyValue> citiesList = resp.getCities();
        StringBuilder builder = new StringBuilder();

        // The null check sits in the loop condition, so a null list skips the loop just like an
        // empty one.
        for(int i = 0; (citiesList != null) && (i < citiesList.size()); i++){

            KeyValue keyValue = citiesList.get(i);
            // Every item gets a trailing comma; texts A and B build "A,B,".
            builder.append(keyValue.getText() + ",");
        }

        if(builder.length() > 0 ){
            // Dropping the last character removes the final comma, so "A,B," becomes "A,B". With
            // no items the view keeps its previous text.
            tvWorkSite.setText( builder.toString().substring(0 , builder.length() - 1 ));
        }
    }

    private void fillHopeIndustry(ResumeDetailsResp resp){
        // Same joining as fillWorkCity, applied to the expected industries.
        List<KeyValue> hopeIndustries = resp.getHopeIndustries();
        StringBuilder builder = new StringBuilder();
        for( int i = 0; (hopeIndustries != null) && (i < hopeIndustries.size()); i++){
            KeyValue keyValue = hopeIndustries.get(i);
            builder.append(keyValue.getText() + ",");
        }

        if(builder.length() > 0 ){
            tvIndustry.setText( builder.toString().substring(0 , builder.length() - 1 ));
        }
    }

    private void fillExpireJob(ResumeDetailsResp resp) {
        // Same joining again, applied to the expected job types.
        List<KeyValue> hopeJobs = resp.getJobType();
        StringBuilder builder = new StringBuilder();
        for( int i = 0; (hopeJobs != null) && i < hopeJobs.size(); i++){
            KeyValue keyValue = hopeJobs.get(i);
            builder.append(keyValue.getText() + ",");
        }

        if(builder.length() > 0 ){
            tvExpireJob.setText( builder.toString().substring(0 , builder.length() - 1 ));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_resume_details_read_only;
    }
}
