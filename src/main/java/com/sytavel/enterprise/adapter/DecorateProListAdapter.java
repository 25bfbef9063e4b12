/*
 * Lists decoration projects through MyBaseAdapter's convert hook, one project name per
 * item_decorate_pro_list row.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.DecorateProListResp;

import java.util.List;

/**
 * @Description: 装修     项目列表
 */
public class DecorateProListAdapter extends MyBaseAdapter<DecorateProListResp.Item> {
    public DecorateProListAdapter(Context mContext, List<DecorateProListResp.Item> mList) {
        super(mContext, mList, R.layout.item_decorate_pro_list);
    }

    /**
     * Reads only the project name from each item; no other field of DecorateProListResp.Item is
     * shown.
     */
    @Override
    protected void convert(ViewHolder holder, DecorateProListResp.Item item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item.getProjectName());
    }
}
