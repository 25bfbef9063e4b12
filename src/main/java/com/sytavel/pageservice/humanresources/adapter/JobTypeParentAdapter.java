package com.sytavel.pageservice.humanresources.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.JobTypeResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * Binds JobTypeResp.Parent entries into item_job_type rows showing the parent name, with tv_name's
 * selected state following parent.isSelected(). Unlike the child and leave adapters, it leaves
 * text colour alone.
 */
public class JobTypeParentAdapter extends MyBaseAdapter<JobTypeResp.Parent>{

    public JobTypeParentAdapter(Context context,List<JobTypeResp.Parent> parentList){
        super(context,parentList, R.layout.item_job_type);
    }

    @Override
    protected void convert(ViewHolder holder, JobTypeResp.Parent parent) {
        holder.getView(R.id.tv_name).setSelected(parent.isSelected());
        ((TextView)holder.getView(R.id.tv_name)).setText(parent.getParentName());
    }
}
