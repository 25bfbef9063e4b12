/*
 * Shows activity notices in a RecyclerView with one extra footer row at the end for loading or
 * no-more-data status. getItemCount adds one to the list size, getItemViewType marks the last
 * position as the footer, and each holder fills itself through updateViewData. Normal rows show
 * title, content, a time range and an optional rounded picture. The footer holder is cached so
 * callers can reach it through getLoadMoreViewHolder and switch its state.
 */
package com.sytavel.ums.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.ums.bean.ActivityResp;
import com.sytavel.ums.util.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.List;

/**
 * 活动通知列表适配器
 */
public class ActivityListAdapter extends RecyclerView.Adapter<MyViewHolder> {

    public static final int TYPE_ITEM = 0;  //普通Item View
    public static final int TYPE_FOOTER = 1;  //底部FootView

    private Context mContext;
    private List<ActivityResp.Item> mList;

    public ActivityListAdapter(Context mContext, List<ActivityResp.Item> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any view type other than TYPE_FOOTER yields a normal row.
        if (i != TYPE_FOOTER) {
            return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_activity_list, viewGroup, false));
        }

        // The cached footer holder is reused while its view is not attached; otherwise a new one
        // is made and cached. getLoadMoreViewHolder returns the latest one, or null before the
        // footer is first created.
        if(mLoadMoreViewHolder == null || mLoadMoreViewHolder.itemView.getParent() != null){
            mLoadMoreViewHolder = new ActivityListAdapter.LoadMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_load_more, viewGroup, false));
        }
        return mLoadMoreViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.updateViewData(i);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: three items give a count of 4, so position 3 is the footer and positions 0 to 2
        // map to list indexes.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer; an empty list gives the footer
        // alone.
        return mList == null ? 0 : mList.size() + 1;
    }

    private class NormalViewHolder extends MyViewHolder {
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;
        private ImageView ivPic;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }

        @Override
        public void updateViewData(int i) {
            // The position is used directly as the list index, which holds because the footer
            // always comes after the last item.
            ActivityResp.Item item = mList.get(i);

            tvTitle.setText(item.getTitle());
            tvContent.setText(item.getContent());

            String startTime = item.getTimeBegin();
            String endtime = item.getTimeEnd();
            // Each time string is cut at its first '.', so "x.5" shows as "x"; both times must be
            // non-null since contains is called on them.
            if (startTime.contains(".")){
                startTime = startTime.split("\\.")[0];
            }
            if (endtime.contains(".")){
                endtime = endtime.split("\\.")[0];
            }
            tvTime.setText("参与日期：" + startTime + " ~ " + endtime);

            // With no picture URL the image is hidden; otherwise the path goes through
            // setImagePath and loads with color_f5f5f5 passed for both color arguments.
            if (StringUtils.isEmpty(item.getPicurl())) {
                ivPic.setVisibility(View.GONE);
            } else {
                ivPic.setVisibility(View.VISIBLE);
                String picUrl = ImageUtils.setImagePath(item.getPicurl());
                ImageUtils.showRoundImg(mContext, picUrl, R.color.color_f5f5f5, R.color.color_f5f5f5, ivPic);
            }

        }
    }

    /**
     * 加载更多
     */
    private LoadMoreViewHolder mLoadMoreViewHolder;

    /**
     * 获取加载更多的ViewHolder
     */
    public LoadMoreViewHolder getLoadMoreViewHolder() {
        return mLoadMoreViewHolder;
    }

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
         * Always hides the loading row; the flag decides whether the no-more-data row shows or
         * both stay hidden.
         */
        public void showNoMoreData(boolean isShowNoMoreDataTip) {
            llLoading.setVisibility(View.GONE);
            if (isShowNoMoreDataTip) {
                llNoMoreData.setVisibility(View.VISIBLE);
            } else {
                llNoMoreData.setVisibility(View.GONE);
            }
        }

        /**
         * The footer has no per-position data, so binding does nothing.
         */
        @Override
        public void updateViewData(int i) {

        }
    }
}
