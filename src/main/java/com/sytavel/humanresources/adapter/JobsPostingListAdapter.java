/*
 * Shows published job postings as a list, filling each item_job_posting row with the posting's
 * name, recruit count and publish time from the item.
 */
package com.sytavel.humanresources.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.PublishedJobsResp;

import java.util.List;

/**
 * 已发布招聘信息列表
 */
public class JobsPostingListAdapter extends MyBaseAdapter<PublishedJobsResp.Item> {


    public JobsPostingListAdapter(Context context, List<PublishedJobsResp.Item> list) {
        super(context, list, R.layout.item_job_posting);
    }

    /**
     * Writes each value into its text view exactly as the item returns it, with no formatting or
     * fallback.
     */
    @Override
    protected void convert(ViewHolder holder, PublishedJobsResp.Item item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_recruit_num)).setText(item.getRecruitNum());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getPublishTime());
    }
}
