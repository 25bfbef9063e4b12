/*
 * Base RecyclerView adapter that adds a load-more footer after the list rows while mShowFooter is
 * true. Subclasses supply holders for normal rows through getNormalViewHolder, and every holder
 * fills itself in updateViewData. The footer holder is kept in mLoadMoreViewHolder, so callers can
 * switch it between loading and no-more-data through getLoadMoreViewHolder.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;

import java.util.List;

public abstract class MyBaseRvAdapter<T> extends RecyclerView.Adapter<MyViewHolder> {

    protected MyBaseRvAdapter<T>.LoadMoreViewHolder mLoadMoreViewHolder;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;
    protected Context mContext;
    protected List<T> mList;

    /**
     * When false, the footer row is dropped from both the item count and the view types.
     */
    protected boolean mShowFooter = true;
    /**
     * When false, showLoading hides the loading view instead of showing it.
     */
    protected boolean mShowLoading = true;

    public MyBaseRvAdapter(Context context, List<T> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The cached footer holder is reused while its view is not attached; otherwise a new
            // one is made, keeping the no-more-data state.
            if (mLoadMoreViewHolder == null || mLoadMoreViewHolder.itemView.getParent() != null) {
                LoadMoreViewHolder old = mLoadMoreViewHolder;
                mLoadMoreViewHolder = new LoadMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_load_more, parent, false));
                if (old != null) mLoadMoreViewHolder.mShow = old.mShow;
            }
            return mLoadMoreViewHolder;
        } else {
            return getNormalViewHolder(parent);
        }
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }


    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position; e.g. with 5 items and the footer on,
        // getItemCount is 6 and position 5 is TYPE_FOOTER.
        if (position == getItemCount() - 1 && mShowFooter) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows and no footer; an empty list with the footer on gives 1 row,
        // the footer alone.
        return mList == null ? 0 : (mShowFooter ? mList.size() + 1 : mList.size());
    }

    public LoadMoreViewHolder getLoadMoreViewHolder() {
        // Inflated without a parent when no footer holder exists yet; onCreateViewHolder later
        // reuses it while it is not attached.
        if (mLoadMoreViewHolder == null) {
            mLoadMoreViewHolder = new LoadMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_load_more, null));
        }
        return mLoadMoreViewHolder;
    }

    protected abstract MyViewHolder getNormalViewHolder(ViewGroup parent);


    public class LoadMoreViewHolder extends MyViewHolder {

        private LinearLayout llLoading;
        private LinearLayout llNoMoreData;
        /**
         * Remembered no-more-data state; it survives rebinds, and a newly created footer holder
         * copies it.
         */
        private boolean mShow = false;

        public LoadMoreViewHolder(View view) {
            super(view);
            llLoading = (LinearLayout) view.findViewById(R.id.ll_loading);
            llNoMoreData = (LinearLayout) view.findViewById(R.id.ll_no_more_data);
        }

        @Override
        public void updateViewData(int position) {
            // A rebind reapplies only the no-more-data view from mShow; the loading view keeps
            // whatever it last showed.
            if (mShow) {
                llNoMoreData.setVisibility(View.VISIBLE);
            } else {
                llNoMoreData.setVisibility(View.GONE);
            }
        }

        /**
         * mShow is not cleared here, so a later rebind shows the no-more-data view again if it was
         * last set to true.
         */
        public void showLoading() {
            llLoading.setVisibility(mShowLoading? View.VISIBLE : View.GONE);
            llNoMoreData.setVisibility(View.GONE);
        }

        public void showNoMoreData(boolean show) {
            mShow = show;
            llLoading.setVisibility(View.GONE);
            if (show) {
                llNoMoreData.setVisibility(View.VISIBLE);
            } else {
                llNoMoreData.setVisibility(View.GONE);
            }
        }
    }


}
