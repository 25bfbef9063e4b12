/*
 * Shows EngineeringManagementData entries in a vertical RecyclerView with a "more" row, and
 * reports clicks through OnChildClickListener. The adapter is built once over infoList, and
 * setParams replaces the contents of that list and refreshes it. A click on an item makes it the
 * only selected entry, redraws the list and forwards the position. A click on more_ll forwards
 * onMoreClick.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.adapter.XCardEngineeringManagementDetailRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 工程项目管理子界面
 */
public class XCardEngineeringManagementDetailView extends LinearLayout {

    private XCardEngineeringManagementDetailRvAdapter mAdapter;

    /**
     * The adapter holds this same list object, so updates must mutate it in place rather than
     * replace it.
     */
    private List<XCardInfoTabInfo.DataBean.EngineeringManagementData> infoList = new ArrayList<>();

    private OnChildClickListener listener;

    public XCardEngineeringManagementDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public XCardEngineeringManagementDetailView(Context context) {
        this(context, null);
    }

    public XCardEngineeringManagementDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {

        View root_view = LayoutInflater.from(context).inflate(R.layout.x_card_engineering_management_detail_view, this, true);

        LinearLayout more_ll = root_view.findViewById(R.id.more_ll);
        // The RecyclerView is found by the id x_card_fund_management_detail_rv inside this class's
        // own layout.
        RecyclerView rv = root_view.findViewById(R.id.x_card_fund_management_detail_rv);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        mAdapter = new XCardEngineeringManagementDetailRvAdapter(context, infoList, new XCardEngineeringManagementDetailRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Every entry is deselected first, so only the clicked one is selected afterwards.
                // position must index into infoList.
                for (int i = 0; i < infoList.size(); i++) {
                    infoList.get(i).setSelected(false);
                }
                infoList.get(position).setSelected(true);
                // A full refresh is used because both the old and the new selected rows change.
                mAdapter.notifyDataSetChanged();
                // The selection changes even when no listener is set; only the report is skipped.
                if(listener != null){
                    listener.onItemClick(position);
                }

            }
        });

        rv.setAdapter(mAdapter);

        more_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onMoreClick();
                }

            }
        });

    }

    public void setParams(List<XCardInfoTabInfo.DataBean.EngineeringManagementData> info) {
        infoList.clear();
        // The elements are copied into the adapter's list, so the caller's list can change later
        // without affecting the display. A null argument throws.
        infoList.addAll(info);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnChildClickListener(OnChildClickListener listener){
        this.listener = listener;
    }
    public interface OnChildClickListener{
        void onMoreClick();
        void onItemClick(int position);
    }

}
