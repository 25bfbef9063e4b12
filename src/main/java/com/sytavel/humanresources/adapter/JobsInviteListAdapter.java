/*
 * Lists job invitations, showing company, job, date, contact and phone. An invitation is tappable
 * and opens JobDetailsActivity only while its job status is "1". Any other status is shown as
 * stopped and can't be tapped.
 */
package com.sytavel.humanresources.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.InvitationMeResp;
import com.sytavel.humanresources.jobseeker.JobDetailsActivity;

import java.util.List;

public class JobsInviteListAdapter extends MyBaseAdapter<InvitationMeResp.Item> {

    public JobsInviteListAdapter(Context context, List<InvitationMeResp.Item> dataList) {
        super(context, dataList, R.layout.item_job_invite);
    }

    @Override
    protected void convert(ViewHolder holder, final InvitationMeResp.Item dataBean) {
        ((TextView) holder.getView(R.id.tv_company_name)).setText(dataBean.getCompanyName());
        ((TextView) holder.getView(R.id.tv_job_name)).setText(dataBean.getJobName());
        ((TextView) holder.getView(R.id.tv_date)).setText(dataBean.getInvitationTime());
        ((TextView) holder.getView(R.id.tv_contact)).setText(dataBean.getContactMan());
        ((TextView) holder.getView(R.id.tv_tel)).setText(dataBean.getContactNum());
        // Only the exact string "1" counts as open; null or any other value goes to the stopped
        // branch.
        if ("1".equals(dataBean.getJobStatus())) {
            holder.getView(R.id.tv_job_status).setSelected(false);
            ((TextView) holder.getView(R.id.tv_job_status)).setText("招聘中");
            holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, JobDetailsActivity.class);
                    // It passes the invitation's job id, not an invitation id, as the "id" extra.
                    intent.putExtra("id", dataBean.getJobId());
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.getView(R.id.tv_job_status).setSelected(true);
            ((TextView) holder.getView(R.id.tv_job_status)).setText("停止招聘");
            // Removing the listener means a stopped job's row can't open details through a handler
            // set by an earlier bind.
            holder.getView(R.id.ll_item).setOnClickListener(null);
        }
    }
}
