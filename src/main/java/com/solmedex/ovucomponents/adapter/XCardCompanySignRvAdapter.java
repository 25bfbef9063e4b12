/*
 * Binds a RecyclerView of signing records, where each row is one title text prefixed by a local
 * image chosen from the record's sign type. TextFormatUtils.setTextWithLocalImage combines the
 * image and the text, and taps are reported to the listener by adapter position. A null list is
 * treated as empty.
 */
package com.solmedex.ovucomponents.adapter;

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

public class XCardCompanySignRvAdapter extends RecyclerView.Adapter<XCardCompanySignRvAdapter.XCardCompanySignRvViewHolder> {
    private Context mContext;
    private List<XCardInfoTabInfo.DataBean.SignListData> infoList;
    private OnItemClickListener listener;

    private int[] resIdArr = new int[]{R.drawable.x_card_report_zsqy, R.drawable.x_card_report_zlqy};

    public XCardCompanySignRvAdapter(Context context, List<XCardInfoTabInfo.DataBean.SignListData> list, OnItemClickListener listener) {
        this.mContext = context;
        this.infoList = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardCompanySignRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.x_card_group_report_rv_item, parent, false);
        return new XCardCompanySignRvViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardCompanySignRvViewHolder holder, int position) {
        XCardInfoTabInfo.DataBean.SignListData info = infoList.get(position);
        // resId stays 0 when the sign type contains neither phrase, and it is passed to
        // TextFormatUtils unchanged.
        int resId = 0;
        // The checks are substring matches tried in order, so a type containing both phrases gets
        // the first image.
        if (info.getSignType().contains("招商签约")) {
            resId = R.drawable.x_card_report_zsqy;
        } else if (info.getSignType().contains("租赁签约")) {
            resId = R.drawable.x_card_report_zlqy;
        }
        TextFormatUtils.setTextWithLocalImage(holder.title_tv, info.getTitle(), resId, 54, 18, 8);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read when the tap happens, so it follows moves and is -1 if
                    // the row was already removed.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return infoList == null ? 0 : infoList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static interface OnItemClickListener {
        public void onClick(int pos);
    }

    public static class XCardCompanySignRvViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;
        public XCardCompanySignRvViewHolder(@NonNull View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
        }
    }
}
