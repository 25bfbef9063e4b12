/*
 * Binds equipment entries into rows of a list built on CommonAdapter, which calls convert once for
 * each row. Each row sets its checkbox from the item's selection flag and prints labelled fields,
 * and both a checkbox tap and a tap on the row report the position to the callback. Selection
 * state is not changed here; the callback is expected to handle it.
 */
package com.sytavel.ums.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.sytavel.R;
import com.sytavel.ums.bean.EquipmentList;
import com.sytavel.ums.itface.SelectEquipmentItemCallBack;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.List;

public class EquipmentListAdapter<T> extends CommonAdapter<T>{
    private Context mContext;
    /**
     * Must be set before the user taps a row, since both click listeners call it without a check.
     */
    private SelectEquipmentItemCallBack callBack;
    public EquipmentListAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    public SelectEquipmentItemCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(SelectEquipmentItemCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert(ViewHolder holder, T t, final int position) {
        // Items of any other type are skipped, leaving the row's views as they were last bound.
        if (t instanceof EquipmentList.DataBean) {
            EquipmentList.DataBean item = (EquipmentList.DataBean) t;
            // Setting the checked state on every bind keeps a recycled row from showing the
            // previous item's tick.
            if (item.isSelect()){
                ((CheckBox)holder.getView(R.id.checkbox)).setChecked(true);
            }else {
                ((CheckBox)holder.getView(R.id.checkbox)).setChecked(false);
            }
            ((CheckBox)holder.getView(R.id.checkbox)).setOnClickListener(new View.OnClickListener() {
                // The position is captured when the row is bound, so the listener reports the row
                // as it was at bind time.
                @Override
                public void onClick(View v) {
                    callBack.selectEquipment(position);
                }
            });
            holder.setOnClickListener(R.id.ll_main, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.selectEquipment(position);
                }
            });
            // Every field goes through StringUtils.checkNullStr before being joined with its fixed
            // label.
            holder.setText(R.id.tv_bm, "设备编码:  " + StringUtils.checkNullStr(item.getEquip_code()));
            holder.setText(R.id.tv_name, "设备名称:  " + StringUtils.checkNullStr(item.getName()));
            holder.setText(R.id.tv_fl, "分类        :  " + StringUtils.checkNullStr(item.getType_name()));
            holder.setText(R.id.tv_xh, "型号        :  " + StringUtils.checkNullStr(item.getModel_name()));
            holder.setText(R.id.tv_address, "位置        :  " + StringUtils.checkNullStr(item.getAddress()));
            holder.setText(R.id.tv_equip_simple_name, "设备惯用名:  " + StringUtils.checkNullStr(item.getEquip_simple_name()));
        }


    }

}
