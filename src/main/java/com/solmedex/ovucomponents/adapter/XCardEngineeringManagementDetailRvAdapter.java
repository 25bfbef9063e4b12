/*
 * Shows one row per engineering management entry: the organ name plus five area figures
 * (construction, started, completed, planned start and planned completion), each value rendered
 * together with its unit through TextFormatUtils. The row's selected state is taken from the data
 * object on every bind, and taps pass the clicked view and the current adapter position to the
 * listener. Nothing in the adapter tracks selection itself, so a change of selection shows only
 * once the affected rows are rebound.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.util.TextFormatUtils;

import java.util.List;

public class XCardEngineeringManagementDetailRvAdapter extends RecyclerView.Adapter<XCardEngineeringManagementDetailRvAdapter.XCardRvViewHolder> {
    private Context mContext;
    private List<XCardInfoTabInfo.DataBean.EngineeringManagementData> infoList;
    private OnItemClickListener listener;

    public XCardEngineeringManagementDetailRvAdapter(Context mContext, List<XCardInfoTabInfo.DataBean.EngineeringManagementData> infoList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @Override
    public XCardRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_engineering_management_list_item, parent, false);
        return new XCardRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardRvViewHolder holder, int position) {
        XCardInfoTabInfo.DataBean.EngineeringManagementData data = infoList.get(position);
        holder.name_tv.setText(data.getOrganName());

        // Value and unit are joined into one string before formatting, so "1200" and "m²" give
        // "1200m²"; all five figures use the same 15 and 12 size arguments so they render alike.
        // If either part is a String, a null counterpart appears as the text "null".
        holder.construction_area_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(data.getConstructionArea() + data.getConstructionAreaUnit(), 15, 12));
        holder.start_area_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(data.getStartArea() + data.getStartAreaUnit(), 15, 12));
        holder.completion_area_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(data.getCompletionArea() + data.getCompletionAreaUnit(), 15, 12));

        holder.planned_start_area_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(data.getPlannedStartArea() + data.getPlannedStartAreaUnit(), 15, 12));
        holder.planned_completion_area_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(data.getPlannedCompletionArea() + data.getPlannedCompletionAreaUnit(), 15, 12));

        // Selection comes from the data on every bind, so a recycled holder cannot show another
        // row's highlight.
        holder.item_layout.setSelected(data.isSelected());
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reading the position at tap time keeps it correct after inserts or moves;
                    // RecyclerView reports NO_POSITION (-1) once the holder has left the adapter.
                    listener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted.
        return infoList == null ? 0 : infoList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Caches the row's child views once per inflated layout; the layout must contain each id
     * looked up here.
     */
    public static class XCardRvViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_layout;
        LinearLayout name_layout;
        TextView name_tv;

        TextView construction_area_tv;
        TextView start_area_tv;
        TextView completion_area_tv;
        TextView planned_start_area_tv;
        TextView planned_completion_area_tv;

        public XCardRvViewHolder(View itemView) {
            super(itemView);

            item_layout = itemView.findViewById(R.id.item_layout);
            name_layout = itemView.findViewById(R.id.name_layout);
            name_tv = itemView.findViewById(R.id.name_tv);

            construction_area_tv = itemView.findViewById(R.id.construction_area_tv);
            start_area_tv = itemView.findViewById(R.id.start_area_tv);
            completion_area_tv = itemView.findViewById(R.id.completion_area_tv);
            planned_start_area_tv = itemView.findViewById(R.id.planned_start_area_tv);
            planned_completion_area_tv = itemView.findViewById(R.id.planned_completion_area_tv);
        }
    }
}
