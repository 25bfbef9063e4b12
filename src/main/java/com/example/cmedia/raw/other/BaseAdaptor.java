package com.example.cmedia.raw.other;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView/GridView adapter over a list of T (mContentListData). The list may be null until
 * data arrives; getCount is 0 then.
 */
public abstract class BaseAdaptor<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mContentListData;

    public BaseAdaptor() {
    }

    public BaseAdaptor(Context context) {
        this.mContext = context;
    }

    /**
     * The adapter holds the given list itself, as setListContentData does.
     */
    public BaseAdaptor(Context context, List<T> listData) {
        this.mContext = context;
        this.mContentListData = listData;
    }

    public List<T> getListContentData() {
        return mContentListData;
    }

    /**
     * Replaces the list (the adapter then holds the given list itself).
     */
    public void setListContentData(List<T> listData) {
        this.mContentListData = listData;
    }

    @Override
    public int getCount() {
        return mContentListData == null ? 0 : mContentListData.size();
    }

    @Override
    public T getItem(int position) {
        return mContentListData == null || position < 0 || position >= mContentListData.size()
                ? null : mContentListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Drops the data when the page closes.
     */
    public void onDestroy() {
        if (mContentListData != null) {
            mContentListData.clear();
        }
    }
}
