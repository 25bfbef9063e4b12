/*
 * Shows role groups in a RecyclerView, each row holding a company name and a nested CustomListView
 * of organisations filled by RolePresidentChildLvAdapter. Groups with more than five organisations
 * get a fold toggle whose state lives in RoleData's unfold flag. Tapping the toggle flips that
 * flag and calls notifyItemChanged. The rebind then builds a new child adapter with the new state
 * and turns the arrow. Child taps are forwarded to the listener as a (group, child) pair.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.bean.RoleSelectInfo;
import com.sytavel.home.widget.CustomListView;

import java.util.List;

public class RoleSelectPresidentRvAdapter extends RecyclerView.Adapter<RoleSelectPresidentRvAdapter.RoleSelectViewHolder> {

    private Context mContext;
    private List<RoleSelectInfo.RoleData> infoList;
    /**
     * Gets group and child indexes of a tapped organisation; may be null.
     */
    private OnChildClickListener listener;
    /**
     * Holds only the child adapter made by the latest bind; it is replaced on every
     * onBindViewHolder.
     */
    private RolePresidentChildLvAdapter adapter;

    public RoleSelectPresidentRvAdapter(Context context, List<RoleSelectInfo.RoleData> dataList, OnChildClickListener l) {
        this.mContext = context;
        this.infoList = dataList;
        this.listener = l;
    }

    @NonNull
    @Override
    public RoleSelectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.role_select_president_rv_item, viewGroup, false);
        return new RoleSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoleSelectViewHolder viewHolder, int position) {
        RoleSelectInfo.RoleData roleData = infoList.get(position);
        // The row's selected state mirrors the group's isSelected flag on each bind.
        viewHolder.itemView.setSelected(roleData.isSelected());
        viewHolder.company_tv.setText(roleData.getOrganName());

        List<RoleSelectInfo.RoleData.OrgData> orgList = roleData.getOrgList();
        // A new child adapter is needed for each bind because the fold state is passed only
        // through its constructor.
        adapter = new RolePresidentChildLvAdapter(mContext, roleData.isUnfold(), orgList, new RolePresidentChildLvAdapter.OnChildClickListener() {
            @Override
            public void onClick(int childPosition) {
                if (listener != null) {
                    // getAdapterPosition is read at tap time, not captured at bind, so the group
                    // index stays current if rows have moved since.
                    listener.onClick(viewHolder.getAdapterPosition(), childPosition);
                }
            }
        });
        viewHolder.role_child_lv.setAdapter(adapter);

        // The limit of five matches the child adapter's folded cap, so groups with five or fewer
        // organisations show no toggle; orgList must be non-null here.
        viewHolder.fold_ll.setVisibility(orgList.size() > 5 ? View.VISIBLE : View.GONE);
        // The arrow is turned 180 degrees when unfolded and 0 when folded.
        viewHolder.fold_icon_iv.setRotation(roleData.isUnfold() ? 180f : 0f);
        viewHolder.fold_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model flag is flipped first, so that the rebind started by notifyItemChanged
                // reads the new state.
                roleData.setUnfold(!roleData.isUnfold());
                notifyItemChanged(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }


    static class RoleSelectViewHolder extends RecyclerView.ViewHolder {

        TextView company_tv;
        CustomListView role_child_lv;
        View fold_ll;
        ImageView fold_icon_iv;

        public RoleSelectViewHolder(View itemView) {
            super(itemView);
            company_tv = itemView.findViewById(R.id.company_tv);
            role_child_lv = itemView.findViewById(R.id.role_child_lv);
            fold_ll = itemView.findViewById(R.id.fold_ll);
            fold_icon_iv = itemView.findViewById(R.id.fold_icon_iv);
        }
    }

    public interface OnChildClickListener {
        void onClick(int groupPosition, int childPosition);
    }

}
