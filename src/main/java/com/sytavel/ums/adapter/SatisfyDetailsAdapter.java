/*
 * Shows the question-and-answer pairs of one satisfaction survey, followed by a load-more footer
 * row. Each normal row shows the question and the answer of the response at its position. The last
 * row is the footer, whose holder is kept so the screen can show loading or the no-more-data
 * message through getLoadMoreViewHolder.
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
import com.sytavel.ums.bean.SatisfyDetailResp;

import java.util.List;

public class SatisfyDetailsAdapter extends RecyclerView.Adapter<MyViewHolder> {

    public static final int TYPE_ITEM = 0;// 普通Item View
    public static final int TYPE_FOOTER = 1; // 底部FootView

    private Context mContext;

    private List<SatisfyDetailResp> mList;

    private LoadMoreViewHolder mLoadMoreViewHolder;

    public SatisfyDetailsAdapter(Context context, List<SatisfyDetailResp> list){
        mContext = context;
        mList = list;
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
            return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_satisfy_details, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The footer's updateViewData is empty, so binding never changes the state the screen has
        // set on it.
        holder.updateViewData(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer always takes the last position. With 2 responses the count is 3, so position
        // 2 is the footer.
        if(position == (getItemCount() - 1)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public LoadMoreViewHolder getLoadMoreViewHolder() {
        // Null until the footer row has been created, and afterwards the most recently created
        // footer holder.
        return mLoadMoreViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, footer included. An empty list yields the footer alone.
        return mList == null ? 0 : mList.size() + 1;
    }

    private class NormalViewHolder extends MyViewHolder {

        private TextView tvQ;
        private TextView tvA;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvQ = (TextView) itemView.findViewById(R.id.tv_q);
            tvA = (TextView) itemView.findViewById(R.id.tv_a);
        }

        @Override
        public void updateViewData(int position) {
            // Only called for positions below mList.size(), because the last position is always
            // the footer.
            SatisfyDetailResp resp = mList.get(position);
            tvQ.setText(resp.getSpvote());
            tvA.setText(resp.getAnwser());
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
         * Showing the spinner always hides the end message, so the two are never visible together.
         */
        public void showLoading() {
            llLoading.setVisibility(View.VISIBLE);
            llNoMoreData.setVisibility(View.GONE);
        }

        /**
         * Always hides the loading row first. Passing false leaves the footer blank.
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
