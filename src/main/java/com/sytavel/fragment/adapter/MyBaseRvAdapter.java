/*
 * Base RecyclerView adapter that appends one load-more footer after the data rows. The item count
 * is the list size plus one, and the last position always gets the footer type. Subclasses create
 * the normal row holders, and every holder fills itself through updateViewData(position). The
 * newest footer holder is cached so callers can switch it between the loading and no-more-data
 * states.
 */
package com.sytavel.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;

import java.util.List;

/**
 * RecyclerView 加载更多适配器的基类
 */
public abstract class MyBaseRvAdapter<T> extends RecyclerView.Adapter<MyViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;

    protected Context mContext;
    /**
     * Holds the most recently created footer. It is null until the footer position is first laid
     * out.
     */
    protected MyBaseRvAdapter<T>.LoadMoreViewHolder mLoadMoreViewHolder;
    protected List<T> mList;

    public MyBaseRvAdapter(Context context, List<T> data) {
        mList = data;
        mContext = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return getNormalViewHolder(parent);
        } else {
            // A new footer is built only when none is cached or the cached one is still attached;
            // the latest one is cached so callers can reach it later through getLoadMoreViewHolder.
            if (mLoadMoreViewHolder == null || mLoadMoreViewHolder.itemView.getParent() != null) {
                mLoadMoreViewHolder = new LoadMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_load_more, parent, false));
            }
            return mLoadMoreViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding is left to each holder, so subclass holders read mList by position themselves.
        holder.updateViewData(position);
    }

    @Override
    public int getItemViewType(int position) {
        //最后一项是加载更多的底部
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    protected abstract MyViewHolder getNormalViewHolder(ViewGroup parent);

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so no footer is shown either.
        return mList == null ? 0 : mList.size() + 1;
    }


    public MyBaseRvAdapter<T>.LoadMoreViewHolder getLoadMoreViewHolder() {
        return mLoadMoreViewHolder;
    }

    /**
     * Inner class, so it needs an enclosing adapter and can reach its resources.
     */
    public class LoadMoreViewHolder extends MyViewHolder {

        private LinearLayout llLoading;
        private LinearLayout llNoMoreData;

        public LoadMoreViewHolder(View view) {
            super(view);

            llLoading = view.findViewById(R.id.ll_loading);
            llNoMoreData = view.findViewById(R.id.ll_no_more_data);
        }

        public void showLoading() {
            llLoading.setVisibility(View.VISIBLE);
            llNoMoreData.setVisibility(View.GONE);
        }

        /**
         * Always hides the loading row. The flag only decides whether the no-more-data row
         * appears.
         */
        public void showNoMoreData(boolean isShow) {
            llLoading.setVisibility(View.GONE);
            if (isShow) {
                llNoMoreData.setVisibility(View.VISIBLE);
            } else {
                llNoMoreData.setVisibility(View.GONE);
            }
        }

        @Override
        public void updateViewData(int position) {

        }
    }
}
