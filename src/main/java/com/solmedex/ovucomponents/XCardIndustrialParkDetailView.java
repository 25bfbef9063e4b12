/*
 * Shows a titled card whose body is a vertical list of detail rows. init binds the header views
 * and the list layout during construction, and setParams fills the title and subtitle, then
 * attaches a fresh adapter over the rows from the given data. Tapping a row makes it the single
 * selected row by clearing every row's selected flag before setting that one, redraws the list,
 * then reports the position; tapping the title row reports a "more" request. Both callbacks read
 * the listener at tap time, so it may be set before or after setParams.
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

import com.solmedex.ovucomponents.adapter.XCardIndustrialParkDetailRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.List;

public class XCardIndustrialParkDetailView extends LinearLayout {
    private TextView title_tv;
    private TextView sub_title_tv;
    private RecyclerView x_card_oper_detail_rv;
    private XCardIndustrialParkDetailRvAdapter mAdapter;
    private OnChildClickListener listener;
    private Context mContext;
    private LinearLayout title_ll;

    public XCardIndustrialParkDetailView(Context context) {
        this(context, null);
    }

    public XCardIndustrialParkDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardIndustrialParkDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_park_oper_detail_view, this,true);
        title_ll = view.findViewById(R.id.title_ll);
        title_tv = view.findViewById(R.id.title_tv);
        x_card_oper_detail_rv = view.findViewById(R.id.x_card_oper_detail_rv);
        sub_title_tv = view.findViewById(R.id.sub_title_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        x_card_oper_detail_rv.setLayoutManager(layoutManager);
    }

    /**
     * Each call replaces the adapter and the title click handler, so calling it again swaps the
     * list without stacking listeners. It must follow construction because it uses views bound in
     * init. Selection flags are written on the beans from data.getList(), so they persist on those
     * objects.
     */
    public void setParams(String title, XCardInfoTabInfo.DataBean.CardListData data){
        title_tv.setText(title);
        sub_title_tv.setText(data.getTypeName());
        List<XCardInfoTabInfo.DataBean.CardListData.ListBean> infoList = data.getList();
        mAdapter = new XCardIndustrialParkDetailRvAdapter(mContext, infoList, new XCardIndustrialParkDetailRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Clear-then-set leaves exactly one row flagged after a tap: with rows 0 to 2 and
                // row 1 selected, tapping row 2 leaves only row 2 flagged.
                for (int i=0;i<infoList.size();i++){
                    infoList.get(i).setSelected(false);
                }
                infoList.get(position).setSelected(true);
                // A full refresh is used because two rows change state, the old selection and the
                // new one.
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
