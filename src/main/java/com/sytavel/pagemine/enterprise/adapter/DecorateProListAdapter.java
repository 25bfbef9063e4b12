/*
 * Shows each project item in an item_decorate_pro_list row with its project name in tv_name. The
 * adapter sets no other fields and no listeners.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.DecorateProListResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class DecorateProListAdapter extends MyBaseAdapter<DecorateProListResp.Item> {

    public DecorateProListAdapter(Context context, List<DecorateProListResp.Item> data) {
        super(context, data, R.layout.item_decorate_pro_list);
    }

    @Override
    protected void convert(final ViewHolder holder, DecorateProListResp.Item data) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(data.getProjectName());
    }
}
