/*
 * Binds job-list entries to rows of the item_job layout through MyBaseAdapter's convert hook, and
 * opens the job details screen for the tapped row. Each row shows title, salary, a requirement
 * line, publish time, the company with an optional city, the industry with an optional nature, a
 * collected count and the company logo. Optional parts that are empty are either dropped or
 * replaced by fixed text.
 */
package com.sytavel.pageservice.humanresources.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.JobListResp;
import com.sytavel.pageservice.humanresources.jobseeker.JobDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class JobsListAdapter extends MyBaseAdapter<JobListResp.Item> {

    public JobsListAdapter(Context context, List<JobListResp.Item> entities) {
        super(context, entities, R.layout.item_job);
    }

    @Override
    protected void convert(ViewHolder holder, final JobListResp.Item item) {
        // A new listener is set on every bind and captures this call's item, so a holder rebound
        // to another entry opens that entry's job by its id.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, JobDetailsActivity.class);
                it.putExtra("id", item.getId());
                mContext.startActivity(it);
            }
        });
        ((TextView) holder.getView(R.id.tv_job_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_job_salary)).setText(item.getSalary());
        // TextUtils.isEmpty treats null and "" alike. Experience "3 years" with no education gives
        // "3 years | 学历不限", the fixed no-requirement label, while education "Bachelor" gives "3
        // years | Bachelor".
        if (TextUtils.isEmpty(item.getEducation())) {
            ((TextView) holder.getView(R.id.tv_job_demand)).setText(item.getExperience()+" | 学历不限");
        } else {
            ((TextView) holder.getView(R.id.tv_job_demand)).setText(item.getExperience() + " | " + item.getEducation());
        }

        ((TextView) holder.getView(R.id.tv_time)).setText(item.getPublishTime());

        // Company "X" with city "Y" shows "X[Y]"; with no city the brackets are left out.
        if (TextUtils.isEmpty(item.getCity())) {
            ((TextView) holder.getView(R.id.tv_company)).setText(item.getCompanyName());
        } else {
            ((TextView) holder.getView(R.id.tv_company)).setText(item.getCompanyName() + "[" + item.getCity() + "]");
        }

        if (TextUtils.isEmpty(item.getNatureName())) {
            ((TextView) holder.getView(R.id.tv_company_describe)).setText(item.getIndustryName());
        } else {
            ((TextView) holder.getView(R.id.tv_company_describe)).setText(item.getIndustryName() + " | " + item.getNatureName());
        }

        // A null or empty count shows "0" instead of a blank.
        if (TextUtils.isEmpty(item.getCollectedCount())) {
            ((TextView) holder.getView(R.id.tv_collect_num)).setText("0");
        } else {
            ((TextView) holder.getView(R.id.tv_collect_num)).setText(item.getCollectedCount());
        }

        ImageUtils.displayImage(item.getLogo(), (ImageView) holder.getView(R.id.iv_photo), ImageUtils.getHRCompanyDefault());

    }
}
