/*
 * Shows project library entries in a RecyclerView, one row each with name, path and a Glide-loaded
 * icon, and forwards row taps to an OnItemClickListener. The caller keeps the list and notifies
 * the adapter when it changes. Each bind reads the entry at the bound position and gives the
 * recycled row a new click handler.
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

public class XCardManagementKnowledgeRvAdapter extends RecyclerView.Adapter<XCardManagementKnowledgeRvAdapter.XCardManagementKnowledgeRvViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; a null list counts as zero rows, so the bind path never
     * indexes it.
     */
    private List<XCardInfoTabInfo.DataBean.ProjectLibListData> infoList;
    private OnItemClickListener listener;

    public XCardManagementKnowledgeRvAdapter(Context mContext, List<XCardInfoTabInfo.DataBean.ProjectLibListData> infoList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardManagementKnowledgeRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_management_knowledge_rv_item, parent, false);
        return new XCardManagementKnowledgeRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardManagementKnowledgeRvViewHolder holder, int position) {
        XCardInfoTabInfo.DataBean.ProjectLibListData data = infoList.get(position);
        holder.name_tv.setText(data.getName());
        holder.path_tv.setText(data.getPath());
        // Whatever getType returns is the Glide load source; the default image shows while loading
        // and again if the load fails.
        Glide.with(mContext).load(data.getType())
                .error(R.drawable.x_card_default_img)
                .placeholder(R.drawable.x_card_default_img)
                .into(holder.icon_iv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Reads the position at tap time rather than the bound one, so a row moved
                    // since binding reports its current index; it can be RecyclerView.NO_POSITION
                    // if the row was removed.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null? 0 : infoList.size();
    }

    /**
     * Replaces the callback, or disables it with null; rows bound earlier see the change because
     * their handlers read this field when tapped.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class XCardManagementKnowledgeRvViewHolder extends RecyclerView.ViewHolder{
        TextView name_tv;
        TextView path_tv;
        ImageView icon_iv;

        public XCardManagementKnowledgeRvViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            path_tv = itemView.findViewById(R.id.path_tv);
            icon_iv = itemView.findViewById(R.id.icon_iv);
        }
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }
}
