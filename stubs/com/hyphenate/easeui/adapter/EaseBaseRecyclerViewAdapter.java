// Stand-in for EaseIMKit's EaseBaseRecyclerViewAdapter (com.hyphenate.easeui.adapter), not the
// vendor SDK: a list adapter over mData whose rows come from getViewHolder; with no data it shows
// one row of getEmptyLayoutId(). Row clicks go to the item click listeners.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.hyphenate.easeui.interfaces.OnItemLongClickListener;
import com.sytavel.R;

import java.util.ArrayList;
import java.util.List;

public abstract class EaseBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<EaseBaseRecyclerViewAdapter.ViewHolder> {
    public static final int VIEW_TYPE_NOT_NOTHING = -1;

    public Context mContext;
    public List<T> mData;
    private boolean hideEmptyView;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public abstract ViewHolder getViewHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == VIEW_TYPE_NOT_NOTHING) {
            return getEmptyViewHolder(parent);
        }
        return getViewHolder(parent, viewType);
    }

    protected ViewHolder getEmptyViewHolder(ViewGroup parent) {
        View empty = LayoutInflater.from(parent.getContext()).inflate(getEmptyLayoutId(), parent, false);
        return new ViewHolder<T>(empty) {
            @Override
            public void setData(T item, int position) {
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.setAdapter(this);
        if (isEmpty()) {
            return;
        }
        T item = getItem(position);
        holder.setData(item, position);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> itemLongClickListener != null
                && itemLongClickListener.onItemLongClick(v, holder.getAdapterPosition()));
    }

    private boolean isEmpty() {
        return mData == null || mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            return hideEmptyView ? 0 : 1;
        }
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? VIEW_TYPE_NOT_NOTHING : 0;
    }

    public int getEmptyLayoutId() {
        return R.layout.ease_layout_default_no_data;
    }

    public void hideEmptyView(boolean hide) {
        hideEmptyView = hide;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData == null || position < 0 || position >= mData.size() ? null : mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {
        private RecyclerView.Adapter<?> adapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        public void initView(View itemView) {
        }

        public abstract void setData(T item, int position);

        public <E extends View> E findViewById(int id) {
            return itemView.findViewById(id);
        }

        public void setAdapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        public RecyclerView.Adapter<?> getAdapter() {
            return adapter;
        }
    }
}
