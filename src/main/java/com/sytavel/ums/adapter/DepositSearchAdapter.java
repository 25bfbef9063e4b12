/*
 * Shows deposit operations in a RecyclerView, followed by a single load-more footer. The list size
 * plus one gives the row count, the final position is typed as the footer, and onCreateViewHolder
 * makes either a deposit row holder or the cached footer holder. Each row shows amount, time and
 * name, plus a status tag whose visibility and background colour come from the status text.
 * Outside code drives the footer through getLoadMoreViewHolder.
 */
package com.sytavel.ums.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.ums.bean.DepositItem;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.List;

public class DepositSearchAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<DepositItem> mList;

    public final static int TYPE_ITEM = 0;
    public final static int TYPE_FOOTER = 1;
    /**
     * Holds the latest footer holder created; it is null until the footer row has been created
     * once.
     */
    private LoadMoreViewHolder mLoadMoreViewHolder;

    public DepositSearchAdapter(Context mContext, List<DepositItem> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        if (viewType != TYPE_FOOTER) { //非尾部,即正常的ITEM
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_deposit2, parent, false);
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
        // The footer's updateViewData is empty, so binding leaves its loading or no-more-data
        // state unchanged.
        holder.updateViewData(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Three deposits give a count of 4; position 3 is then the footer and positions 0 to 2 are
        // rows.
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
        // A null list yields no rows and no footer; a non-null list, even an empty one, always has
        // the footer.
        return mList == null ? 0 : mList.size() + 1;
    }

    private class NormalViewHolder extends MyViewHolder {
        private TextView tvStatus;
        private TextView tvDeposit;
        private TextView tvAmount;
        private TextView tvTime;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvDeposit = itemView.findViewById(R.id.tv_deposit);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void updateViewData(int position) {

            // The position is always below mList.size() here, since the last slot is the footer.
            DepositItem item = mList.get(position);

            tvAmount.setText(StringUtils.removePoint(item.getAmount()));
            tvTime.setText("操作时间："+item.getTime());
            tvDeposit.setText(item.getDepositName());

            // A null or empty status hides the tag, and otherwise the status text itself is shown.
            if (TextUtils.isEmpty(item.getStatus())) {
                tvStatus.setVisibility(View.GONE);
            } else {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(item.getStatus());
            }

            // The colour is chosen even when the tag is hidden; only the exact text "退还" gets red,
            // and every other value, null or empty included, gets blue.
            if ("退还".equals(item.getStatus())) { //退还
                tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.red_ff5858));
            } else {
                tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.blue_0fa2ff));
            }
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
            llLoading.setVisibility(View.GONE);
            // With hasData false, both parts are gone and the footer row is blank.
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
