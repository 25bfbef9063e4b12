/*
 * Base adapter for ListView and GridView. getView asks ViewHolder for a new or recycled row,
 * passes it with the item to convert, and returns the row view. The caller's list is held by
 * reference and can be swapped with setList.
 */
package com.elvivia.lib_comgrids.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView通用适配器：子类只需给出布局并实现convert。
 * The list is kept as passed, not copied, so callers change it and call notifyDataSetChanged.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;
    protected int mItemLayoutId;

    /**
     * 不带布局：子类自己重写getView。
     */
    public MyBaseAdapter(Context context, List<T> list) {
        this(context, list, 0);
    }

    public MyBaseAdapter(Context context, List<T> list, int itemLayoutId) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem reads the list directly, so it is only reached for
        // counted positions.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = getViewHolder(position, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    protected ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        // Subclasses can override this to build holders another way; the default inflates
        // mItemLayoutId for new rows.
        return ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
    }

    /**
     * 带位置的绑定；默认交给不带位置的convert。
     */
    protected void convert(ViewHolder holder, T item, int position) {
        // Override this instead of the two-argument convert when the row needs its index.
        convert(holder, item);
    }

    protected abstract void convert(ViewHolder holder, T item);

    public void setList(List<T> list) {
        this.mList = list;
        // Replaces the reference, not the contents, then redraws.
        notifyDataSetChanged();
    }
}
