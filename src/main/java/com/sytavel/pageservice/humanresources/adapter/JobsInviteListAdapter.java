/*
 * Binds received job invitations into item_job_invite rows: company, job, invitation time, contact
 * person and number, plus a status label. Only rows for jobs still recruiting open
 * JobDetailsActivity when tapped.
 */
package com.sytavel.pageservice.humanresources.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.InvitationMeResp;
import com.sytavel.pageservice.humanresources.jobseeker.JobDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * Description: 收到的职位邀请
 */
public class JobsInviteListAdapter extends MyBaseAdapter<InvitationMeResp.Item> {

    public JobsInviteListAdapter(Context context, List<InvitationMeResp.Item> list) {
        super(context, list, R.layout.item_job_invite);
    }

    @Override
    protected void convert(ViewHolder holder, final InvitationMeResp.Item item) {
        ((TextView) holder.getView(R.id.tv_company_name)).setText(item.getCompanyName());
        ((TextView) holder.getView(R.id.tv_job_name)).setText(item.getJobName());
        ((TextView) holder.getView(R.id.tv_date)).setText(item.getInvitationTime());
        ((TextView) holder.getView(R.id.tv_contact)).setText(item.getContactMan());
        ((TextView) holder.getView(R.id.tv_tel)).setText(item.getContactNum());

        // Status "1" means recruiting: the label reads 招聘中 and is unselected, and a tap opens the
        // job, passing its jobId in the "id" extra. Any other value, including null, shows 停止招聘
        // with the label selected.
        if ("1".equals(item.getJobStatus())){
            holder.getView(R.id.tv_job_status).setSelected(false);
            ((TextView)holder.getView(R.id.tv_job_status)).setText("招聘中");
            holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,JobDetailsActivity.class);
                    intent.putExtra("id", item.getJobId());
                    mContext.startActivity(intent);
                }
            });

        } else {
            holder.getView(R.id.tv_job_status).setSelected(true);
            ((TextView)holder.getView(R.id.tv_job_status)).setText("停止招聘");
            // Clearing the listener keeps a row view that was earlier bound to a recruiting job
            // from still opening that job.
            holder.getView(R.id.ll_item).setOnClickListener(null);
        }

    }
}
