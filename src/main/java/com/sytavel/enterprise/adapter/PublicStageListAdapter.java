/*
 * Shows FindStagesItemResp entries in the shared item_comp_type row, one stage name per row.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.FindStagesItemResp;

import java.util.List;

/**
 * @Description: 公共建筑      期数列表
 */
public class PublicStageListAdapter extends MyBaseAdapter<FindStagesItemResp> {
    public PublicStageListAdapter(Context mContext, List<FindStagesItemResp> mList) {
        super(mContext, mList, R.layout.item_comp_type);
    }

    /**
     * The stage name is the only field read from each item.
     */
    @Override
    protected void convert(ViewHolder holder, FindStagesItemResp item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item.getStageName());
    }
}
