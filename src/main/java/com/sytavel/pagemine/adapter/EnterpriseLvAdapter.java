/*
 * Lists the user's role entries in a ListView. A checkbox marks the row whose id matches the
 * enterpriseId saved in SPUtils. Tapping a row saves its name and id, redraws the list so the
 * check moves there, and posts a GridsBaseEvent with id event_chose_role carrying the chosen name
 * and id. The saved preference is the shared state: the checked row always comes from it, not from
 * any field here.
 */
package com.sytavel.pagemine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.RoleListRespBean;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择企业适配器
 *
 */
public class EnterpriseLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<RoleListRespBean> roleList;

    public EnterpriseLvAdapter(Context context, List<RoleListRespBean> lInfo) {
        mContext = context;
        roleList = lInfo;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return roleList == null ? 0 : roleList.size();
    }

    @Override
    public RoleListRespBean getItem(int position) {
        return roleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a new row. A reused row gets back the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_enterprise_lv, parent, false);
            holder.item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.tv_role = (TextView) convertView.findViewById(R.id.tv_role);
            holder.check_cb = (CheckBox) convertView.findViewById(R.id.check_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RoleListRespBean itemsBean = getItem(position);
        holder.tv_role.setText(itemsBean.getRoleName());
        // The checked state is recomputed from the saved enterpriseId on every bind, so a reused
        // checkbox never keeps an old state.
        holder.check_cb.setChecked(SPUtils.get("enterpriseId").equals(itemsBean.getId()));

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.save("company_name", itemsBean.getRoleName());
                //保存当前选择的企业id
                SPUtils.save("enterpriseId", itemsBean.getId());
                // Saving before notifyDataSetChanged makes the redraw read the new id, which moves
                // the check to this row.
                EnterpriseLvAdapter.this.notifyDataSetChanged();

                GridsBaseEvent baseEvent = new GridsBaseEvent();
                baseEvent.id = "event_chose_role";
                baseEvent.companyName = itemsBean.getRoleName();
                // roleList.get(position) is the same entry as itemsBean, so the event carries the
                // id just saved.
                baseEvent.enterpriseId = roleList.get(position).getId();
                EventBus.getDefault().post(baseEvent);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        LinearLayout item_layout;
        TextView tv_role;
        CheckBox check_cb;
    }
}
