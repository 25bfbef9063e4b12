/*
 * Shows charge items in a RecyclerView with one load-more footer row after them. getItemCount
 * reserves one slot past the list, getItemViewType marks that last slot as the footer, and
 * onCreateViewHolder builds either a row holder or the shared footer holder. onBindViewHolder then
 * passes the position to that holder's updateViewData. The list reference is stored, not copied,
 * so rows follow later changes to it once the adapter is notified.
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
import com.sytavel.ums.bean.ChargeResp;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.List;

public class ChargeListAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<ChargeResp.Item> mList;
    /**
     * Decides whether the pay-date line appears: exactly "0" hides it on every row, and any other
     * value, null included, shows it.
     */
    private String status;

    public final static int TYPE_ITEM = 0;
    public final static int TYPE_FOOTER = 1;
    /**
     * Holds the most recently created footer holder; it stays null until a footer row is first
     * created, and until then getLoadMoreViewHolder returns null.
     */
    private LoadMoreViewHolder mLoadMoreViewHolder;

    public ChargeListAdapter(Context mContext, List<ChargeResp.Item> mList, String status) {
        this.mContext = mContext;
        this.mList = mList;
        this.status = status;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        if (viewType != TYPE_FOOTER) { //非尾部,即正常的ITEM
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_charge_list, parent, false);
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
        // Both holder kinds implement updateViewData, but the footer's version is empty, so the
        // footer changes only through showLoading and showNoMoreData.
        holder.updateViewData(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With three items the count is 4, so position 3 is the footer; with an empty list the
        // count is 1 and position 0 is the footer alone.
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
        // A null list gives zero rows, not even the footer; otherwise one extra slot is added for
        // the footer.
        return mList == null ? 0 : mList.size() + 1;
    }

    private class NormalViewHolder extends MyViewHolder {
        private TextView tvName;
        private TextView tvMoney;
        private TextView tvCycle;
        private TextView tvPayTime;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvCycle = itemView.findViewById(R.id.tv_cycle);
            tvPayTime = itemView.findViewById(R.id.tv_pay_time);
        }

        @Override
        public void updateViewData(int position) {

            // Only positions below mList.size() reach here, because the last position is always
            // typed as the footer.
            ChargeResp.Item item = mList.get(position);

            tvName.setText(item.getItemName());
            tvMoney.setText(StringUtils.removePoint(item.getCount()));
            tvCycle.setText("周期：" +item.getTime());

            // The check runs on every bind, so a recycled row always gets its visibility reset
            // rather than keeping a previous row's state.
            if (TextUtils.equals("0", status)) {
                tvPayTime.setVisibility(View.GONE);
            } else {
                tvPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText("缴费日期：" +item.getPayTime());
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
            // With hasData false, both the loading part and the no-more part are hidden, so the
            // footer row shows nothing.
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
