/*
 * Shows FundManagementData entries in a vertical RecyclerView with a "more" row, and reports
 * clicks through OnChildClickListener. The adapter is built once over infoList, and setParams
 * updates that shared list in place before refreshing. A click on an item leaves it as the single
 * selected entry, redraws the list and forwards the position. A click on more_ll forwards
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

import com.solmedex.ovucomponents.adapter.XCardFundManagementDetailRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金管理子界面
 */
public class XCardFundManagementDetailView extends LinearLayout {

    private XCardFundManagementDetailRvAdapter mAdapter;

    /**
     * The same list object is passed to the adapter, so only its contents are ever changed.
     */
    private List<XCardInfoTabInfo.DataBean.FundManagementData> infoList = new ArrayList<>();

    private OnChildClickListener listener;

    public XCardFundManagementDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public XCardFundManagementDetailView(Context context) {
        this(context, null);
    }

    public XCardFundManagementDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {

        View root_view = LayoutInflater.from(context).inflate(R.layout.x_card_fund_management_detail_view, this, true);

        LinearLayout more_ll = root_view.findViewById(R.id.more_ll);
        RecyclerView rv = root_view.findViewById(R.id.x_card_fund_management_detail_rv);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        mAdapter = new XCardFundManagementDetailRvAdapter(context, infoList, new XCardFundManagementDetailRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // All flags are reset first, so exactly one entry is selected after a click.
                // position must be within infoList.
                for (int i = 0; i < infoList.size(); i++) {
                    infoList.get(i).setSelected(false);
                }
                infoList.get(position).setSelected(true);
                // A whole-list refresh redraws both the newly selected row and the one that lost
                // its selection.
                mAdapter.notifyDataSetChanged();
                // Clicks are reported only when a listener has been set.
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

    public void setParams(List<XCardInfoTabInfo.DataBean.FundManagementData> info) {
        infoList.clear();
        // The caller's elements are copied, so infoList stays independent of the list passed in. A
        // null argument throws.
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
