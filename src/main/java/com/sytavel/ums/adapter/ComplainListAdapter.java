/*
 * Lists complaint records in a RecyclerView and adds a single load-more footer after them. The row
 * count is the list size plus one, the last position is typed as the footer, and each holder fills
 * itself through updateViewData when bound. The footer holder is cached and exposed through
 * getLoadMoreViewHolder, so outside code can switch it between loading and no-more-data.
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
import com.sytavel.ums.bean.ComplainResp;

import java.util.List;

public class ComplainListAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<ComplainResp.Item> mList;

    public final static int TYPE_ITEM = 0;
    public final static int TYPE_FOOTER = 1;
    /**
     * This is the footer holder most recently built in onCreateViewHolder; it is null before any
     * footer has been created.
     */
    private LoadMoreViewHolder mLoadMoreViewHolder;

    public ComplainListAdapter(Context mContext, List<ComplainResp.Item> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        if (viewType != TYPE_FOOTER) { //非尾部,即正常的ITEM
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_complain_list, parent, false);
            return new NormalViewHolder(view);
        } else {
            // The cached footer holder is reused while its view is not attached; otherwise a new
            // one is made and cached, so getLoadMoreViewHolder refers to the latest one.
            if (mLoadMoreViewHolder == null || mLoadMoreViewHolder.itemView.getParent() != null){
                mLoadMoreViewHolder = new LoadMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_load_more, parent, false));
            }
            holder = mLoadMoreViewHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Dispatches to the holder's own updateViewData; for the footer this is a no-op.
        holder.updateViewData(position);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, two complaints give a count of 3, and position 2 becomes the footer.
        if (position == getItemCount() -1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public LoadMoreViewHolder getLoadMoreViewHolder() {
        return mLoadMoreViewHolder;
    }

    @Override
    public int getItemCount() {
        // When the list is null the adapter shows nothing at all; an empty list still shows the
        // footer row.
        return mList == null ? 0 : mList.size() + 1;
    }

    private class NormalViewHolder extends MyViewHolder {
        private TextView tvType;
        private TextView tvContent;
        private TextView tvSource;
        private TextView tvTime;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvSource = itemView.findViewById(R.id.tv_source);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void updateViewData(int position) {

            // Footer positions never get here, so the index stays inside the list.
            ComplainResp.Item item = mList.get(position);
            tvType.setText(item.getComplaintType());
            tvContent.setText(item.getDescription());
            // Source and date are joined to fixed labels, so a null value shows as the text "null"
            // after the label.
            tvSource.setText("来源："+item.getSource());
            tvTime.setText("投诉日期："+item.getCreateDate());
        }
    }

    /**
     * 加载更多
     */
    public class LoadMoreViewHolder extends MyViewHolder {
        private LinearLayout llLoading;
        private LinearLayout llNoMoreData;

        public LoadMoreViewHolder(View view) {
            super(view);
            llLoading = view.findViewById(R.id.ll_loading);
            llNoMoreData = view.findViewById(R.id.ll_no_more_data);
        }

        /**
         * 显示加载状态
         */
        public void showLoading() {
            llLoading.setVisibility(View.VISIBLE);
            llNoMoreData.setVisibility(View.GONE);
        }

        /**
         * 显示暂无更多数据
         */
        public void showNoMoreData(boolean hasData) {
            // Loading is always hidden here; hasData only picks whether the no-more-data part is
            // visible.
            llLoading.setVisibility(View.GONE);
            if (hasData) {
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
