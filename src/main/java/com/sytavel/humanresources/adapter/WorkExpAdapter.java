/*
 * Lists the work experience entries of a résumé, one row each with time span, company, job,
 * industry and description.
 */
package com.sytavel.humanresources.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.ResumeDetailsResp;

import java.util.List;

/**
 * 工作经历列表
 */
public class WorkExpAdapter extends MyBaseAdapter<ResumeDetailsResp.Experience> {


    public WorkExpAdapter(Context context, List<ResumeDetailsResp.Experience> list) {
        super(context, list, R.layout.item_resume_work_undergo);
    }

    @Override
    protected void convert(ViewHolder holder, ResumeDetailsResp.Experience item) {

        // The end time is copied into a local, so the fallback below changes only what is shown
        // and not the item.
        String endTime = item.getEndTime();

        // A null or empty end time shows "今"; for example, begin "2018.03" with no end shows
        // "2018.03至今".
        if (TextUtils.isEmpty(endTime)) {
            endTime = "今";
        }

        ((TextView) holder.getView(R.id.tv_work_time_span)).setText(item.getBeginTime() + "至" + endTime);

        ((TextView) holder.getView(R.id.tv_company)).setText(item.getCompanyName());

        ((TextView) holder.getView(R.id.tv_curr_job)).setText(item.getJobName());

        ((TextView) holder.getView(R.id.tv_curr_industry)).setText(item.getIndustryName());

        ((TextView) holder.getView(R.id.tv_work_describe)).setText(item.getDescription());
    }
}
