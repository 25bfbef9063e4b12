/*
 * Binds resume education entries into item_resume_edu_undergo rows: a begin-to-end time span,
 * school, major, and an education level decoded from a numeric code. The code also decides whether
 * the major row is shown.
 */
package com.sytavel.pageservice.humanresources.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.ResumeDetailsResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * Description: 教育经历
 */
public class EduUndergoAdapter extends MyBaseAdapter<ResumeDetailsResp.Education> {
    public EduUndergoAdapter(Context context, List<ResumeDetailsResp.Education> educationList) {
        super(context, educationList, R.layout.item_resume_edu_undergo);
    }

    @Override
    protected void convert(ViewHolder holder, ResumeDetailsResp.Education item) {
        LinearLayout ll_profession = (LinearLayout) holder.getView(R.id.ll_profession);

        String endTime = item.getEndTime();
        // A missing end time reads as 今, so an unfinished course shows the begin time, 至, then 今.
        if (TextUtils.isEmpty(endTime)) {
            endTime = "今";
        }

        ((TextView) holder.getView(R.id.tv_edu_time_span)).setText(item.getBeginTime() + "至" + endTime);
        ((TextView) holder.getView(R.id.tv_college)).setText(item.getSchoolName());
        ((TextView) holder.getView(R.id.tv_profession)).setText(item.getProfessional());
        // Codes 0 and 1 map to 初中 and 高中 and hide ll_profession; codes 2 to 5 map to 大专, 本科, 硕士
        // and 博士 and show it. Any other value, including null, sets neither tv_edu nor the row's
        // visibility, so both keep whatever the view already held.
        if ("0".equals(item.getEducation())) {
            ((TextView) holder.getView(R.id.tv_edu)).setText("初中");
            ll_profession.setVisibility(View.GONE);
        } else if ("1".equals(item.getEducation())) {
            ((TextView) holder.getView(R.id.tv_edu)).setText("高中");
            ll_profession.setVisibility(View.GONE);
        } else if ("2".equals(item.getEducation())) {
            ((TextView) holder.getView(R.id.tv_edu)).setText("大专");
            ll_profession.setVisibility(View.VISIBLE);
        }  else if ("3".equals(item.getEducation())) {
            ((TextView) holder.getView(R.id.tv_edu)).setText("本科");
            ll_profession.setVisibility(View.VISIBLE);
        }  else if ("4".equals(item.getEducation())) {
            ((TextView) holder.getView(R.id.tv_edu)).setText("硕士");
            ll_profession.setVisibility(View.VISIBLE);
        }  else if ("5".equals(item.getEducation())) {
            ((TextView) holder.getView(R.id.tv_edu)).setText("博士");
            ll_profession.setVisibility(View.VISIBLE);
        }
    }
}
