/*
 * Shows score detail records in a RecyclerView through the shared base adapter. Each row is
 * inflated from item_my_score_details and shows the record's source, time and score change, with a
 * plus sign added to positive amounts.
 */
package com.sytavel.pagemine.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.MyScoreDetailsResp;

import java.util.List;

/**
 * @describe 积分明细记录适配器
 */

public class MyScoreDetailsAdapter extends MyBaseRvAdapter<MyScoreDetailsResp.Item> {

    /**
     * The list goes to the base adapter, and the holder reads it through mList when a row is
     * bound.
     */
    public MyScoreDetailsAdapter(Context context, List<MyScoreDetailsResp.Item> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_score_details, parent, false));
    }

    private class NormalViewHolder extends MyViewHolder{

        private TextView tvSource, tvTime, tvNum;

        public NormalViewHolder(View itemView) {
            super(itemView);

            tvSource = itemView.findViewById(R.id.tv_source);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNum = itemView.findViewById(R.id.tv_num);
        }

        @Override
        public void updateViewData(int position) {

            MyScoreDetailsResp.Item item = mList.get(position);

            tvSource.setText(item.getIntegralSource());
            tvTime.setText(item.getCreateTime());
            // The amount must be a decimal integer string, or parseInt throws
            // NumberFormatException. For example, "15" becomes "+15", "0" shows the fixed label
            // 不限, and "-5" keeps its own minus sign.
            if (Integer.parseInt(item.getIntegralNum()) > 0){
                tvNum.setText("+" + item.getIntegralNum());
            } else if(Integer.parseInt(item.getIntegralNum()) == 0){
                tvNum.setText("不限");
            } else {
                tvNum.setText(item.getIntegralNum());
            }

        }
    }
}
