/*
 * Shows each chosen DealtApplicationInfo as a removable tag with its app name and a delete icon. A
 * tap on the icon reports that tag's position through OnDelListener. Removing the entry from the
 * shared list and notifying the adapter is left to the listener.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.home.bean.DealtApplicationInfo;

import java.util.List;

/**
 * 已选的筛选条件：每个应用一个标签，点删除取消该条件
 */
public class FilterTipRvAdapter extends RecyclerView.Adapter<FilterTipRvAdapter.FilterTipViewHolder> {
    private Context mContext;
    /**
     * This is the caller's own list, not a copy, so changes the listener makes to it appear on the
     * next bind once the adapter is notified.
     */
    private List<DealtApplicationInfo> infoList;
    private OnDelListener onDelListener;

    public FilterTipRvAdapter(Context context, List<DealtApplicationInfo> list, OnDelListener onDelListener) {
        this.mContext = context;
        this.infoList = list;
        this.onDelListener = onDelListener;
    }

    @NonNull
    @Override
    public FilterTipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterTipViewHolder(LayoutInflater.from(mContext).inflate(R.layout.filter_tip_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterTipViewHolder holder, int position) {
        holder.name_tv.setText(infoList.get(position).getAppName());
        holder.del_iv.setOnClickListener(v -> {
            if (onDelListener != null) {
                // getAdapterPosition reads the holder's position when the tap happens rather than
                // the position it was bound at, so the index stays right after earlier tags are
                // removed. It can be RecyclerView.NO_POSITION (-1) while a layout update is
                // pending.
                onDelListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tags instead of failing.
        return infoList == null ? 0 : infoList.size();
    }

    static class FilterTipViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        ImageView del_iv;

        FilterTipViewHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            del_iv = itemView.findViewById(R.id.del_iv);
        }
    }

    public interface OnDelListener {
        void onClick(int position);
    }
}
