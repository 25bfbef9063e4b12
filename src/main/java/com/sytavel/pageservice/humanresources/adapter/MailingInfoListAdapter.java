/*
 * Lists the user's job deliveries in item_mailing_info rows: company, job name and delivery date,
 * plus a status label driven by the job's status code. A recruiting job makes the row open that
 * job's details when tapped. Any other status shows a stopped label and leaves the row without a
 * click action.
 */
package com.sytavel.pageservice.humanresources.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.MyDeliveryResp;
import com.sytavel.pageservice.humanresources.jobseeker.JobDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class MailingInfoListAdapter extends MyBaseAdapter<MyDeliveryResp.Item> {

    public MailingInfoListAdapter(Context context, List<MyDeliveryResp.Item> entities) {
        super(context, entities, R.layout.item_mailing_info);
    }

    @Override
    protected void convert(ViewHolder holder, final MyDeliveryResp.Item item) {
        ((TextView) holder.getView(R.id.tv_company_name)).setText(item.getCompanyName());
        ((TextView) holder.getView(R.id.tv_job)).setText(item.getJobName());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getDeliveryDate());
        // Only the exact string "1" counts as recruiting; null, "0" or any other value goes to the
        // stopped branch. Calling equals on the literal keeps a null status from throwing.
        if ("1".equals(item.getJobStatus())) {
            holder.getView(R.id.tv_job_status).setSelected(false);
            ((TextView) holder.getView(R.id.tv_job_status)).setText("招聘中");
            // Only recruiting rows open the job details; other rows clear the listener.
            holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, JobDetailsActivity.class);
                    // Passes the job id under the "id" extra key, the same key the job list
                    // adapters use when opening JobDetailsActivity.
                    it.putExtra("id", item.getJobId());
                    mContext.startActivity(it);
                }
            });

        } else {
            holder.getView(R.id.tv_job_status).setSelected(true);
            ((TextView) holder.getView(R.id.tv_job_status)).setText("停止招聘");
            holder.getView(R.id.ll_item).setOnClickListener(null);
        }


    }
}
