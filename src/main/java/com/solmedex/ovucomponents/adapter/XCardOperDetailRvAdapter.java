/*
 * Builds RecyclerView rows for the entries of one XCardOperaInfo: organisation name, the received,
 * current and previous amounts with their titles and units, and a rental percentage. Each row's
 * selected state mirrors the entry's isSelected flag, which XCardOperaPagerAdapter also reads to
 * pick the entry a page shows. Taps on the row layout report the tapped view and the adapter
 * position. Current and previous amounts go through TextFormatUtils with size arguments 15 and 12,
 * the same pair the full-size pager page uses.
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
import com.solmedex.ovucomponents.bean.XCardOperaInfo;
import com.solmedex.ovucomponents.util.TextFormatUtils;

import java.util.List;

public class XCardOperDetailRvAdapter extends RecyclerView.Adapter<XCardOperDetailRvAdapter.XCardOperDetailRvViewHolder> {

    private Context mContext;
    /**
     * Shared by reference with the caller; a change to an entry's isSelected appears only after
     * the caller notifies the adapter, because binding is the only place the state is applied.
     */
    private List<XCardOperaInfo.ListData> infoList;
    private OnItemClickListener listener;

    public XCardOperDetailRvAdapter(Context mContext, List<XCardOperaInfo.ListData> infoList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardOperDetailRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_oper_list_item, parent, false);
        return new XCardOperDetailRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardOperDetailRvViewHolder holder, int position) {
        XCardOperaInfo.ListData data = infoList.get(position);
        holder.name_tv.setText(data.getOrganName());
        holder.received_title_tv.setText(data.getReceivedTitle());
        // The received amount is shown as given, without the mixed-size formatting used for the
        // current and previous amounts.
        holder.received_amount_tv.setText(data.getReceivedAmount());
        holder.current_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(data.getCurrentAmount(), 15, 12));
        holder.current_amount_unit_tv.setText(data.getCurrentAmountUnit());
        holder.current_title_tv.setText(data.getCurrentTitle());
        // Appends one literal percent sign, e.g. "45" becomes "45%". Any "%" already in the value
        // is stripped first, as in the pager adapter.
        holder.rental_percent_tv.setText(String.format("%s%%", String.valueOf(data.getRentalPercent()).replace("%", "")));
        holder.rental_percent_title_tv.setText(data.getRentalPercentTitle());
        holder.previous_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(data.getPreviousAmount(), 15, 12));
        holder.previous_amount_unit_tv.setText(data.getPreviousAmountUnit());
        holder.previous_title_tv.setText(data.getPreviousTitle());

        // Set on every bind, both true and false, so a recycled row never keeps another entry's
        // selected look.
        holder.item_layout.setSelected(data.isSelected());
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Passes v, which is item_layout, together with the position read at tap time;
                    // the position can be RecyclerView.NO_POSITION if the row was removed.
                    listener.onClick(v, holder.getAdapterPosition()); // 传递 position
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null? 0 : infoList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class XCardOperDetailRvViewHolder extends RecyclerView.ViewHolder{
        LinearLayout item_layout;
        LinearLayout name_layout;
        TextView name_tv;
        TextView received_title_tv;
        TextView received_amount_tv;
        TextView current_amount_tv;
        TextView current_amount_unit_tv;
        TextView current_title_tv;
        TextView rental_percent_tv;
        TextView rental_percent_title_tv;
        TextView previous_amount_tv;
        TextView previous_amount_unit_tv;
        TextView previous_title_tv;

        /**
         * Each view is looked up once here, so later binds reuse the references instead of
         * searching the row again.
         */
        public XCardOperDetailRvViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            name_layout = itemView.findViewById(R.id.name_layout);
            name_tv = itemView.findViewById(R.id.name_tv);
            received_title_tv = itemView.findViewById(R.id.received_title_tv);
            received_amount_tv = itemView.findViewById(R.id.received_amount_tv);
            current_amount_tv = itemView.findViewById(R.id.current_amount_tv);
            current_amount_unit_tv = itemView.findViewById(R.id.current_amount_unit_tv);
            current_title_tv = itemView.findViewById(R.id.current_title_tv);
            rental_percent_tv = itemView.findViewById(R.id.rental_percent_tv);
            rental_percent_title_tv = itemView.findViewById(R.id.rental_percent_title_tv);
            previous_amount_tv = itemView.findViewById(R.id.previous_amount_tv);
            previous_amount_unit_tv = itemView.findViewById(R.id.previous_amount_unit_tv);
            previous_title_tv = itemView.findViewById(R.id.previous_title_tv);


        }
    }

    /**
     * Besides the position, the callback also receives the clicked view.
     */
    public interface OnItemClickListener{
        void onClick(View view, int position);
    }
}
