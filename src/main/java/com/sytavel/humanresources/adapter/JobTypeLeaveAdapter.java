/*
 * Binds the leave level of a job type into item_job_type rows. A selected leave gets blue text and
 * the selected state, the others get plain text.
 */
package com.sytavel.humanresources.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.JobTypeResp;

import java.util.List;

public class JobTypeLeaveAdapter extends MyBaseAdapter<JobTypeResp.Parent.Child.Leave> {
    public JobTypeLeaveAdapter(Context context, List<JobTypeResp.Parent.Child.Leave> dataList) {
        super(context, dataList, R.layout.item_job_type);
    }

    @Override
    protected void convert(ViewHolder holder, JobTypeResp.Parent.Child.Leave dataBean) {
        // Color and selected flag are set in both branches, so each bind fully resets how the row
        // looks.
        if (dataBean.isSelected()) {
            ((TextView) holder.getView(R.id.tv_name)).setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            holder.getView(R.id.tv_name).setSelected(true);
        } else {
            ((TextView) holder.getView(R.id.tv_name)).setTextColor(mContext.getResources().getColor(R.color.text333));
            holder.getView(R.id.tv_name).setSelected(false);
        }
        ((TextView) holder.getView(R.id.tv_name)).setText(dataBean.getLeaveName());
    }
}
