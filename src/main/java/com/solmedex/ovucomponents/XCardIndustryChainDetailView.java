/*
 * Shows a vertical list of chain entries under a header row. The adapter is created once in init
 * over the view's own list, and setParams refills that same list and notifies the adapter, so the
 * adapter never needs replacing. A row tap clears every entry's selected flag, flags the tapped
 * one, redraws and reports the position; a header tap reports a "more" request. The listener is
 * read at tap time, so it may be set at any point after construction.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.adapter.XCardIndustryChainDetailRvAdapter;
import com.solmedex.ovucomponents.bean.XCardIndustryChainInfo;

import java.util.ArrayList;
import java.util.List;

public class XCardIndustryChainDetailView extends LinearLayout {

    private XCardIndustryChainDetailRvAdapter mAdapter;
    private OnChildClickListener listener;

    /**
     * Owned list shared with the adapter by reference; it must be changed in place rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<XCardIndustryChainInfo> infoList = new ArrayList<>();

    public XCardIndustryChainDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public XCardIndustryChainDetailView(Context context) {
        this(context, null);
    }

    public XCardIndustryChainDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_industry_chain_detail_view, this, true);

        LinearLayout moreLl = view.findViewById(R.id.title_ll);
        RecyclerView x_card_industry_chain_detail_rv = view.findViewById(R.id.x_card_industry_chain_detail_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        x_card_industry_chain_detail_rv.setLayoutManager(layoutManager);
        mAdapter = new XCardIndustryChainDetailRvAdapter(context, infoList, new XCardIndustryChainDetailRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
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
        x_card_industry_chain_detail_rv.setAdapter(mAdapter);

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
     * Copies element references, so selection flags set on tap land on the caller's objects, and
     * an entry already flagged selected in the input shows as selected. The argument must be
     * non-null because addAll throws on null; an empty list clears the rows.
     */
    public void setParams(List<XCardIndustryChainInfo> list){
        infoList.clear();
        infoList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public interface OnChildClickListener{
        void onItemClick(int position);
        void onMoreClick();
    }

    public void setOnItemClickListener(XCardIndustryChainDetailView.OnChildClickListener listener) {
        this.listener = listener;
    }
}
