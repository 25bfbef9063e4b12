/*
 * Lists score allotment records and reuses the score detail row layout. Each row shows the
 * record's info text, its creation time and the allotted total, with a plus sign added to positive
 * totals.
 */
package com.sytavel.pagemine.score.adapter.allot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.ScoreAllotListResp;

import java.util.List;

public class AllotRecordAdapter extends MyBaseRvAdapter<ScoreAllotListResp.Item> {

    public AllotRecordAdapter(Context context,List<ScoreAllotListResp.Item> list){
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {

        // This layout is shared with the score details list, so the holder looks up the same three
        // view ids.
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

            ScoreAllotListResp.Item item = mList.get(position);

            // The source column shows the record's info text here, not a source field.
            tvSource.setText(item.getIntegralInfo());
            tvTime.setText(item.getCreateTime());
            // The allotted total must be a decimal integer string, or parseInt throws. For
            // example, "20" shows "+20", "0" shows 不限, and "-3" is shown as is.
            if (Integer.parseInt(item.getAssignTotal()) > 0){
                tvNum.setText("+" + item.getAssignTotal());
            } else if(Integer.parseInt(item.getAssignTotal()) == 0){
                tvNum.setText("不限");
            } else {
                tvNum.setText(item.getAssignTotal());
            }

        }
    }
}
