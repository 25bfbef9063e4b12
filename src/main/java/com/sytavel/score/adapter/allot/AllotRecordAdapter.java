/*
 * Lists score allotment records using the same item_my_score_details layout and view ids as the
 * score details list. Each row shows the allotment's integralInfo in the source column, its
 * creation time, and assignTotal as the amount. MyBaseRvAdapter supplies the context and mList,
 * and each holder fills its views in updateViewData.
 */
package com.sytavel.score.adapter.allot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.bean.response.ScoreAllotListResp;

import java.util.List;

public class AllotRecordAdapter extends MyBaseRvAdapter<ScoreAllotListResp.Item> {

    public AllotRecordAdapter(Context context, List<ScoreAllotListResp.Item> list) {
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
            ScoreAllotListResp.Item item = mList.get(position);

            tvSource.setText(item.getIntegralInfo());
            tvTime.setText(item.getCreateTime());
            // assignTotal is parsed to choose its form. "8" shows as "+8", "0" shows as "不限", and
            // "-8" shows as given. A non-integer string makes parseInt throw
            // NumberFormatException.
            if (Integer.parseInt(item.getAssignTotal()) > 0) {
                tvNum.setText("+" + item.getAssignTotal());
            } else if (Integer.parseInt(item.getAssignTotal()) == 0) {
                tvNum.setText("不限");
            } else {
                tvNum.setText(item.getAssignTotal());
            }
        }
    }

}
