/*
 * Shows each equipment item as a row with its short name and a button labelled for dynamic
 * passwords, styled green with white text. No click handler is attached to the button here.
 */
package com.sytavel.pagehome.guard.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.EquipmentItemResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class DynamicPwdGuardAdapter extends MyBaseAdapter<EquipmentItemResp> {

    public DynamicPwdGuardAdapter(Context ctx, List<EquipmentItemResp> lst) {
        super(ctx, lst, R.layout.item_blue_door);
    }

    @Override
    protected void convert(ViewHolder holder, final EquipmentItemResp item) {
        TextView tvDevice = (TextView) holder.getView(R.id.id_blue_name_txt);
        tvDevice.setText(item.getEquipSimpleName());
        TextView tvBtn = (TextView) holder.getView(R.id.id_blue_btn_txt);
        // Label, background and text colour are set again on every bind, so a recycled row always
        // looks the same.
        tvBtn.setText("动态密码");
        tvBtn.setBackgroundResource(R.drawable.shape_bg_green);
        tvBtn.setTextColor(mContext.getResources().getColor(R.color.white));
    }
}
