/*
 * Shows a list of neighbourhood items in a RecyclerView, followed by one extra load-more footer
 * row. Each normal row shows the type, title, content and creation time of the item at its
 * position, and the last row always uses the footer holder. The adapter keeps the current footer
 * holder so the screen can switch it between a loading state and a no-more-data state through
 * getLoadMoreViewHolder. The list is held by reference, so each row shows whatever the caller's
 * list holds when it is bound.
 */
package com.sytavel.ums.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.ums.bean.NeighbourResp;

import java.util.List;

public class NeighbourAdapter extends RecyclerView.Adapter<MyViewHolder> {

    public static final int TYPE_ITEM = 0;// 普通Item View
    public static final int TYPE_FOOTER = 1; // 底部FootView

    private Context mContext;

    private List<NeighbourResp.Item> mList;

    private LoadMoreViewHolder mLoadMoreViewHolder;

    public NeighbourAdapter(Context context, List<NeighbourResp.Item> list){
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_FOOTER) {
            // The cached footer holder is reused while its view is not attached; otherwise a new
            // one is made and cached, so getLoadMoreViewHolder returns the latest one.
            if (mLoadMoreViewHolder == null || mLoadMoreViewHolder.itemView.getParent() != null) {
                mLoadMoreViewHolder = new LoadMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_load_more, parent, false));
            }
            return mLoadMoreViewHolder;
        } else {
            return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_neighbour_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each holder fills itself from mList by position. The footer's updateViewData is empty,
        // so rebinding never resets the loading or no-more-data state the screen has set.
        holder.updateViewData(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last adapter position. With 4 items getItemCount is 5, so position 4
        // is the footer and positions 0 to 3 are items.
        if(position == (getItemCount() - 1)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Returns null until the footer row has been created for the first time, and afterwards the
     * most recently created footer holder.
     */
    public LoadMoreViewHolder getLoadMoreViewHolder() {
        return mLoadMoreViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer. An empty list gives a single
        // footer row.
        return mList == null ? 0 : mList.size() + 1;
    }

    private class NormalViewHolder extends MyViewHolder {

        private TextView tvType;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void updateViewData(int position) {
            // Only reached for positions below mList.size(), because the last position always
            // takes the footer path.
            NeighbourResp.Item item = mList.get(position);
            tvContent.setText(item.getContent());
            tvTime.setText("创建时间："+item.getTime());
            tvType.setText(item.getType());
            tvTitle.setText(item.getTitle());
        }

    }

    public class LoadMoreViewHolder extends MyViewHolder {

        private LinearLayout llLoading;
        private LinearLayout llNoMoreData;

        public LoadMoreViewHolder(View view) {
            super(view);
            llLoading = (LinearLayout) view.findViewById(R.id.ll_loading);
            llNoMoreData = (LinearLayout) view.findViewById(R.id.ll_no_more_data);
        }

        /**
         * The two states are exclusive: showing the loading row always hides the end message.
         */
        public void showLoading() {
            llLoading.setVisibility(View.VISIBLE);
            llNoMoreData.setVisibility(View.GONE);
        }

        /**
         * Always hides the loading row. The flag then decides whether the end message shows or the
         * footer stays blank.
         */
        public void showNoMoreData(boolean noMoreData) {
            llLoading.setVisibility(View.GONE);
            if(noMoreData) {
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
