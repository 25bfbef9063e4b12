package com.sytavel.pageservice.humanresources.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.JobTypeResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * Binds JobTypeResp.Parent.Child entries into item_job_type rows showing the child name. A
 * selected child gets blue0063f3 text and the selected state; any other gets text333 and is
 * deselected. Both are set on every bind, so a row view never keeps another item's look.
 */
public class JobTypeChildAdapter extends MyBaseAdapter<JobTypeResp.Parent.Child>{

    public JobTypeChildAdapter(Context context, List<JobTypeResp.Parent.Child> childList){
        super(context,childList, R.layout.item_job_type);
    }

    @Override
    protected void convert(ViewHolder holder, JobTypeResp.Parent.Child child) {
        if (child.isSelected()){
            ((TextView)holder.getView(R.id.tv_name)).setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            holder.getView(R.id.tv_name).setSelected(true);
        } else {
            ((TextView)holder.getView(R.id.tv_name)).setTextColor(mContext.getResources().getColor(R.color.text333));
            holder.getView(R.id.tv_name).setSelected(false);
        }
        ((TextView)holder.getView(R.id.tv_name)).setText(child.getChildName());
    }
}
