/*
 * Binds a company's job postings into item_job rows, filling requirement, company, collect count
 * and logo text with fallbacks when fields are empty. Tapping a row opens JobDetailsActivity for
 * that job.
 */
package com.sytavel.pageservice.humanresources.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CompyJobsResp;
import com.sytavel.pageservice.humanresources.jobseeker.JobDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * Description: 企业招聘列表
 */
public class CompanyJobListAdapter extends MyBaseAdapter<CompyJobsResp.Item> {

    public CompanyJobListAdapter(Context context, List<CompyJobsResp.Item> list) {
        super(context, list, R.layout.item_job);
    }

    @Override
    protected void convert(ViewHolder holder, final CompyJobsResp.Item item) {
        // The listener is set on every bind, so a row view bound again opens the job it currently
        // shows; the job id goes in the "id" extra.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JobDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
        ((TextView) holder.getView(R.id.tv_job_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_job_salary)).setText(item.getMonthSalary());
        // Empty or null education falls back to 学历不限, so the line reads experience, then " | ",
        // then 学历不限.
        if (TextUtils.isEmpty(item.getEducation())){
            ((TextView) holder.getView(R.id.tv_job_demand)).setText(item.getExperience()+" | 学历不限");
        } else {
            ((TextView) holder.getView(R.id.tv_job_demand)).setText(item.getExperience()+" | "+item.getEducation());
        }
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getPublishTime());
        // The city is appended in square brackets only when present, e.g. name[city]; otherwise
        // the company name stands alone.
        if (TextUtils.isEmpty(item.getCity())) {
            ((TextView) holder.getView(R.id.tv_company)).setText(item.getCompanyName());
        } else {
            ((TextView) holder.getView(R.id.tv_company)).setText(item.getCompanyName()+"[" + item.getCity() + "]");
        }
        ((TextView) holder.getView(R.id.tv_company_describe)).setText(item.getIndustryName() + " | " + item.getNatureName());
        // An empty or null count shows 0 rather than a blank.
        if (TextUtils.isEmpty(item.getCollectedCount())) {
            ((TextView) holder.getView(R.id.tv_collect_num)).setText("0");
        } else {
            ((TextView) holder.getView(R.id.tv_collect_num)).setText(item.getCollectedCount());
        }
        // ImageUtils' company default image is passed as the placeholder for the logo.
        ImageUtils.displayImage(item.getLogo(),(ImageView)holder.getView(R.id.iv_photo), ImageUtils.getHRCompanyDefault());
    }
}
