/*
 * Binds a RecyclerView of indicator names and values, one row per entry of the list passed in,
 * which is kept by reference. onCreateViewHolder inflates a row, and the holder looks up its two
 * text views once. onBindViewHolder then only fills in the text and sets the value colour by
 * position.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.home.bean.DevWeekReportInfo;

import java.util.List;

/**
 * 经营数据
 */
public class BusinessDataRvAdapter extends RecyclerView.Adapter<BusinessDataRvAdapter.BusinessDataViewHolder> {

    private Context mContext;
    private List<DevWeekReportInfo.JingyingData> infoList;

    public BusinessDataRvAdapter(Context context, List<DevWeekReportInfo.JingyingData> infoList) {
        this.mContext = context;
        this.infoList = infoList;
    }

    @Override
    public BusinessDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bussiness_data_rv_item, parent, false);
        return new BusinessDataRvAdapter.BusinessDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BusinessDataViewHolder viewHolder, final int position) {

        DevWeekReportInfo.JingyingData info = infoList.get(position);

        viewHolder.name_tv.setText(info.getIndicatorsName());
        viewHolder.value_tv.setText(info.getValue());

        // Rows at positions 2 and 3 get their own value colours and every other row gets this
        // default. The colour is set on every bind so a recycled row does not keep the colour of
        // its previous position.
        int color = 0xFF141414;
        if(position == 2){
            color = 0xFFFF5607;
        }else if(position == 3){
            color = 0xFFFFAA00;
        }
        viewHolder.value_tv.setTextColor(color);

    }


    @Override
    public int getItemCount() {
        int cnt = 0;
        // A null list counts as empty, so the RecyclerView builds no rows.
        if (infoList == null)
            cnt = 0;
        else
            cnt = infoList.size();
        return cnt;
    }



    static class BusinessDataViewHolder extends RecyclerView.ViewHolder {
        public TextView name_tv;
        public TextView value_tv;

        public BusinessDataViewHolder(View itemView) {
            super(itemView);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            value_tv = (TextView) itemView.findViewById(R.id.value_tv);
        }
    }



}
