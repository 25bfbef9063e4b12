/*
 * Shows XCardDevInfo entries in a vertical RecyclerView under a clickable title row, and reports
 * clicks through OnChildClickListener. The adapter is created once over infoList. setParams
 * refills that same list and refreshes the adapter. A click on an item makes it the only selected
 * entry, redraws the list and forwards the position. A click on the title forwards onMoreClick.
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

import com.solmedex.ovucomponents.adapter.XCardDevDetailRvAdapter;
import com.solmedex.ovucomponents.bean.XCardDevInfo;

import java.util.ArrayList;
import java.util.List;

public class XCardDevDetailView extends LinearLayout {

    private XCardDevDetailRvAdapter mAdapter;

    /**
     * This same list object is given to the adapter, so it is only ever cleared and refilled,
     * never reassigned.
     */
    private List<XCardDevInfo> infoList = new ArrayList<>();

    private OnChildClickListener listener;

    public XCardDevDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public XCardDevDetailView(Context context) {
        this(context, null);
    }

    public XCardDevDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        View root_view = LayoutInflater.from(context).inflate(R.layout.x_card_dev_detail_view, this, true);

        LinearLayout title_ll = root_view.findViewById(R.id.title_ll);
        RecyclerView rv = root_view.findViewById(R.id.x_card_dev_detail_rv);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        mAdapter = new XCardDevDetailRvAdapter(context, infoList, new XCardDevDetailRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Clearing every flag first leaves exactly one selected entry after the click.
                // position must be a valid index into infoList.
                for (int i = 0; i < infoList.size(); i++) {
                    infoList.get(i).setSelected(false);
                }
                infoList.get(position).setSelected(true);
                // The whole list is refreshed because the previously selected row also changes its
                // state.
                mAdapter.notifyDataSetChanged();
                // Without a registered listener, clicks still update the selection but are not
                // reported.
                if (listener != null) {
                    listener.onItemClick(position);
                }

            }
        });

        rv.setAdapter(mAdapter);

        title_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMoreClick();
                }

            }
        });
    }

    public void setParams(List<XCardDevInfo> info, int position) {
        infoList.clear();
        // The caller's elements are copied into infoList, so later changes to the caller's list
        // are not seen until setParams is called again. A null list throws.
        infoList.addAll(info);
        // The position is handed to the adapter before the refresh, so the redraw uses it.
        mAdapter.setCurrentPosition(position);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        void onMoreClick();

        void onItemClick(int position);
    }

}
