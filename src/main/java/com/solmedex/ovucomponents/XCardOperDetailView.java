/*
 * Operations detail card. init binds the header row, the subtitle and a vertical list, and
 * setParams shows the type in the subtitle and attaches a new adapter over the info's rows. A row
 * tap clears every row's selected flag, flags the tapped row, redraws and reports the position,
 * while a tap on the header row reports a "more" request; both read the listener at tap time.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.adapter.XCardOperDetailRvAdapter;
import com.solmedex.ovucomponents.bean.XCardOperaInfo;

import java.util.List;

public class XCardOperDetailView extends LinearLayout {

    private LinearLayout title_ll;
    private TextView sub_title_tv;
    private RecyclerView x_card_oper_detail_rv;
    private XCardOperDetailRvAdapter mAdapter;
    private OnChildClickListener listener;
    private Context mContext;

    public XCardOperDetailView(Context context) {
        this(context, null);
    }

    public XCardOperDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardOperDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_oper_detail_view,this,true);
        title_ll = view.findViewById(R.id.title_ll);
        x_card_oper_detail_rv = view.findViewById(R.id.x_card_oper_detail_rv);
        sub_title_tv = view.findViewById(R.id.sub_title_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        x_card_oper_detail_rv.setLayoutManager(layoutManager);
    }

    /**
     * Each call creates a new adapter and replaces the header click handler, so repeated calls
     * swap the content without stacking listeners. It must follow construction because it uses
     * views bound in init.
     */
    public void setParams(XCardOperaInfo info){
        // Wraps the type in full-width parentheses, so a type of A is shown as （A）.
        sub_title_tv.setText(String.format("（%s）", info.getType()));
        List<XCardOperaInfo.ListData> infoList = info.getList();
        mAdapter = new XCardOperDetailRvAdapter(mContext, infoList, new XCardOperDetailRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // After this loop and the line below it, exactly one row carries the selected
                // flag: with three rows and row 0 selected, tapping row 2 leaves only row 2
                // flagged.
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
        x_card_oper_detail_rv.setAdapter(mAdapter);
        title_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onMoreClick();
                }
            }
        });
    }

    public interface OnChildClickListener{
        void onItemClick(int position);
        void onMoreClick();
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }
}
