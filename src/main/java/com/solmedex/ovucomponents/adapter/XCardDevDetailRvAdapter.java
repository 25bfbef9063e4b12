/*
 * Shows one row per XCardDevInfo entry in a RecyclerView: the organ name, a selected highlight,
 * and sign and received figures taken from that entry's own list. A single adapter-wide index, set
 * through setCurrentPosition, picks which element of every entry's list is displayed, so all rows
 * switch figures together. Row taps are forwarded to an OnItemClickListener with the clicked view
 * and its current adapter position, while the selected flag itself is read from the data objects
 * rather than kept in the adapter.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardDevInfo;

import java.util.List;

public class XCardDevDetailRvAdapter  extends RecyclerView.Adapter<XCardDevDetailRvAdapter.XCardDevDetailRvViewHolder> {
    private Context mContext;
    private List<XCardDevInfo> infoList;
    private OnItemClickListener listener;
    /**
     * Index into each XCardDevInfo's list, shared by all rows; it stays 0 until setCurrentPosition
     * is called.
     */
    private int currentPosition;

    public XCardDevDetailRvAdapter(Context mContext, List<XCardDevInfo> infoList, OnItemClickListener listener){
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    /**
     * Only stores the index; rows already bound keep their old figures until the caller triggers a
     * rebind, for example with notifyDataSetChanged.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public XCardDevDetailRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_dev_list_item, parent,false);
        return new XCardDevDetailRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardDevDetailRvViewHolder holder, int position) {
        XCardDevInfo devInfo = infoList.get(position);

        holder.name_tv.setText(devInfo.getOrganName());
        // Selection is read from the data on every bind, so a recycled holder never keeps another
        // row's highlight.
        holder.item_layout.setSelected(devInfo.isSelected());
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it follows later inserts or moves; RecyclerView reports NO_POSITION (-1)
                    // for a holder no longer in the adapter.
                    listener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
        Log.i("devdetail","onBindViewHolder: "+currentPosition);
        // When an item's list is empty the figures are cleared, so a recycled holder does not
        // keep the figures of the row it showed before.
        if (!devInfo.getList().isEmpty()) {
            // Every row uses the same currentPosition: with currentPosition 2, each entry shows
            // the third element of its own list, cast to ListData.
            XCardDevInfo.ListData data = (XCardDevInfo.ListData) devInfo.getList().get(currentPosition);
            holder.sign_amount_tv.setText(data.getSignAmount());
            holder.sign_unit_tv.setText(data.getSignUnit());
            holder.sign_title_tv.setText(data.getSignTitle());
            holder.sign_percent_tv.setText(data.getSignPercentStr());
            holder.sign_percent_title_tv.setText(data.getSignPercentTitle());

            holder.received_amount_tv.setText(data.getReceivedAmount());
            holder.received_unit_tv.setText(data.getReceivedUnit());
            holder.received_title_tv.setText(data.getReceivedTitle());
        } else {
            holder.sign_amount_tv.setText("");
            holder.sign_unit_tv.setText("");
            holder.sign_title_tv.setText("");
            holder.sign_percent_tv.setText("");
            holder.sign_percent_title_tv.setText("");

            holder.received_amount_tv.setText("");
            holder.received_unit_tv.setText("");
            holder.received_title_tv.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and infoList is never
        // dereferenced.
        return infoList == null ? 0 : infoList.size();
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Looks up the row's child views once per inflated layout, so each bind only sets text and
     * state.
     */
    public static class XCardDevDetailRvViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_layout;
        LinearLayout name_layout;
        TextView name_tv;

        TextView sign_amount_tv;
        TextView sign_unit_tv;
        TextView sign_title_tv;
        TextView sign_percent_tv;
        TextView sign_percent_title_tv;

        TextView received_amount_tv;
        TextView received_unit_tv;
        TextView received_title_tv;

        public XCardDevDetailRvViewHolder(View itemView) {
            super(itemView);

            item_layout = itemView.findViewById(R.id.item_layout);
            name_layout = itemView.findViewById(R.id.name_layout);
            name_tv = itemView.findViewById(R.id.name_tv);

            sign_amount_tv = itemView.findViewById(R.id.sign_amount_tv);
            sign_unit_tv = itemView.findViewById(R.id.sign_unit_tv);
            sign_title_tv = itemView.findViewById(R.id.sign_title_tv);
            sign_percent_tv = itemView.findViewById(R.id.sign_percent_tv);
            sign_percent_title_tv = itemView.findViewById(R.id.sign_percent_title_tv);

            received_amount_tv = itemView.findViewById(R.id.received_amount_tv);
            received_unit_tv = itemView.findViewById(R.id.received_unit_tv);
            received_title_tv = itemView.findViewById(R.id.received_title_tv);
        }
    }
}
