package com.sytavel.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over one item layout. Subclasses fill a row in convert; the list is the caller's,
 * so changes to it show after notifyDataSetChanged.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;
    protected int mLayoutId;

    public MyBaseAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    public MyBaseAdapter(Context context, List<T> list, int layoutId) {
        this(context, list);
        this.mLayoutId = layoutId;
    }

    public void setList(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, position, mLayoutId, parent, convertView);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    protected abstract void convert(ViewHolder holder, T item);

    /**
     * Called for every row; by default it hands the row to the two-argument convert. Adapters
     * that need the position override this one instead.
     */
    protected void convert(ViewHolder holder, T item, int position) {
        convert(holder, item);
    }
}
