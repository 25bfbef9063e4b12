/*
 * Fills a resume education row with the study period, school, major and level. It turns the
 * numeric education code into a level label and shows the major row only for levels that have one.
 */
package com.sytavel.humanresources.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.ResumeDetailsResp;

import java.util.List;

public class EduUndergoAdapter extends MyBaseAdapter<ResumeDetailsResp.Education> {

    public EduUndergoAdapter(Context context, List<ResumeDetailsResp.Education> dataList) {
        super(context, dataList, R.layout.item_resume_edu_undergo);
    }

    @Override
    protected void convert(ViewHolder holder, final ResumeDetailsResp.Education dataBean) {
        final LinearLayout ll_profession = (LinearLayout) holder.getView(R.id.ll_profession);
        // A missing end time means the study is ongoing, so begin B gives "B至今".
        String endTime = dataBean.getEndTime();
        if (TextUtils.isEmpty(dataBean.getEndTime())) {
            endTime = "今";
        }
        ((TextView) holder.getView(R.id.tv_edu_time_span))
                .setText(dataBean.getBeginTime() + "至" + endTime);
        ((TextView) holder.getView(R.id.tv_college)).setText(dataBean.getSchoolName());
        ((TextView) holder.getView(R.id.tv_profession)).setText(dataBean.getProfessional());
        // Codes "0" and "1" hide the major row, and "2" to "5" show it. Any other code, or null,
        // matches no branch, so the label and the row's visibility keep whatever the view already
        // had.
        if ("0".equals(dataBean.getEducation())) {
            ((TextView) holder.getView(R.id.tv_edu)).setText("初中");
            ll_profession.setVisibility(View.GONE);
        } else if ("1".equals(dataBean.getEducation())) {
            ((TextView) holder.getView(R.id.tv_edu)).setText("高中");
            ll_profession.setVisibility(View.GONE);
        } else if ("2".equals(dataBean.getEducation())) {
            ((TextView) holder.getView(R.id.tv_edu)).setText("大专");
            ll_profession.setVisibility(View.VISIBLE);
        } else if ("3".equals(dataBean.getEducation())) {
            ((TextView) holder.getView(R.id.tv_edu)).setText("本科");
            ll_profession.setVisibility(View.VISIBLE);
        } else if ("4".equals(dataBean.getEducation())) {
            ((TextView) holder.getView(R.id.tv_edu)).setText("硕士");
            ll_profession.setVisibility(View.VISIBLE);
        } else if ("5".equals(dataBean.getEducation())) {
            ((TextView) holder.getView(R.id.tv_edu)).setText("博士");
            ll_profession.setVisibility(View.VISIBLE);
        }
    }
}
