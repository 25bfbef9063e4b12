/*
 * Shows report entries in a RecyclerView list, each as a single title line with an icon placed by
 * TextFormatUtils. onBindViewHolder picks a drawable by matching the entry's type string against
 * three fixed labels. It then passes the title and that drawable to TextFormatUtils in one call.
 * Taps on an item send its current position to an optional listener.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.util.TextFormatUtils;

import java.util.List;

public class XCardGroupReportRvAdapter extends RecyclerView.Adapter<XCardGroupReportRvAdapter.XCardGroupReportRvViewHolder> {

    private Context mContext;
    /**
     * The list is held by reference, and a null list gives zero items.
     */
    private List<XCardInfoTabInfo.DataBean.ReportStatListData> infoList;
    private OnItemClickListener listener;

    public XCardGroupReportRvAdapter(Context mContext, List<XCardInfoTabInfo.DataBean.ReportStatListData> infoList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @Override
    public XCardGroupReportRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_group_report_rv_item, parent, false);
        return new XCardGroupReportRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final XCardGroupReportRvViewHolder holder, int position) {
        XCardInfoTabInfo.DataBean.ReportStatListData itemData = infoList.get(position);
        // imgId stays 0 for any type other than the three labels below, and that 0 is passed on to
        // TextFormatUtils unchanged.
        int imgId = 0;
        // A switch on a String compares with equals on the value, so a null type throws
        // NullPointerException here.
        switch (itemData.getType()) {
            case "签约喜报":
                imgId = R.drawable.x_card_report_qyxb;
                break;
            case "回款动态":
                imgId = R.drawable.x_card_report_hkdt;
                break;
            case "协议动态":
                imgId = R.drawable.x_card_report_xydt;
                break;
        }
        // The title and the chosen drawable are set together. The fixed arguments 54, 18 and 8 are
        // the same for every row.
        TextFormatUtils.setTextWithLocalImage(holder.title_tv, itemData.getTitle(), imgId, 54, 18, 8);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it follows item moves; it is
                    // NO_POSITION (-1) if the item is no longer bound.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Holds the single title view found when the item is inflated.
     */
    public static class XCardGroupReportRvViewHolder extends RecyclerView.ViewHolder {

        TextView title_tv;

        public XCardGroupReportRvViewHolder(View view) {
            super(view);
            title_tv = view.findViewById(R.id.title_tv);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
