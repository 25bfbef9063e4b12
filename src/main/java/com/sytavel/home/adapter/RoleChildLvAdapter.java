/*
 * Lists the organisation entries of one role group in a ListView, showing department name and job
 * title, marking the selected entry and reporting taps by child position. Selection comes from
 * each OrgData's isSelected flag and is only read here, never changed. Every bind sets visibility,
 * text colors and background in both the selected and unselected branches, so a recycled row never
 * keeps the previous row's look. The last row gets a drawable background in both states, while the
 * other rows get a flat color. Long names are cut to ten characters plus an ellipsis.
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

public class RoleChildLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<RoleSelectInfo.RoleData.OrgData> infoList;
    /**
     * Receives the child index of a tapped row; may be null, in which case taps do nothing.
     */
    private OnChildClickListener listener;

    public RoleChildLvAdapter(Context context, List<RoleSelectInfo.RoleData.OrgData> list, OnChildClickListener l) {
        this.mContext = context;
        this.infoList = list;
        this.listener = l;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are not reached.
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
        ViewHolder viewHolder;
        View view;
        // A null convertView means a new row is inflated and its ViewHolder stored in the tag;
        // otherwise the tag set here is read back.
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

        RoleSelectInfo.RoleData.OrgData orgData = infoList.get(position);

        // Selected rows show the check icon and the highlight colors; the else branch restores the
        // icon, the plain colors and the background.
        if (orgData.isSelected()) {
            viewHolder.selected_iv.setVisibility(View.VISIBLE);
            viewHolder.dept_name_tv.setTextColor(Color.parseColor("#662F0D"));
            viewHolder.job_name_tv.setTextColor(Color.parseColor("#FE7017"));

            // The last row is position getCount() - 1, e.g. with 3 entries position 2 gets the
            // drawable and positions 0 and 1 get a flat color.
            if (position == (getCount() - 1)) {
                viewHolder.item_layout.setBackgroundResource(R.drawable.role_child_selected_bg);
            } else {
                viewHolder.item_layout.setBackgroundColor(Color.parseColor("#FFEEE4"));
            }

        } else {
            viewHolder.selected_iv.setVisibility(View.GONE);
            viewHolder.dept_name_tv.setTextColor(Color.parseColor("#666666"));
            viewHolder.job_name_tv.setTextColor(Color.parseColor("#666666"));

            if (position == (getCount() - 1)) {
                viewHolder.item_layout.setBackgroundResource(R.drawable.role_child_normal_bg);
            } else {
                viewHolder.item_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }

        // TextUtils.isEmpty treats both null and "" as empty and hides the department label; the
        // else branch makes it visible again for recycled rows.
        if (TextUtils.isEmpty(orgData.getOrganName())) {
            viewHolder.dept_name_tv.setVisibility(View.GONE);
        } else {
            viewHolder.dept_name_tv.setVisibility(View.VISIBLE);
            // Names longer than ten characters keep their first ten plus "...", e.g. a
            // 12-character name shows 10 characters then "..."; a name of exactly 10 stays whole.
            // A full-width colon is then appended.
            String deptNameStr = orgData.getOrganName().length() > 10 ?
                    orgData.getOrganName().substring(0, 10) + "..." : orgData.getOrganName();
            viewHolder.dept_name_tv.setText(String.format("%s：", deptNameStr));
        }

        // The job title follows the same ten-character rule but always stays visible.
        String jobNameStr = orgData.getPost().length() > 10 ? orgData.getPost().substring(0, 10) + "..." :
                orgData.getPost();
        viewHolder.job_name_tv.setText(jobNameStr);

        // The position captured at bind is passed, so the callback gets this row's index in the
        // list.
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
     * Called with the index of the tapped row within this child list.
     */
    public interface OnChildClickListener {
        void onClick(int childPosition);
    }

}
