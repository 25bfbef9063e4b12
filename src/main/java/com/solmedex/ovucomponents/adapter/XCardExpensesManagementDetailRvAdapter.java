/*
 * Shows one row per expenses-management record in a RecyclerView list. Each row has a company name
 * and three amounts (year execution, month budget, month execution), and each amount is paired
 * with its own unit and title text. onCreateViewHolder inflates the row layout, and the holder
 * looks up its views once. onBindViewHolder then copies one record's fields into those views and
 * sets the row's selected state from the record's flag. The adapter only reflects that flag and
 * never changes it. Clicks go to an optional listener, which gets the clicked view and the row's
 * position.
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
import com.solmedex.ovucomponents.util.TextFormatUtils;

import java.util.List;

public class XCardExpensesManagementDetailRvAdapter extends RecyclerView.Adapter<XCardExpensesManagementDetailRvAdapter.XCardRvViewHolder> {

    private Context mContext;
    /**
     * The constructor stores the caller's list as is, without copying it, so later changes to it
     * show up once the adapter is notified. getItemCount treats a null list as empty.
     */
    private List<XCardInfoTabInfo.DataBean.ExpensesManagementsData> infoList;
    /**
     * May be null, in which case row clicks do nothing; setListener can replace it after
     * construction.
     */
    private OnItemClickListener listener;

    public XCardExpensesManagementDetailRvAdapter(Context mContext, List<XCardInfoTabInfo.DataBean.ExpensesManagementsData> infoList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @Override
    public XCardRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_expenses_management_list_item, parent, false);
        return new XCardRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final XCardRvViewHolder holder, int position) {
        XCardInfoTabInfo.DataBean.ExpensesManagementsData itemData = infoList.get(position);
        holder.name_tv.setText(itemData.getCompanyName());
        // All three amounts go through TextFormatUtils with the same arguments 15 and 12, so they
        // are formatted alike; units and titles are set as plain text.
        holder.year_execution_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(itemData.getYearExecutionAmount(), 15, 12));
        holder.year_execution_amount_unit_tv.setText(itemData.getYearExecutionAmountUnit());
        holder.year_execution_amount_title_tv.setText(itemData.getYearExecutionAmountTitle());
        holder.month_budget_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(itemData.getMonthBudgetAmount(), 15, 12));
        holder.month_budget_amount_unit_tv.setText(itemData.getMonthBudgetAmountUnit());
        holder.month_budget_amount_title_tv.setText(itemData.getMonthBudgetAmountTitle());
        holder.month_execution_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(itemData.getMonthExecutionAmount(), 15, 12));
        holder.month_execution_amount_unit_tv.setText(itemData.getMonthExecutionAmountUnit());
        holder.month_execution_amount_title_tv.setText(itemData.getMonthExecutionAmountTitle());
        // This is set on every bind because holders are reused; without it, a recycled row would
        // keep the selected look of the record it showed before.
        holder.item_layout.setSelected(itemData.isSelected());
        // A new listener is attached on each bind, replacing the one left from the row's previous
        // record.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays correct after items move. RecyclerView gives NO_POSITION (-1) if
                    // the row is no longer bound, and that value is passed on unchanged.
                    listener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder, which reads the list directly, is
        // never reached for it.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Keeps the row's view references so the findViewById lookups run once per inflated row
     * instead of on every bind.
     */
    public static class XCardRvViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_layout;
        LinearLayout name_layout;
        TextView name_tv;
        TextView year_execution_amount_tv;
        TextView year_execution_amount_unit_tv;
        TextView year_execution_amount_title_tv;
        TextView month_budget_amount_tv;
        TextView month_budget_amount_unit_tv;
        TextView month_budget_amount_title_tv;
        TextView month_execution_amount_tv;
        TextView month_execution_amount_unit_tv;
        TextView month_execution_amount_title_tv;

        public XCardRvViewHolder(View view) {
            super(view);
            item_layout = view.findViewById(R.id.item_layout);
            name_layout = view.findViewById(R.id.name_layout);
            name_tv = view.findViewById(R.id.name_tv);
            year_execution_amount_tv = view.findViewById(R.id.year_execution_amount_tv);
            year_execution_amount_unit_tv = view.findViewById(R.id.year_execution_amount_unit_tv);
            year_execution_amount_title_tv = view.findViewById(R.id.year_execution_amount_title_tv);
            month_budget_amount_tv = view.findViewById(R.id.month_budget_amount_tv);
            month_budget_amount_unit_tv = view.findViewById(R.id.month_budget_amount_unit_tv);
            month_budget_amount_title_tv = view.findViewById(R.id.month_budget_amount_title_tv);
            month_execution_amount_tv = view.findViewById(R.id.month_execution_amount_tv);
            month_execution_amount_unit_tv = view.findViewById(R.id.month_execution_amount_unit_tv);
            month_execution_amount_title_tv = view.findViewById(R.id.month_execution_amount_title_tv);
        }
    }

    /**
     * Receives the clicked row view and its current adapter position.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
