/*
 * Lists DealtApplicationInfo options by app name for a popup, one row per item. Each row's text is
 * marked selected from the item's own isSelected flag, so the layout can style the chosen ones.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.bean.DealtApplicationInfo;

import java.util.List;

/*
 * 待办筛选：按应用筛选的选项，选中的高亮
 * */
public class ApproveTypePopAdapter extends BaseAdapter {

    private Context mContext;
    private List<DealtApplicationInfo> infoList;

    public ApproveTypePopAdapter(Context context, List<DealtApplicationInfo> list) {
        this.mContext = context;
        this.infoList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and the name view is looked up again each time. The selected
        // state is always reset, so a recycled row never keeps an old highlight.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.approve_type_pop_item, parent, false);
        TextView nameTv = view.findViewById(R.id.name_tv);
        DealtApplicationInfo info = infoList.get(position);
        nameTv.setText(info.getAppName());
        nameTv.setSelected(info.isSelected());
        return view;
    }
}
