/*
 * Shows a vertical list of project-progress items and a "more" row, and keeps at most one item
 * selected. setParams copies the caller's items into infoList, the list handed to the adapter when
 * it was built, and then refreshes the list. A tap on an item clears every flag, marks the tapped
 * item, redraws and then reports the index. A tap on the more row only reports the tap. Both
 * reports go to the listener set with setOnChildClickListener and are skipped while it is null.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.adapter.XCardProjectProgressDetailRvAdapter;
import com.solmedex.ovucomponents.bean.XCardProjectProgressInfo;

import java.util.ArrayList;
import java.util.List;

public class XCardProjectProgressDetailView extends LinearLayout {

    private XCardProjectProgressDetailRvAdapter mAdapter;
    /**
     * Created once and never reassigned, so the instance passed to the adapter in init is the same
     * one that setParams refills.
     */
    private List<XCardProjectProgressInfo> infoList = new ArrayList<>();

    public XCardProjectProgressDetailView(Context context) {
        this(context, null);
    }

    public XCardProjectProgressDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardProjectProgressDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_project_progress_detail_view,this,true);
        LinearLayout more_ll = view.findViewById(R.id.more_ll);
        RecyclerView x_card_project_progress_detail_rv = view.findViewById(R.id.x_card_project_progress_detail_rv);
        x_card_project_progress_detail_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mAdapter = new XCardProjectProgressDetailRvAdapter(context, infoList,
                new XCardProjectProgressDetailRvAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // Every flag is cleared first, so after this loop only the tapped position
                        // is selected; with three items and a tap on index 2 the flags end as
                        // false, false, true.
                        for (int i = 0; i < infoList.size(); i++) {
                            infoList.get(i).setSelected(false);
                        }
                        infoList.get(position).setSelected(true);
                        // A full refresh is used because both the previously selected row and the
                        // new one change.
                        mAdapter.notifyDataSetChanged();

                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                });
        x_card_project_progress_detail_rv.setAdapter(mAdapter);

        more_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick();
                }
            }
        });
    }

    public void setParams(List<XCardProjectProgressInfo> list){
        // The argument must be non-null; its items are copied in, so later changes to the caller's
        // list are not seen until setParams is called again.
        infoList.clear();
        infoList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private OnChildClickListener listener;


    public void setOnChildClickListener(OnChildClickListener listener){
        this.listener = listener;
    }

    public interface OnChildClickListener {
        void onItemClick(int index);
        void onMoreClick();
    }
}
