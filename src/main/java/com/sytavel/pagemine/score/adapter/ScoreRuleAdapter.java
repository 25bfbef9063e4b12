/*
 * Lists score rules in a RecyclerView. Each row is inflated from item_score_rule and shows the
 * rule's source, award and description on a background that alternates between two blue colors by
 * row position.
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
import com.sytavel.http.bean.response.ScoreRuleListResp;

import java.util.List;

/**
 * @describe 积分规则适配器
 */

public class ScoreRuleAdapter extends MyBaseRvAdapter<ScoreRuleListResp.Item> {

    public ScoreRuleAdapter(Context context,List<ScoreRuleListResp.Item> list){
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {

        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_score_rule, parent, false));
    }

    private class NormalViewHolder extends MyViewHolder{

        /**
         * The row views are looked up once here and reused each time this holder is bound.
         */
        private TextView tvScoreType, tvScoreNum, tvIllustration;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvScoreType = itemView.findViewById(R.id.tv_score_type);
            tvScoreNum = itemView.findViewById(R.id.tv_score_num);
            tvIllustration = itemView.findViewById(R.id.tv_illustration);
        }

        @Override
        public void updateViewData(int position) {

            // The color is set on every bind, not only once, because recycled rows move to new
            // positions. Row 0 gets blue_e0f0ff, row 1 gets blue_ebfeff, and row 2 gets
            // blue_e0f0ff again.
            if (position % 2 == 0) {
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.blue_e0f0ff));
            } else {
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.blue_ebfeff));
            }

            ScoreRuleListResp.Item item = mList.get(position);

            tvScoreType.setText(item.getIntegralSource());

            // The award string must parse as a decimal integer, or NumberFormatException is
            // thrown. For example, "10" shows "+10", "0" shows 不限, and negative values are shown
            // as received.
            if (Integer.parseInt(item.getIntegralAward()) > 0){
                tvScoreNum.setText("+" + item.getIntegralAward());
            } else if(Integer.parseInt( item.getIntegralAward()) == 0) {
                tvScoreNum.setText("不限");
            } else {
                tvScoreNum.setText(item.getIntegralAward());
            }

            tvIllustration.setText(item.getIntegralInfo());

        }
    }
}
