/*
 * Shows project progress entries in a RecyclerView, each with a project name, an expected contract
 * amount and its unit, the latest progress text, and a selectable row background. The holder looks
 * up the row's views once, onBindViewHolder copies one entry into them, and a row tap is forwarded
 * with the row's current adapter position. Selection lives in each entry's own flag, so the caller
 * changes the flags and notifies the adapter to move the highlight.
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
import com.solmedex.ovucomponents.bean.XCardProjectProgressInfo;
import com.solmedex.ovucomponents.util.TextFormatUtils;

import java.util.List;

public class XCardProjectProgressDetailRvAdapter extends RecyclerView.Adapter<XCardProjectProgressDetailRvAdapter.XCardRvViewHolder> {
    private Context mContext;
    private List<XCardProjectProgressInfo> infoList;
    private OnItemClickListener listener;

    public XCardProjectProgressDetailRvAdapter(Context context, List<XCardProjectProgressInfo> list, OnItemClickListener listener) {
        this.mContext = context;
        this.infoList = list;
        this.listener = listener;
    }

    @Override
    public XCardRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.x_card_project_progress_list_item, parent, false);
        return new XCardRvViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(XCardRvViewHolder rvViewHolder, int position) {
        XCardProjectProgressInfo bean = infoList.get(position);
        rvViewHolder.name_tv.setText(bean.getProjectName());
        // The amount string goes through TextFormatUtils with sizes 16 and 12, while the unit is
        // shown as given in its own view.
        rvViewHolder.expected_contract_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(bean.getExpectedContractAmount(), 16, 12));
        rvViewHolder.expected_contract_amount_unit_tv.setText(bean.getUnit());
        rvViewHolder.latest_process_content_tv.setText(bean.getLatestProcessContent());
        // The highlight reflects only the entry's flag; the adapter never changes it on tap.
        rvViewHolder.item_layout.setSelected(bean.isSelected());
        rvViewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The position is read at tap time, so it stays right after inserts or
                    // removals; it is RecyclerView.NO_POSITION (-1) if the row is being removed,
                    // and the listener should check for that.
                    listener.onClick(v, rvViewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (infoList == null)?0:infoList.size();
    }

    /**
     * Existing rows pick up the new listener, since their click handlers read this field when
     * tapped.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches a row's child views at creation so that onBindViewHolder only sets their content.
     */
    public static class XCardRvViewHolder extends RecyclerView.ViewHolder{
        LinearLayout item_layout;
        LinearLayout name_layout;
        TextView name_tv;
        TextView expected_contract_amount_tv;
        TextView expected_contract_amount_unit_tv;
        TextView latest_process_content_tv;

        public XCardRvViewHolder(View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            name_layout = itemView.findViewById(R.id.name_layout);
            name_tv = itemView.findViewById(R.id.name_tv);
            expected_contract_amount_tv = itemView.findViewById(R.id.expected_contract_amount_tv);
            expected_contract_amount_unit_tv = itemView.findViewById(R.id.expected_contract_amount_unit_tv);
            latest_process_content_tv = itemView.findViewById(R.id.latest_process_content_tv);
        }
    }

    public interface OnItemClickListener{
        void onClick(View v, int position);
    }
}
