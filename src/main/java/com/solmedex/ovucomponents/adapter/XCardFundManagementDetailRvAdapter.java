/*
 * Shows one row per fund-management record in a RecyclerView list: company name, capital stock,
 * restricted funds and unrestricted funds. The holder looks up the row's views once when the
 * layout is inflated. onBindViewHolder fills those views from the record at that position and
 * mirrors the record's selected flag onto the row. Row clicks are forwarded, with the view and the
 * current position, to an optional listener that can be swapped at any time.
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

public class XCardFundManagementDetailRvAdapter extends RecyclerView.Adapter<XCardFundManagementDetailRvAdapter.XCardRvViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference; a null list is reported as zero items.
     */
    private List<XCardInfoTabInfo.DataBean.FundManagementData> infoList;
    private OnItemClickListener listener;

    public XCardFundManagementDetailRvAdapter(Context mContext, List<XCardInfoTabInfo.DataBean.FundManagementData> infoList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @Override
    public XCardRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but not attached, since RecyclerView
        // adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_fund_management_list_item, parent, false);
        return new XCardRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final XCardRvViewHolder holder, int position) {
        XCardInfoTabInfo.DataBean.FundManagementData itemData = infoList.get(position);
        holder.name_tv.setText(itemData.getCompanyName());
        holder.capital_stock_tv.setText(itemData.getCapitalStock());
        // A record has a single fund unit, and it is written next to each of the three amounts.
        holder.capital_stock_unit_tv.setText(itemData.getFundUnit());
        holder.restricted_funds_tv.setText(itemData.getRestrictedFunds());
        holder.restricted_funds_unit_tv.setText(itemData.getFundUnit());
        holder.unrestricted_funds_tv.setText(itemData.getUnrestrictedFunds());
        holder.unrestricted_funds_unit_tv.setText(itemData.getFundUnit());
        // This runs on every bind so a reused holder does not carry over the selected state of an
        // earlier record.
        holder.item_layout.setSelected(itemData.isSelected());
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is looked up at click time; it can be NO_POSITION (-1) when the
                    // row has just been removed, and it is passed on as is.
                    listener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null counts as empty; binding itself assumes a non-null list.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Caches the row's views so binding only sets text and state.
     */
    public static class XCardRvViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_layout;
        LinearLayout name_layout;
        TextView name_tv;
        TextView capital_stock_tv;
        TextView capital_stock_unit_tv;
        TextView restricted_funds_tv;
        TextView restricted_funds_unit_tv;
        TextView unrestricted_funds_tv;
        TextView unrestricted_funds_unit_tv;

        public XCardRvViewHolder(View view) {
            super(view);
            item_layout = view.findViewById(R.id.item_layout);
            name_layout = view.findViewById(R.id.name_layout);
            name_tv = view.findViewById(R.id.name_tv);
            capital_stock_tv = view.findViewById(R.id.capital_stock_tv);
            capital_stock_unit_tv = view.findViewById(R.id.capital_stock_unit_tv);
            restricted_funds_tv = view.findViewById(R.id.restricted_funds_tv);
            restricted_funds_unit_tv = view.findViewById(R.id.restricted_funds_unit_tv);
            unrestricted_funds_tv = view.findViewById(R.id.unrestricted_funds_tv);
            unrestricted_funds_unit_tv = view.findViewById(R.id.unrestricted_funds_unit_tv);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
