/*
 * Binds organization role entries into RecyclerView rows that show organ name, post and expiry
 * time, plus a selection state. Each row reflects the entry's isSelected value in two places: the
 * row's selected flag and a check icon. Tapping a row does not change that value. It only reports
 * the row position to the OnChildClickListener given at construction, so the caller must update
 * the entries and refresh the adapter.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.bean.RoleSelectInfo;
import com.sytavel.home.widget.CustomListView;

import java.util.List;

public class RoleTempSelectRvAdapter extends RecyclerView.Adapter<RoleTempSelectRvAdapter.RoleSelectViewHolder>{
    private Context mContext;
    /**
     * Kept as the caller's list reference. A null list shows zero rows, but binding reads it
     * directly whenever rows exist.
     */
    private List<RoleSelectInfo.RoleData.OrgData> infoList;
    private OnChildClickListener listener;

    /**
     * A null listener is allowed; taps on rows are then ignored.
     */
    public RoleTempSelectRvAdapter(Context context, List<RoleSelectInfo.RoleData.OrgData> infoList, OnChildClickListener listener){
        mContext = context;
        this.infoList = infoList;
        this.listener = listener;
    }

    @Override
    public RoleSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the view the parent's layout
        // params, while RecyclerView still attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.role_temp_select_rv_item, parent, false);
        return new RoleSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RoleSelectViewHolder holder, final int position) {
        final RoleSelectInfo.RoleData.OrgData data = infoList.get(position);
        // The same flag also decides the check icon below, so a selected entry gets both the
        // selected background state and a visible icon.
        holder.itemView.setSelected(data.isSelected());
        holder.company_tv.setText(data.getOrganName());
        holder.job_name_tv.setText(data.getPost());
        // The expiry text is formatted with a fixed suffix; a null expire time prints as "null"
        // followed by that suffix.
        holder.time_tv.setText(String.format("%s到期", data.getExpireTime()));
        holder.selected_iv.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);

        // The listener is replaced on every bind, so it always reports the position from the
        // latest bind of this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Caches the child view lookups once per inflated row, so binding does not search the layout
     * again.
     */
    static class RoleSelectViewHolder extends RecyclerView.ViewHolder {
        TextView company_tv;
        TextView job_name_tv;
        TextView time_tv;
        CustomListView role_child_lv;
        ImageView selected_iv;

        public RoleSelectViewHolder(View itemView) {
            super(itemView);
            company_tv = (TextView) itemView.findViewById(R.id.company_tv);
            job_name_tv = (TextView) itemView.findViewById(R.id.job_name_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            role_child_lv = (CustomListView) itemView.findViewById(R.id.role_child_lv);
            selected_iv = (ImageView) itemView.findViewById(R.id.selected_iv);
        }
    }

    /**
     * Receives the adapter position of the tapped row as it was at bind time.
     */
    public interface OnChildClickListener {
        void onClick(int position);
    }
}
