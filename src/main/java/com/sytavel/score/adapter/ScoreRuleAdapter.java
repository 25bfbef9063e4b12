/*
 * Shows the score rules as a striped list, one item_score_rule row per rule, with its category,
 * award and explanation. MyBaseRvAdapter supplies the context and the list in mList, and calls
 * getNormalViewHolder to create rows. updateViewData colours each row by position before filling
 * its three text views from the item at that position.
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
import com.sytavel.http.bean.response.ScoreRuleListResp;

import java.util.List;

public class ScoreRuleAdapter extends MyBaseRvAdapter<ScoreRuleListResp.Item> {

    public ScoreRuleAdapter(Context context, List<ScoreRuleListResp.Item> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_score_rule, parent, false);
        return new NormalViewHolder(view);
    }

    private class NormalViewHolder extends MyViewHolder {

        private TextView tvScoreType;       // 积分分类
        private TextView tvScoreNum;        // 积分数量
        private TextView tvIllustration;    // 说明

        public NormalViewHolder(View itemView) {
            super(itemView);

            tvScoreType = (TextView) itemView.findViewById(R.id.tv_score_type);
            tvScoreNum = (TextView) itemView.findViewById(R.id.tv_score_num);
            tvIllustration = (TextView) itemView.findViewById(R.id.tv_illustration);
        }

        @Override
        public void updateViewData(int position) {
            // The background is set on every bind, so a reused row never keeps the stripe of its
            // previous position. Even positions (0, 2, 4) get one light blue and odd positions (1,
            // 3, 5) get the other.
            if (position % 2 == 0) {
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.blue_e0f0ff));
            } else {
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.blue_ebfeff));
            }

            ScoreRuleListResp.Item item = mList.get(position);

            tvScoreType.setText(item.getIntegralSource());
            // Same sign rule as the score details list. "10" shows as "+10", "0" shows as "不限",
            // and a negative value shows as given. A non-integer string makes parseInt throw
            // NumberFormatException.
            if (Integer.parseInt(item.getIntegralAward()) > 0) {
                tvScoreNum.setText("+" + item.getIntegralAward());
            } else if (Integer.parseInt(item.getIntegralAward()) == 0) {
                tvScoreNum.setText("不限");
            } else {
                tvScoreNum.setText(item.getIntegralAward());
            }
            tvIllustration.setText(item.getIntegralInfo());
        }
    }

}
