/*
 * Binds top-level job types into item_job_type rows, showing the parent name and its selection.
 */
package com.sytavel.humanresources.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.JobTypeResp;

import java.util.List;

public class JobTypeParentAdapter extends MyBaseAdapter<JobTypeResp.Parent> {
    public JobTypeParentAdapter(Context context, List<JobTypeResp.Parent> dataList) {
        super(context, dataList, R.layout.item_job_type);
    }

    @Override
    protected void convert(ViewHolder holder, JobTypeResp.Parent dataBean) {
        // The selection is shown only through the selected state; the text color isn't changed
        // here.
        holder.getView(R.id.tv_name).setSelected(dataBean.isSelected());
        ((TextView) holder.getView(R.id.tv_name)).setText(dataBean.getParentName());
    }
}
