/*
 * Lists delivered job applications, one row each with company, job and delivery date. Each row
 * also has a status label, and both the label's look and the row tap depend on whether the job's
 * status is "1".
 */
package com.sytavel.humanresources.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.MyDeliveryResp;
import com.sytavel.humanresources.jobseeker.JobDetailsActivity;

import java.util.List;

public class MailingInfoListAdapter extends MyBaseAdapter<MyDeliveryResp.Item> {


    public MailingInfoListAdapter(Context context, List<MyDeliveryResp.Item> list) {
        super(context, list, R.layout.item_mailing_info);
    }

    /**
     * The item is final so the click listener created below can still read its job id when the row
     * is tapped later.
     */
    @Override
    protected void convert(ViewHolder holder, final MyDeliveryResp.Item item) {

        ((TextView) holder.getView(R.id.tv_company_name)).setText(item.getCompanyName());

        ((TextView) holder.getView(R.id.tv_job)).setText(item.getJobName());

        ((TextView) holder.getView(R.id.tv_time)).setText(item.getDeliveryDate());

        //JobStatus 是否在招聘
        if ("1".equals(item.getJobStatus())) {
            //未变灰
            holder.getView(R.id.tv_job_status).setSelected(false);
            ((TextView) holder.getView(R.id.tv_job_status)).setText("招聘中");

            // Only status "1" opens the job details. Any other value, null included, shows 停止招聘 in
            // the selected, greyed state, and the listener is cleared in that branch.
            holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens job details with the job id under the extra "id", the same key
                    // JobsRvListAdapter uses for JobDetailsActivity.
                    Intent intent = new Intent(mContext, JobDetailsActivity.class);
                    intent.putExtra("id", item.getJobId());
                    mContext.startActivity(intent);
                }
            });

        } else {
            //变灰
            holder.getView(R.id.tv_job_status).setSelected(true);
            ((TextView) holder.getView(R.id.tv_job_status)).setText("停止招聘");
            holder.getView(R.id.ll_item).setOnClickListener(null);
        }

    }
}
