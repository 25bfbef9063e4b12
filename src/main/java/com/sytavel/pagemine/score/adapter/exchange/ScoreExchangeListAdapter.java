/*
 * Lists bills with their exchange state. Each row shows the bill name, date, number and amount,
 * plus an exchange button. The button is disabled and shows an explanation once the bill is
 * converted; otherwise a tap opens ScoreVoucherActivity with the bill id.
 */
package com.sytavel.pagemine.score.adapter.exchange;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.ScoreExchangeResp;
import com.sytavel.pagemine.score.ScoreVoucherActivity;

import java.util.List;

public class ScoreExchangeListAdapter extends MyBaseRvAdapter<ScoreExchangeResp.Item> {

    /**
     * This format string is read from R.string.money once in the constructor and applied to each
     * row's amount with String.format.
     */
    private String mMoneyFormat;

    public ScoreExchangeListAdapter(Context context,List<ScoreExchangeResp.Item> list){
        super(context,list);
        mMoneyFormat = context.getString(R.string.money);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {

        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_score_exchange_list, parent, false));
    }

    public class NormalViewHolder extends MyViewHolder{

        private TextView tvTypeName, tvTime, tvOrderNumber, tvMoney, tvExchange;

        public NormalViewHolder(View itemView) {
            super(itemView);

            tvTypeName = itemView.findViewById(R.id.tv_type_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvOrderNumber = itemView.findViewById(R.id.tv_order_number);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvExchange = itemView.findViewById(R.id.tv_exchange);
        }

        @Override
        public void updateViewData(int position) {

            final ScoreExchangeResp.Item item = mList.get(position);
            tvMoney.setText(String.format(mMoneyFormat, item.getAmount()));
            tvTime.setText(item.getBillDate());
            tvOrderNumber.setText(item.getBillNo());
            tvTypeName.setText(item.getBillName());

            // Only the exact string "1" counts as converted; null or any other value falls to the
            // else branch. Both branches set the enabled state because a recycled holder keeps the
            // state of its previous item.
            if ("1".equals(item.getIsConvert())) {
                tvExchange.setEnabled(false);
                tvExchange.setText(item.getConvertExplain());
            } else {
                tvExchange.setEnabled(true);
                tvExchange.setText("兑换");
            }

            // A new listener is set on every bind, so a click always uses this row's item. A
            // disabled view does not deliver clicks, so converted bills do not open the voucher
            // page.
            tvExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(mContext, ScoreVoucherActivity.class);
                    intent.putExtra("id",item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
