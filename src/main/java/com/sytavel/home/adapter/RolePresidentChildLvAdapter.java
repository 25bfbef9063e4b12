/*
 * Lists the organisation entries of one role group with a fold limit: when folded, at most five
 * rows are shown; when unfolded, all of them are. Fold state is fixed at construction, so the
 * parent builds a new adapter to switch it. Each bind shows the selection mark and colors from
 * OrgData.isSelected, shows the full department name when non-empty, and clears the job text. Taps
 * report the child position to an optional listener.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.RoleSelectInfo;

import java.util.List;

public class RolePresidentChildLvAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Read only by getCount; no method here changes it after construction.
     */
    private boolean isUnfold;
    private List<RoleSelectInfo.RoleData.OrgData> infoList;
    private OnChildClickListener listener;

    public RolePresidentChildLvAdapter(Context context, boolean isUnfold,
                                       List<RoleSelectInfo.RoleData.OrgData> list, OnChildClickListener l) {
        this.mContext = context;
        this.infoList = list;
        this.listener = l;
        this.isUnfold = isUnfold;
    }

    @Override
    public int getCount() {
        // Null gives 0; five or fewer entries show all; more than five show 5 when folded, or all
        // when unfolded. Example: 8 entries give 5 folded and 8 unfolded.
        return infoList == null ? 0 : (infoList.size() > 5 ? ((isUnfold) ? infoList.size() : 5) : infoList.size());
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
        ViewHolder viewHolder;
        View view;
        // A null convertView means a new row is inflated and its ViewHolder tagged; otherwise the
        // cached holder is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.role_child_lv_item, parent, false);
            viewHolder.item_layout = view.findViewById(R.id.item_layout);
            viewHolder.dept_name_tv = view.findViewById(R.id.dept_name_tv);
            viewHolder.job_name_tv = view.findViewById(R.id.job_name_tv);
            viewHolder.selected_iv = view.findViewById(R.id.selected_iv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Position stays below getCount, so when folded only the first five entries are read.
        RoleSelectInfo.RoleData.OrgData orgData = infoList.get(position);

        // Both branches set icon visibility, text colors and background, so recycled rows drop the
        // previous row's state; every row gets a flat color, with no special last-row drawable.
        if (orgData.isSelected()) {
            viewHolder.selected_iv.setVisibility(View.VISIBLE);
            viewHolder.dept_name_tv.setTextColor(Color.parseColor("#662F0D"));
            viewHolder.job_name_tv.setTextColor(Color.parseColor("#FE7017"));
            viewHolder.item_layout.setBackgroundColor(Color.parseColor("#FFEEE4"));
        } else {
            viewHolder.selected_iv.setVisibility(View.GONE);
            viewHolder.dept_name_tv.setTextColor(Color.parseColor("#666666"));
            viewHolder.job_name_tv.setTextColor(Color.parseColor("#666666"));
            viewHolder.item_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Null or empty names hide the label; otherwise it is shown again and the whole name is
        // set, with no truncation.
        if (TextUtils.isEmpty(orgData.getOrganName())) {
            viewHolder.dept_name_tv.setVisibility(View.GONE);
        } else {
            viewHolder.dept_name_tv.setVisibility(View.VISIBLE);
            viewHolder.dept_name_tv.setText(orgData.getOrganName());
        }
        // The job label is cleared on every bind, so only the organisation name carries text.
        viewHolder.job_name_tv.setText("");

        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });

        return view;
    }

    static class ViewHolder {
        LinearLayout item_layout;
        TextView dept_name_tv;
        TextView job_name_tv;
        ImageView selected_iv;
    }

    /**
     * Receives the index of the tapped row within this child list.
     */
    public interface OnChildClickListener {
        void onClick(int childPosition);
    }

}
