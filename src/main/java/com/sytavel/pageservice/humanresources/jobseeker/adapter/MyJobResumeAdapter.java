/*
 * Fills each resume row with its name and update time. Tapping the row starts MyResumeActivity
 * with the item's id under the extra "id".
 */
package com.sytavel.pageservice.humanresources.jobseeker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.MyResumeListResp;
import com.sytavel.pageservice.humanresources.jobseeker.MyResumeActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * 求职者-我的简历列表：简历名称和更新时间，点击进入简历编辑
 */
public class MyJobResumeAdapter extends MyBaseAdapter<MyResumeListResp.Item> {

    public MyJobResumeAdapter(Context context, List<MyResumeListResp.Item> list) {
        super(context, list, R.layout.item_hr_my_resume);
    }

    @Override
    protected void convert(ViewHolder holder, final MyResumeListResp.Item item) {
        ((TextView) holder.getView(R.id.tv_resume_name)).setText(item.getResumeName());
        ((TextView) holder.getView(R.id.tv_update_time)).setText(item.getUpdateTime());

        // A fresh listener is set on every bind and captures the final item, so a recycled row
        // opens the resume it currently shows.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyResumeActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
