/*
 * Shows satisfaction scores for the items of one house, followed by a load-more footer row. Each
 * item row shows its title and score, coloured green with a smile icon or red with a cry icon
 * depending on the score. Tapping a row opens SatisfyDetailsActivity for that item's title id and
 * the house id given to the constructor. The footer holder is kept so the screen can switch it
 * between loading and no-more-data through getLoadMoreViewHolder.
 */
package com.sytavel.ums.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.ums.activity.SatisfyDetailsActivity;
import com.sytavel.ums.bean.SatisfyResp;

import java.util.List;

public class SatisfyAdapter extends RecyclerView.Adapter<MyViewHolder> {

    public static final int TYPE_ITEM = 0;// 普通Item View
    public static final int TYPE_FOOTER = 1; // 底部FootView

    private Context mContext;

    private List<SatisfyResp.Item> mList;

    private LoadMoreViewHolder mLoadMoreViewHolder;
    /**
     * Passed unchanged to every details screen opened from this list.
     */
    private String houseId;

    public SatisfyAdapter(Context context, List<SatisfyResp.Item> list,String houseId){
        mContext = context;
        mList = list;
        this.houseId = houseId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_FOOTER) {
            // The cached footer holder is reused while its view is not attached; otherwise a new
            // one is made and cached, so getLoadMoreViewHolder refers to the latest one.
            if (mLoadMoreViewHolder == null || mLoadMoreViewHolder.itemView.getParent() != null) {
                mLoadMoreViewHolder = new LoadMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_load_more, parent, false));
            }
            return mLoadMoreViewHolder;
        } else {
            return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_satisfy_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Normal rows fill themselves from mList. The footer's updateViewData does nothing, so its
        // state is set only through getLoadMoreViewHolder.
        holder.updateViewData(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position. With 3 items the count is 4, so position 3 is the
        // footer.
        if(position == (getItemCount() - 1)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public LoadMoreViewHolder getLoadMoreViewHolder() {
        // Null until the first footer row is created, and afterwards the newest footer holder.
        return mLoadMoreViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, not even the footer. An empty list shows only the footer.
        return mList == null ? 0 : mList.size() + 1;
    }

    private class NormalViewHolder extends MyViewHolder {

        private RelativeLayout rlScoreBg;
        private TextView tvScore;
        private TextView tvTitle;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            rlScoreBg = (RelativeLayout) itemView.findViewById(R.id.rl_score_bg);
        }

        @Override
        public void updateViewData(int position) {
            final SatisfyResp.Item item = mList.get(position);
            tvTitle.setText(item.getTitle());
            tvScore.setText(item.getCort());
            // getCort must hold an integer string, because parseInt throws otherwise. The
            // threshold is inclusive: a score of 60 shows green with the smile, and 59 shows red
            // with the cry.
            if(Integer.parseInt(item.getCort())>=60){
                // Both branches set the background and the icon, so a recycled row never keeps the
                // colours of an earlier item.
                rlScoreBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.satisfaction_bg_green));
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.satisfaction_icon_smile);
                tvScore.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            }else{
                rlScoreBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.satisfaction_bg_red));
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.satisfaction_icon_cry);
                tvScore.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            }
            // A new listener is set on each bind, so it captures the item now shown in this row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SatisfyDetailsActivity.class);
                    // The details screen receives the title id under the key "title", not the
                    // displayed title text.
                    intent.putExtra("title",item.getTitleId());
                    intent.putExtra("houseId",houseId);
                    mContext.startActivity(intent);
                }
            });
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
         * Loading and the end message are exclusive: showing one always hides the other.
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
