/*
 * Binds JobListResp items to item_job rows with the job's name, salary, requirements, time,
 * company, industry, collect count and logo. Tapping a row opens JobDetailsActivity with the job
 * id as "id". Empty fields fall back to labels or leave their part out, so no stray separator is
 * shown.
 */
package com.sytavel.humanresources.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.JobListResp;
import com.sytavel.humanresources.jobseeker.JobDetailsActivity;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class JobsListAdapter extends MyBaseAdapter<JobListResp.Item> {
    public JobsListAdapter(Context context, List<JobListResp.Item> dataList) {
        super(context, dataList, R.layout.item_job);
    }

    @Override
    protected void convert(ViewHolder holder, final JobListResp.Item dataBean) {
        // The listener is set again on every bind, so the tap always opens this row's own item.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JobDetailsActivity.class);
                intent.putExtra("id", dataBean.getId());
                mContext.startActivity(intent);
            }
        });
        ((TextView) holder.getView(R.id.tv_job_name)).setText(dataBean.getName());
        ((TextView) holder.getView(R.id.tv_job_salary)).setText(dataBean.getSalary());
        // Empty education becomes "学历不限": experience X gives "X | 学历不限".
        if (TextUtils.isEmpty(dataBean.getEducation())) {
            ((TextView) holder.getView(R.id.tv_job_demand)).setText(dataBean.getExperience() + " | " + "学历不限");
        } else {
            ((TextView) holder.getView(R.id.tv_job_demand)).setText(dataBean.getExperience()
                    + " | " + dataBean.getEducation());
        }
        ((TextView) holder.getView(R.id.tv_time)).setText(dataBean.getPublishTime());
        // The city appears in brackets only when present, giving "C[K]" for company C in city K.
        if (TextUtils.isEmpty(dataBean.getCity())) {
            ((TextView) holder.getView(R.id.tv_company)).setText(dataBean.getCompanyName());
        } else {
            ((TextView) holder.getView(R.id.tv_company)).setText(dataBean.getCompanyName()
                    + "[" + dataBean.getCity() + "]");
        }
        if (TextUtils.isEmpty(dataBean.getNatureName())) {
            ((TextView) holder.getView(R.id.tv_company_describe)).setText(dataBean.getIndustryName());
        } else {
            ((TextView) holder.getView(R.id.tv_company_describe))
                    .setText(dataBean.getIndustryName() + " | " + dataBean.getNatureName());
        }
        // A missing count shows "0".
        if (TextUtils.isEmpty(dataBean.getCollectedCount())) {
            ((TextView) holder.getView(R.id.tv_collect_num)).setText("0");
        } else {
            ((TextView) holder.getView(R.id.tv_collect_num)).setText(dataBean.getCollectedCount());
        }
        // The logo falls back to the HR company default image.
        ImageUtils.displayImage(dataBean.getLogo(), (ImageView) holder.getView(R.id.iv_photo),
                ImageUtils.getHRCompanyDefault());
    }
}
