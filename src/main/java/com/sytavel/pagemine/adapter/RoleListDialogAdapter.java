/*
 * ListView adapter for a single-choice role or company list in a dialog, working in one of two
 * modes fixed by isAll. A click clears both selection maps, marks the clicked position in the map
 * for the current mode and redraws. It then posts an event_chose_role event carrying the role name
 * and id; only isAll mode also saves them to SPUtils. Each row's check and colour come from that
 * map first and then from a match with the stored enterpriseId. Outside isAll mode, that stored
 * match counts only until the first click.
 */
package com.sytavel.pagemine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.bean.RoleListRespBean;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoleListDialogAdapter extends BaseAdapter {
    private Context mContext;
    private List<RoleListRespBean> roleList;
    /**
     * Selection by position for isAll mode; positions never clicked have no entry and read as
     * unchecked.
     */
    public HashMap<Integer, Boolean> states = new HashMap<Integer, Boolean>();
    /**
     * Plays the same role as states for the other mode. A click resets both maps, so only one
     * position is true at a time.
     */
    public HashMap<Integer, Boolean> statesInner = new HashMap<Integer, Boolean>();
    private boolean isAll;

    public RoleListDialogAdapter(Context context, List<RoleListRespBean> roleList, boolean isAll) {
        mContext = context;
        this.roleList = roleList;
        this.isAll = isAll;
    }

    @Override
    public int getCount() {
        return roleList == null ? 0 : roleList.size();
    }

    @Override
    public RoleListRespBean getItem(int position) {
        return roleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated without a parent, so the root's layout params from XML are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_role, null);

            holder.ll_role_list = (LinearLayout) view.findViewById(R.id.ll_role_list);
            holder.tv_role = (TextView) view.findViewById(R.id.tv_role);
            holder.rb_chose = (RadioButton) view.findViewById(R.id.rb_chose);
            holder.iv_company_icon = (ImageView) view.findViewById(R.id.iv_company_icon);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        RoleListRespBean item = getItem(position);

        holder.tv_role.setText(item.getRoleName());
        if (!TextUtils.isEmpty(item.getLogoUrl())) {
            holder.iv_company_icon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getLogoUrl()).into(holder.iv_company_icon);

        } else {
            // Clearing the drawable as well as hiding the view keeps a recycled row from holding
            // the previous row's logo.
            holder.iv_company_icon.setImageDrawable(null);
            holder.iv_company_icon.setVisibility(View.GONE);
        }

        holder.ll_role_list.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resetting every position in both maps before setting one keeps the choice
                // single. For example, with three rows and a click on row 2 the map becomes
                // {0:false, 1:false, 2:true}.
                for (int i = 0; i < getCount(); i++) {
                    states.put(i, false);
                    statesInner.put(i, false);
                }
                if (isAll) {
                    isCheck = false;
                    states.put(position, true);
                } else {
                    isCheck = true;
                    statesInner.put(position, true);
                }
                RoleListDialogAdapter.this.notifyDataSetChanged();

                // In isAll mode the choice is saved before the event is posted, so subscribers
                // that read SPUtils see the new company.
                if (isAll) {
                    SPUtils.save("company_name", item.getRoleName());
                    SPUtils.save("enterpriseId", item.getId());

                    GridsBaseEvent event = new GridsBaseEvent();
                    event.id = "event_chose_role";
                    event.companyName = item.getRoleName();
                    event.enterpriseId = roleList.get(position).getId();


                    EventBus.getDefault().post(event);

                } else {
                    GridsBaseEvent event = new GridsBaseEvent();
                    event.id = "event_chose_role";
                    event.companyName = item.getRoleName();
                    event.enterpriseId = roleList.get(position).getId();

                    EventBus.getDefault().post(event);

                }


            }
        });

        if (isAll) {
            // The null check is needed because unboxing a missing entry would throw.
            if (states.get(position) != null && states.get(position) == true) {
                holder.rb_chose.setChecked(true);
                holder.tv_role.setTextColor(mContext.getResources().getColor(R.color.blue1494ff));
            } else {
                holder.rb_chose.setChecked(false);
                holder.tv_role.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        } else {
            if (statesInner.get(position) != null && statesInner.get(position) == true) {
                holder.rb_chose.setChecked(true);
                holder.tv_role.setTextColor(mContext.getResources().getColor(R.color.blue1494ff));
            } else {
                holder.rb_chose.setChecked(false);
                holder.tv_role.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }

        if (isAll) {
            // This match is applied after the map, so in isAll mode the row with the stored id
            // stays highlighted. After a click that is the clicked row, since its id was just
            // saved.
            if (SPUtils.get("enterpriseId").equals(item.getId())) {
                holder.tv_role.setTextColor(mContext.getResources().getColor(R.color.blue1494ff));
                holder.rb_chose.setChecked(true);
            }
        } else {
            // Outside isAll mode, the stored id stops highlighting once any row is clicked. For
            // example, with the stored id on row 0 and a click on row 2, only row 2 stays checked.
            if (!isCheck) {
                if (SPUtils.get("enterpriseId").equals(item.getId())) {
                    holder.tv_role.setTextColor(mContext.getResources().getColor(R.color.blue1494ff));
                    holder.rb_chose.setChecked(true);
                }
            }
        }

        return view;
    }


    static class ViewHolder {
        private LinearLayout ll_role_list;
        private TextView tv_role;
        private ImageView iv_company_icon;
        private RadioButton rb_chose;
    }

    /**
     * False until the first click outside isAll mode; clicks in isAll mode set it back to false.
     */
    private boolean isCheck;

}
