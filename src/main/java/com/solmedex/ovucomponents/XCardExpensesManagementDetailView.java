/*
 * Shows ExpensesManagementsData entries in a vertical RecyclerView with a "more" row, and reports
 * clicks through OnChildClickListener. The adapter is created once over infoList. setParams
 * refills that list in place and refreshes. A click on an item clears all selection flags, selects
 * the clicked entry, redraws and forwards the position. A click on more_ll forwards onMoreClick.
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

import com.solmedex.ovucomponents.adapter.XCardExpensesManagementDetailRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用管理子界面
 */
public class XCardExpensesManagementDetailView extends LinearLayout {

    private XCardExpensesManagementDetailRvAdapter mAdapter;

    /**
     * The adapter shares this list object, so it is cleared and refilled rather than reassigned.
     */
    private List<XCardInfoTabInfo.DataBean.ExpensesManagementsData> infoList = new ArrayList<>();

    private OnChildClickListener listener;

    public XCardExpensesManagementDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public XCardExpensesManagementDetailView(Context context) {
        this(context, null);
    }

    public XCardExpensesManagementDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {

        View root_view = LayoutInflater.from(context).inflate(R.layout.x_card_expenses_management_detail_view, this, true);

        LinearLayout more_ll = root_view.findViewById(R.id.more_ll);
        RecyclerView rv = root_view.findViewById(R.id.x_card_expenses_management_detail_rv);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        mAdapter = new XCardExpensesManagementDetailRvAdapter(context, infoList, new XCardExpensesManagementDetailRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // After this loop, the clicked entry is the only selected one. An index outside
                // infoList would throw.
                for (int i = 0; i < infoList.size(); i++) {
                    infoList.get(i).setSelected(false);
                }
                infoList.get(position).setSelected(true);
                // Every row is rebound, because the previously selected row must also update.
                mAdapter.notifyDataSetChanged();
                // The listener is optional; without one, the selection still changes locally.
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

    public void setParams(List<XCardInfoTabInfo.DataBean.ExpensesManagementsData> info) {
        infoList.clear();
        // The elements are copied in, so later edits to the caller's list are not shown until the
        // next setParams. A null argument throws.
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
