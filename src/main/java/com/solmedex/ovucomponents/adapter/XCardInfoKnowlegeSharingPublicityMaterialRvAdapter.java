/*
 * Lists publicity material entries as rows with a name, a path and a Glide-loaded icon, forwarding
 * each tap to OnItemClickListener as the row's current position. Binding pulls the entry from the
 * caller's list, falls back to a default drawable while the icon loads or if loading fails, and
 * hides the bottom divider on the final row only.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.List;

/**
 * 宣传资料
 */
public class XCardInfoKnowlegeSharingPublicityMaterialRvAdapter extends RecyclerView.Adapter<XCardInfoKnowlegeSharingPublicityMaterialRvAdapter.XCardPublicityMaterialRvViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller rather than copied; a null list yields no rows.
     */
    private List<XCardInfoTabInfo.DataBean.LibListData> infoList;
    /**
     * Optional; a null value makes taps a no-op.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public XCardInfoKnowlegeSharingPublicityMaterialRvAdapter(Context context, List<XCardInfoTabInfo.DataBean.LibListData> infoList, OnItemClickListener listener) {
        this.mContext = context;
        this.infoList = infoList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardPublicityMaterialRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_info_knowlege_sharing_publicity_material_rv_item, parent, false);
        return new XCardPublicityMaterialRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardPublicityMaterialRvViewHolder holder, int position) {
        // The icon below is requested with the entry's getType() value as the Glide model;
        // x_card_default_img covers both the loading state and a failed load, and the request
        // follows mContext's lifecycle.
        XCardInfoTabInfo.DataBean.LibListData dataBean = infoList.get(position);
        holder.name_tv.setText(dataBean.getName());
        holder.path_tv.setText(dataBean.getPath());

        // 图标
        Glide.with(mContext)
                .load(dataBean.getType())
                .error(R.drawable.x_card_default_img)
                .placeholder(R.drawable.x_card_default_img)
                .into(holder.icon_iv);
        // The handler resolves the position only when the row is tapped, so it stays accurate if
        // items shift without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
        // For example, in a list of four, only position 3 hides the divider; the other branch
        // restores VISIBLE on holders recycled from a former last row.
        holder.border_line.setVisibility(position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Resolves the row's child views once when the row is inflated.
     */
    public static class XCardPublicityMaterialRvViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv, path_tv;
        ImageView icon_iv;
        View border_line;

        public XCardPublicityMaterialRvViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            path_tv = itemView.findViewById(R.id.path_tv);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            border_line = itemView.findViewById(R.id.border_line);
        }
    }

    /**
     * Rows already on screen use the new listener too, because their handlers read this field on
     * each tap.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
