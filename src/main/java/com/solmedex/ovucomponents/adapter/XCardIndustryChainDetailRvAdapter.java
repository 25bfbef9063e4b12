/*
 * Binds a caller-owned list of XCardIndustryChainInfo entries into RecyclerView rows, each showing
 * an organisation name, a selected state and figures from the entry's first ListData. The adapter
 * reads the selected flag on every bind and never changes it. To highlight a row, the caller
 * updates the bean and notifies the adapter. Taps on a row's item_layout go to OnItemClickListener
 * with the tapped view and the holder's current adapter position. The listener may be null and can
 * be swapped later through setListener.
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
import com.solmedex.ovucomponents.bean.XCardIndustryChainInfo;

import java.util.List;

/**
 * 项目运营-产业链透视-left
 */
public class XCardIndustryChainDetailRvAdapter extends RecyclerView.Adapter<XCardIndustryChainDetailRvAdapter.XCardIndustryChainDetailRvViewHolder> {

    /**
     * Used only to obtain the LayoutInflater in onCreateViewHolder.
     */
    private Context mContext;
    /**
     * The adapter keeps the caller's list by reference and may hold null, which getItemCount
     * reports as zero rows; edits made by the caller appear only after the adapter is notified.
     */
    private List<XCardIndustryChainInfo> infoList;
    /**
     * Optional; while it is null, taps on a row do nothing.
     */
    private OnItemClickListener listener;

    /**
     * Receives the clicked view and the adapter position read at click time, which RecyclerView
     * reports as NO_POSITION for a row that is no longer laid out.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public XCardIndustryChainDetailRvAdapter(Context context, List<XCardIndustryChainInfo> infoList, OnItemClickListener listener) {
        this.mContext = context;
        this.infoList = infoList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardIndustryChainDetailRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_industry_chain_list_item, parent, false);
        return new XCardIndustryChainDetailRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardIndustryChainDetailRvViewHolder holder, int position) {
        XCardIndustryChainInfo info = infoList.get(position);
        holder.name_tv.setText(info.getOrganName());//公司名称
        // Set from the bean on every bind so a recycled holder does not keep the highlight of the
        // row it showed before.
        holder.item_layout.setSelected(info.isSelected());
        // A fresh handler is set on each bind. It asks the holder for its position when tapped
        // instead of capturing position, so the index stays right after inserts or removals that
        // did not trigger a rebind.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view, holder.getAdapterPosition());
                }
            }
        });
        // Only the first ListData entry is shown. When the list is empty, the amount, percent and
        // title views are cleared.
        if (!info.getList().isEmpty()) {
            XCardIndustryChainInfo.ListData item = info.getList().get(0);
            holder.sign_amount_tv.setText(item.getReceivedAmount());//金额
            holder.sign_unit_tv.setText(item.getReceivedAmountUnit());//单位
            holder.sign_title_tv.setText(item.getReceivedTitle());//title
            // The "%s%%" pattern appends a literal percent sign, so a finish percent of "75" is
            // shown as "75%".
            holder.sign_percent_tv.setText(String.format("%s%%", item.getFinishPercent()));//收款比例
            holder.sign_percent_title_tv.setText(item.getFinishPercentTitle());//已汇款比例

            holder.received_amount_tv.setText(item.getPreviousAmount());//上月收款
            holder.received_unit_tv.setText(item.getPreviousAmountUnit());//单位
            holder.received_title_tv.setText(item.getPreviousTitle());//上月收款title
        } else {
            // Every field is reset because holders are recycled; otherwise a row with an empty
            // list would show the figures of the row this holder displayed earlier.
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
        // A null list counts as empty, so RecyclerView simply draws nothing.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Looks up the row's views once per inflation so that binding never repeats findViewById.
     */
    public static class XCardIndustryChainDetailRvViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_layout, name_layout;
        TextView name_tv;
        TextView sign_amount_tv, sign_unit_tv, sign_title_tv, sign_percent_tv, sign_percent_title_tv;
        TextView received_amount_tv, received_unit_tv, received_title_tv;

        public XCardIndustryChainDetailRvViewHolder(@NonNull View itemView) {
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

    /**
     * The click handlers read this field when tapped, so a new listener also takes effect for rows
     * that are already bound.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
