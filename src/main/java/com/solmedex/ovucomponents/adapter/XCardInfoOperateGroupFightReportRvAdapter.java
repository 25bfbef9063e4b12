/*
 * A RecyclerView adapter that shows each report entry as a single title line with an icon picked
 * by the entry's type. Clicks report the row's adapter position to the listener; the pager adapter
 * passes the listener its own click callback.
 */
package com.solmedex.ovucomponents.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.util.TextFormatUtils;

import java.util.List;

public class XCardInfoOperateGroupFightReportRvAdapter extends RecyclerView.Adapter<XCardInfoOperateGroupFightReportRvAdapter.XCardGroupReportRvViewHolder> {
    private Context mContext;
    private List<XCardInfoTabInfo.DataBean.ReportStatListData> infoList;
    private OnItemClickListener listener;

    public XCardInfoOperateGroupFightReportRvAdapter(Context mContext, List<XCardInfoTabInfo.DataBean.ReportStatListData> infoList,
                                                     OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardGroupReportRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_info_operate_group_fight_report_rv_item, parent, false);
        return new XCardGroupReportRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardGroupReportRvViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The list is not null-checked here; getItemCount returns 0 for a null list, so binding
        // only happens when rows exist.
        XCardInfoTabInfo.DataBean.ReportStatListData data = infoList.get(position);
        String type = data.getType();
        // Three exact type strings each select a drawable. Any other type leaves the icon id at 0.
        int icon = 0;
        switch (type){
            case "协议动态":
                icon = R.drawable.x_card_report_xydt;
                break;
            case "回款动态":
                icon = R.drawable.x_card_report_hkdt;
                break;
            case "签约喜报":
                icon = R.drawable.x_card_report_qyxb;
                break;
        }


        // The title and the chosen icon are set together through TextFormatUtils, which also takes
        // the three numeric arguments shown.
        TextFormatUtils.setTextWithLocalImage(holder.title_tv, data.getTitle(), icon, 54, 18, 8);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    // The position is read when the click happens, not captured at bind time, so
                    // it follows later inserts or moves. It can be RecyclerView.NO_POSITION (-1)
                    // if the holder is no longer bound.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter instead of a crash.
        return infoList == null ? 0 : infoList.size();
    }

    public static class XCardGroupReportRvViewHolder extends RecyclerView.ViewHolder{
        TextView title_tv;

        public XCardGroupReportRvViewHolder(View itemView) {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
