/*
 * Binds each score history entry to a row of item_my_score_details, showing its source, creation
 * time and signed amount. MyBaseRvAdapter supplies the context and the list in mList, and calls
 * getNormalViewHolder to create rows. Each holder finds its three text views once, and
 * updateViewData fills them from the item at the bound position.
 */
package com.sytavel.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.bean.response.MyScoreDetailsResp;

import java.util.List;

public class MyScoreDetailsAdapter extends MyBaseRvAdapter<MyScoreDetailsResp.Item> {

    public MyScoreDetailsAdapter(Context context, List<MyScoreDetailsResp.Item> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_score_details, parent, false);
        return new NormalViewHolder(view);
    }

    private class NormalViewHolder extends MyViewHolder {

        private TextView tvSource;      // 来源
        private TextView tvTime;        // 时间
        private TextView tvNum;         // 数量

        public NormalViewHolder(View itemView) {
            super(itemView);

            tvSource = (TextView) itemView.findViewById(R.id.tv_source);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
        }

        @Override
        public void updateViewData(int position) {
            MyScoreDetailsResp.Item item = mList.get(position);

            tvSource.setText(item.getIntegralSource());
            tvTime.setText(item.getCreateTime());
            // The amount arrives as a string and is parsed to choose its form. "5" shows as "+5",
            // "0" shows as "不限", and "-3" shows as given. A string that is not an integer makes
            // parseInt throw NumberFormatException.
            if (Integer.parseInt(item.getIntegralNum()) > 0) {
                tvNum.setText("+" + item.getIntegralNum());
            } else if (Integer.parseInt(item.getIntegralNum()) == 0) {
                tvNum.setText("不限");
            } else {
                tvNum.setText(item.getIntegralNum());
            }
        }
    }

}
