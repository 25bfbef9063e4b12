/*
 * Renders a vertical list of second-level entries, each showing a title and a nested five-column
 * grid of its third-level children. The outer adapter passes binding to each holder's
 * updateViewData, which reads the entry from the outer mList by position. Each holder builds its
 * own ThreeLevelAdapter over a private list once, when it is created. On each bind it clears and
 * refills that list in place before notifying, so a recycled holder does not keep the previous
 * entry's children.
 */
package com.sytavel.pageservice.application.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.pageservice.application.bean.ThreeLevelItemBean;
import com.sytavel.pageservice.application.bean.TwoLevelItemBean;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * pade 首页cell  列表样式（三级目录）页面
 */

public class TwoLevelAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context mContext;
    private List<TwoLevelItemBean> mList;

    public TwoLevelAdapter(Context context, List<TwoLevelItemBean> data){
        this.mContext = context;
        this.mList = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_two_level_item, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter reports zero rows until data is passed in.
        return mList == null ? 0 : mList.size();
    }

    private class NormalViewHolder extends MyViewHolder{
        private TextView itemTitleTv;
        private RecyclerView itemRecyclerView;
        private ThreeLevelAdapter threeLevelAdapter;
        /**
         * Owned by this holder and handed to its ThreeLevelAdapter at construction; it is only
         * cleared and refilled, never reassigned, so the instance given to the adapter stays the
         * one being filled.
         */
        private List<ThreeLevelItemBean> threeLevelItemBeans = new ArrayList<>();

        public NormalViewHolder(View itemView) {
            super(itemView);
            itemTitleTv = itemView.findViewById(R.id.itemTitleTv);
            itemRecyclerView = itemView.findViewById(R.id.itemRecyclerView);
            itemRecyclerView.setNestedScrollingEnabled(false);   // 禁止滑动
            threeLevelAdapter = new ThreeLevelAdapter(mContext, threeLevelItemBeans,true);
            itemRecyclerView.setAdapter(threeLevelAdapter);
            itemRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            itemRecyclerView.addItemDecoration(new CommonItemDecoration(0,25));
        }

        @Override
        public void updateViewData(final int position) {
            // The title comes from the entry's map and the grid from its children, so both must be
            // set on the bean for the row to show fully.
            TwoLevelItemBean bean = mList.get(position);
            setItemTitle(bean.getMap().getServiceName());
            setRecyclerData(bean.getChildren());
        }

        private void setItemTitle(String txt){
            this.itemTitleTv.setText(txt);
        }

        private void setRecyclerData(List<ThreeLevelItemBean> childrenList){
            threeLevelItemBeans.clear();
            // Null children still clear the list and notify, so a recycled holder's grid empties
            // instead of keeping the last entry's icons.
            if (childrenList == null) {
                threeLevelAdapter.notifyDataSetChanged();
                return;
            }
            threeLevelItemBeans.addAll(childrenList);
            threeLevelAdapter.notifyDataSetChanged();
        }
    }
}
