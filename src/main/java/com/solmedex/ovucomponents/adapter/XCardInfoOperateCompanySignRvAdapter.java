/*
 * Shows sign records as rows whose title is drawn with a local image chosen from the record's sign
 * type, and forwards taps to OnItemClickListener as a position. onBindViewHolder picks the image
 * by substring match on the sign type and hands the title, the image id and fixed size values to
 * TextFormatUtils.setTextWithLocalImage.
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

/**
 * 项目运营-公司签约情况
 */
public class XCardInfoOperateCompanySignRvAdapter extends RecyclerView.Adapter<XCardInfoOperateCompanySignRvAdapter.XCardCompanySignRvViewHolder> {

    private Context mContext;
    private List<XCardInfoTabInfo.DataBean.SignListData> infoList;
    private OnItemClickListener listener;
    /**
     * Order is significant: index 0 is used for types containing "招商签约" and index 1 for types
     * containing "租赁签约".
     */
    private int[] resIdArr = new int[]{R.drawable.x_card_report_zsqy, R.drawable.x_card_report_zlqy};

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public XCardInfoOperateCompanySignRvAdapter(Context context, List<XCardInfoTabInfo.DataBean.SignListData> infoList, OnItemClickListener listener) {
        this.mContext = context;
        this.infoList = infoList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardCompanySignRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_info_operate_group_fight_report_rv_item, parent, false);
        return new XCardCompanySignRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardCompanySignRvViewHolder holder, int position) {
        XCardInfoTabInfo.DataBean.SignListData item = infoList.get(position);
        // Stays 0 when the sign type matches neither keyword, and that 0 is what TextFormatUtils
        // receives.
        int imgId = 0;
        // contains() matches the keyword anywhere in the type. The first keyword is checked first,
        // so a type containing both keywords gets the first image.
        if (item.getSignType().contains("招商签约")) {
            imgId = resIdArr[0];
        } else if (item.getSignType().contains("租赁签约")) {
            imgId = resIdArr[1];
        }
        // The same numeric arguments are passed for every row, so all badges share one size and
        // spacing.
        TextFormatUtils.setTextWithLocalImage(holder.title_tv, item.getTitle(), imgId, 54, 18, 8);
        // The position is read from the holder at tap time rather than captured from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return infoList == null ? 0 : infoList.size();
    }

    public static class XCardCompanySignRvViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;

        public XCardCompanySignRvViewHolder(@NonNull View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
        }
    }

    /**
     * Bound rows see the replacement because their handlers read this field on each tap.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
