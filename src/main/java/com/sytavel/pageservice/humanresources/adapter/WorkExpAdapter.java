/*
 * Shows each work experience from a resume in item_resume_work_undergo rows: a time span, company,
 * job, industry and description.
 */
package com.sytavel.pageservice.humanresources.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.ResumeDetailsResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class WorkExpAdapter extends MyBaseAdapter<ResumeDetailsResp.Experience> {

    public WorkExpAdapter(Context context, List<ResumeDetailsResp.Experience> entities) {
        super(context, entities, R.layout.item_resume_work_undergo);
    }

    @Override
    protected void convert(ViewHolder holder, ResumeDetailsResp.Experience item) {
        String endTime = item.getEndTime();
        // A null or empty end time is read as ongoing. Begin "B" with no end gives "B至今" ("from B
        // to now"), and with end "E" it gives "B至E".
        if(TextUtils.isEmpty(endTime)){
            endTime = "今";
        }

        ((TextView) holder.getView(R.id.tv_work_time_span)).setText(item.getBeginTime() + "至" +endTime);
        ((TextView) holder.getView(R.id.tv_company)).setText(item.getCompanyName());
        ((TextView) holder.getView(R.id.tv_curr_job)).setText(item.getJobName());
        ((TextView) holder.getView(R.id.tv_curr_industry)).setText(item.getIndustryName());
        ((TextView) holder.getView(R.id.tv_work_describe)).setText(item.getDescription());
    }
}
