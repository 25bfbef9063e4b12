/*
 * Fills each item_job_posting row with a published job's name, recruit count and publish time; no
 * click handling is set here.
 */
package com.sytavel.pageservice.humanresources.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.PublishedJobsResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * 已发布的职位的适配器
 */
public class JobsPostingListAdapter extends MyBaseAdapter<PublishedJobsResp.Item> {

    public JobsPostingListAdapter(Context context, List<PublishedJobsResp.Item> entities) {
        super(context, entities, R.layout.item_job_posting);
    }

    /**
     * All three fields are set on each call, so no text from an entry bound earlier to the same
     * holder remains.
     */
    @Override
    protected void convert(ViewHolder holder, PublishedJobsResp.Item item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_recruit_num)).setText(item.getRecruitNum());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getPublishTime());
    }
}
