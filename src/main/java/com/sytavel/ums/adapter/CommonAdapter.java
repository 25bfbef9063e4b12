/*
 * Base class for RecyclerView adapters in which every row uses the same layout. The constructor
 * wraps the layout id in an ItemViewDelegate that accepts any item and passes binding on to the
 * subclass's convert. Every holder is inflated from mLayoutId through ViewHolder.createViewHolder,
 * regardless of view type. The data list is held by reference, and setmDatas swaps it and
 * refreshes all rows.
 */
package com.sytavel.ums.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.ums.itface.ItemViewDelegate;

import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器：子类在 convert 中把一条数据填进 ViewHolder
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private final ItemViewDelegate<T> mDelegate;

    public CommonAdapter(final Context context, final int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
        // The delegate claims every item (isForViewType always returns true), so there is only one
        // row type and getItemViewType is not overridden.
        mDelegate = new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        };
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mDelegate.getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row's data is taken at the bind position, while convert receives
        // holder.getAdapterPosition(), which the framework may report differently while changes
        // are pending.
        mDelegate.convert(holder, mDatas.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so an adapter built with null shows zero rows instead
        // of crashing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound.
     */
    public void setmDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }
}
