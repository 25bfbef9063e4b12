/*
 * Shows project library entries as rows with a name, a path and an icon loaded through Glide, and
 * reports taps as a bare position to OnItemClickListener. Each bind reads the caller's list, loads
 * the icon with a default drawable shown while loading and on failure, and toggles the divider so
 * that only the last row lacks it.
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
 * 项目管理知识库
 */
public class XCardInfoKnowledgeSharingProjectManageRvAdapter extends RecyclerView.Adapter<XCardInfoKnowledgeSharingProjectManageRvAdapter.XCardManagementKnowledgeRvViewHolder> {

    private Context mContext;
    /**
     * The caller's list is held by reference; null is allowed and gives zero rows.
     */
    private List<XCardInfoTabInfo.DataBean.ProjectLibListData> infoList;

    /**
     * May be null, in which case taps are ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public XCardInfoKnowledgeSharingProjectManageRvAdapter(Context context, List<XCardInfoTabInfo.DataBean.ProjectLibListData> infoList, OnItemClickListener listener) {
        this.mContext = context;
        this.infoList = infoList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardManagementKnowledgeRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_info_knowledge_sharing_project_manage_rv_item, parent, false);
        return new XCardManagementKnowledgeRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardManagementKnowledgeRvViewHolder holder, int position) {
        // The icon request below uses the entry's getType() value as Glide's model, with
        // x_card_default_img as both placeholder and error image, and Glide.with(mContext) binds
        // the request to that context's lifecycle.
        XCardInfoTabInfo.DataBean.ProjectLibListData projectLibListData = infoList.get(position);
        holder.name_tv.setText(projectLibListData.getName());
        holder.path_tv.setText(projectLibListData.getPath());

        // 图标
        Glide.with(mContext)
                .load(projectLibListData.getType())
                .error(R.drawable.x_card_default_img)
                .placeholder(R.drawable.x_card_default_img)
                .into(holder.icon_iv);
        // The whole row is clickable. The position is taken from the holder when tapped, so it
        // reflects moves made since this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });

        // With three items, positions 0 and 1 show the divider and position 2 hides it; setting
        // both states keeps a recycled holder from carrying over GONE.
        holder.border_line.setVisibility(position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Caches the row's views at inflation time for reuse across binds.
     */
    public static class XCardManagementKnowledgeRvViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv, path_tv;
        ImageView icon_iv;
        View border_line;

        public XCardManagementKnowledgeRvViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            path_tv = itemView.findViewById(R.id.path_tv);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            border_line = itemView.findViewById(R.id.border_line);
        }
    }

    /**
     * Tap handlers read the field when tapped, so bound rows pick up the replacement at once.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
