/*
 * Lists per-person statistics under a header with a "more" control. The adapter is built once in
 * init over the view's own list, and setParams refills that list in place and notifies the
 * adapter. A row tap leaves only that row selected, redraws the list and reports its position, and
 * a tap on the more control reports a "more" request; each reads the listener at tap time.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.adapter.XCardOrgUserDetailRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.ArrayList;
import java.util.List;

public class XCardOrgUserDetailView extends LinearLayout {
    private XCardOrgUserDetailRvAdapter mAdapter;
    private OnChildClickListener listener;
    /**
     * Held by reference in the adapter, so it is only cleared and refilled, never reassigned.
     */
    private List<XCardInfoTabInfo.DataBean.PersonStatisticsData> infoList = new ArrayList<>();

    public XCardOrgUserDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public XCardOrgUserDetailView(Context context) {
        this(context, null);
    }

    public XCardOrgUserDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_org_user_detail_view, this, true);

        LinearLayout moreLl = view.findViewById(R.id.more_ll);
        RecyclerView x_card_org_user_detail_rv = view.findViewById(R.id.x_card_org_user_detail_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        x_card_org_user_detail_rv.setLayoutManager(layoutManager);
        mAdapter = new XCardOrgUserDetailRvAdapter(context, infoList, new XCardOrgUserDetailRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Clear-then-set makes the tapped row the only flagged one. The whole list is
                // redrawn because the old selection and the new one both change.
                for (int i=0;i<infoList.size();i++){
                    infoList.get(i).setSelected(false);
                }
                infoList.get(position).setSelected(true);
                mAdapter.notifyDataSetChanged();
                if (listener != null){
                    listener.onItemClick(position);
                }
            }
        });
        x_card_org_user_detail_rv.setAdapter(mAdapter);

        moreLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onMoreClick();
                }
            }
        });
    }

    /**
     * Copies the element references, so selection flags end up on the caller's objects. The list
     * must be non-null, because addAll throws on null; an empty list clears the rows.
     */
    public void setParams(List<XCardInfoTabInfo.DataBean.PersonStatisticsData> list){
        infoList.clear();
        infoList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public interface OnChildClickListener{
        void onItemClick(int position);
        void onMoreClick();
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }
}
