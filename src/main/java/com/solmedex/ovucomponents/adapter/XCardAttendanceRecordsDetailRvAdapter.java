/*
 * Binds a RecyclerView list of per-company attendance entries. Each row shows the company name,
 * the people away on travel, the people on leave, and a selected state taken from the entry. Taps
 * on a row are forwarded to the OnItemClickListener with the adapter position read at the moment
 * of the tap.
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

import java.util.List;

public class XCardAttendanceRecordsDetailRvAdapter extends RecyclerView.Adapter<XCardAttendanceRecordsDetailRvAdapter.XCardRvViewHolder> {
    private Context mContext;
    private List<XCardInfoTabInfo.DataBean.AttendanceListData> infoList;
    private OnItemClickListener listener;

    public XCardAttendanceRecordsDetailRvAdapter(Context context, List<XCardInfoTabInfo.DataBean.AttendanceListData> list, OnItemClickListener listener) {
        mContext = context;
        infoList = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.x_card_attendance_records_list_item, parent, false);
        return new XCardRvViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardRvViewHolder holder, int position) {
        XCardInfoTabInfo.DataBean.AttendanceListData info = infoList.get(position);
        holder.name_tv.setText(info.getCompanyName());
        List<String> travelPersons = info.getTravelPersons();
        // Names are joined with the "、" separator, so ["A","B"] shows as "A、B", while a null or
        // empty list shows the "暂无" placeholder. Text is set in both branches because holders are
        // recycled and would otherwise keep the previous entry's names.
        if (travelPersons != null && !travelPersons.isEmpty()) {
            String s = String.join("、", travelPersons);
            holder.away_tv.setText(s);
        } else {
            holder.away_tv.setText("暂无");
        }

        List<String> leavePersons = info.getLeavePersons();
        if (leavePersons != null && !leavePersons.isEmpty()) {
            String s = String.join("、", leavePersons);
            holder.leave_tv.setText(s);
        } else {
            holder.leave_tv.setText("暂无");
        }
        // The selection lives on the data item, so whoever changes isSelected has to notify the
        // adapter before the new state appears on screen.
        holder.item_layout.setSelected(info.isSelected());

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition is read when the tap happens rather than capturing the
                    // bound position, so it stays correct after inserts or moves. It returns
                    // RecyclerView.NO_POSITION (-1) if the item was removed and a layout pass is
                    // still pending.
                    listener.onClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return infoList == null ? 0 : infoList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static interface OnItemClickListener {
        public void onClick(View view, int position);
    }

    public static class XCardRvViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_layout, name_layout;
        TextView name_tv, away_tv, leave_tv;

        public XCardRvViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            name_layout = itemView.findViewById(R.id.name_layout);
            name_tv = itemView.findViewById(R.id.name_tv);
            away_tv = itemView.findViewById(R.id.away_tv);
            leave_tv = itemView.findViewById(R.id.leave_tv);
        }
    }
}
