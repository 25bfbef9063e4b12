/*
 * Shows a list of organization entries in a RecyclerView, one row per entry, filling the name and
 * four title/value/unit slots from each entry's ListData. Rows copy each entry's selected flag
 * onto the item layout's selected state. Taps on that layout go to an OnItemClickListener along
 * with the row's position at the time of the click. The adapter keeps the caller's list by
 * reference, so callers that change it must notify the adapter themselves.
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

public class XCardIndustrialParkDetailRvAdapter extends RecyclerView.Adapter<XCardIndustrialParkDetailRvAdapter.XCardIndustrialParkDetailRvViewHolder> {
    private Context mContext;
    /**
     * Rows are bound straight from this list; a null list is reported as zero items by
     * getItemCount, so no row is ever bound from it.
     */
    private List<XCardInfoTabInfo.DataBean.CardListData.ListBean> infoList;
    private OnItemClickListener listener;

    public XCardIndustrialParkDetailRvAdapter(Context context, List<XCardInfoTabInfo.DataBean.CardListData.ListBean> infoList, OnItemClickListener listener) {
        this.mContext = context;
        this.infoList = infoList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardIndustrialParkDetailRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_park_oper_list_item, parent, false);
        return new XCardIndustrialParkDetailRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardIndustrialParkDetailRvViewHolder holder, int position) {
        XCardInfoTabInfo.DataBean.CardListData.ListBean cardDataBean = infoList.get(position);
        XCardInfoTabInfo.DataBean.CardListData.ListBean.ListData data = cardDataBean.getListData();
        holder.name_tv.setText(cardDataBean.getOrganName());
        holder.title1_tv.setText(data.getTitle1());
        holder.value1_tv.setText(data.getValue1());
        holder.unit1_tv.setText(data.getUnit1());

        // Slots 2 and 4 go through formatNumberWithDifferentSize with 15 and 12. Slot 1 sets its
        // value text as is.
        holder.value2_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(data.getValue2(), 15, 12));
        holder.unit2_tv.setText(data.getUnit2());
        holder.title2_tv.setText(data.getTitle2());

        // This row has no separate unit3 view, so value and unit share one text, e.g. "12" and "%"
        // give "12%"; a null part prints as "null" under String.format.
        holder.value3_tv.setText(String.format("%s%s", data.getValue3(), data.getUnit3()));
        holder.title3_tv.setText(data.getTitle3());

        holder.value4_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(data.getValue4(), 15, 12));
        holder.unit4_tv.setText(data.getUnit4());
        holder.title4_tv.setText(data.getTitle4());

        // Set on every bind because holders are recycled; without it a reused row would keep the
        // previous entry's selected look.
        holder.item_layout.setSelected(cardDataBean.isSelected());
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than captured from
                    // onBindViewHolder, so it stays correct after items shift without a rebind. It
                    // is RecyclerView.NO_POSITION (-1) if the item has been removed. The listener
                    // field is also read at click time, so setListener affects rows already bound.
                    listener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets text and
     * state.
     */
    public static class XCardIndustrialParkDetailRvViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_layout;
        LinearLayout name_layout;
        TextView name_tv;
        TextView title1_tv;
        TextView value1_tv;
        TextView unit1_tv;
        TextView value2_tv;
        TextView unit2_tv;
        TextView title2_tv;
        TextView value3_tv;
        TextView title3_tv;
        TextView value4_tv;
        TextView unit4_tv;
        TextView title4_tv;


        public XCardIndustrialParkDetailRvViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            name_layout = itemView.findViewById(R.id.name_layout);
            name_tv = itemView.findViewById(R.id.name_tv);
            title1_tv = itemView.findViewById(R.id.title1_tv);
            value1_tv = itemView.findViewById(R.id.value1_tv);
            unit1_tv = itemView.findViewById(R.id.unit1_tv);

            value2_tv = itemView.findViewById(R.id.value2_tv);
            unit2_tv = itemView.findViewById(R.id.unit2_tv);
            title2_tv = itemView.findViewById(R.id.title2_tv);

            value3_tv = itemView.findViewById(R.id.value3_tv);
            title3_tv = itemView.findViewById(R.id.title3_tv);

            value4_tv = itemView.findViewById(R.id.value4_tv);
            unit4_tv = itemView.findViewById(R.id.unit4_tv);
            title4_tv = itemView.findViewById(R.id.title4_tv);
        }
    }

    /**
     * Receives the clicked view and its adapter position.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
