/*
 * Shows per-organisation statistics rows in a RecyclerView, each row with a name, count, inflow
 * and outflow, and reports row taps to a listener. onCreateViewHolder inflates one row layout, and
 * the holder looks up its child views once; onBindViewHolder then fills them from the list entry
 * at that position. The constructor keeps the caller's list reference, so the caller owns the list
 * and must notify the adapter after changing entries or their selected flags.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.List;

public class XCardOrgUserDetailRvAdapter extends RecyclerView.Adapter<XCardOrgUserDetailRvAdapter.XCardRvViewHolder> {
    private Context mContext;
    private List<XCardInfoTabInfo.DataBean.PersonStatisticsData> infoList;
    private OnItemClickListener listener;

    public XCardOrgUserDetailRvAdapter(Context context, List<XCardInfoTabInfo.DataBean.PersonStatisticsData> list, OnItemClickListener listener) {
        this.mContext = context;
        this.infoList = list;
        this.listener = listener;
    }

    @Override
    public XCardRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.x_card_org_user_list_item, parent, false);
        return new XCardRvViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(XCardRvViewHolder holder, int position) {
        XCardInfoTabInfo.DataBean.PersonStatisticsData bean = infoList.get(position);
        holder.name_tv.setText(bean.getOrganName());
        holder.cnt_tv.setText(bean.getCnt());
        holder.inflow_tv.setText(bean.getInflow());
        holder.outflow_tv.setText(bean.getOutflow());
        // Selection comes only from each bean's own flag, so moving the highlight means updating
        // the flags and rebinding; the adapter keeps no selection state.
        holder.item_layout.setSelected(bean.isSelected());
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time through getAdapterPosition, not taken from
                    // the bind-time argument, so it stays correct after items move; it can be
                    // RecyclerView.NO_POSITION (-1) while a row is being removed.
                    listener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps onBindViewHolder from being called on it.
        return (infoList == null) ? 0 : infoList.size();
    }

    /**
     * Already-bound rows see the new listener too, because their click handlers read this field
     * when tapped.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches a row's child views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class XCardRvViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_layout;
        LinearLayout name_layout;
        TextView name_tv;
        TextView cnt_tv;
        TextView inflow_tv;
        TextView outflow_tv;

        public XCardRvViewHolder(View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            name_layout = itemView.findViewById(R.id.name_layout);
            name_tv = itemView.findViewById(R.id.name_tv);
            cnt_tv = itemView.findViewById(R.id.cnt_tv);
            inflow_tv = itemView.findViewById(R.id.inflow_tv);
            outflow_tv = itemView.findViewById(R.id.outflow_tv);
        }
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }
}
