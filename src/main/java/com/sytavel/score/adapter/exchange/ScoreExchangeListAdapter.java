/*
 * Binds each exchange-record item to a list row showing its amount, date, number and name, plus an
 * exchange button. Items whose conversion flag is "1" get a disabled button labelled with the
 * item's explanation text, and all others get an enabled "兑换" label. Tapping the button opens
 * ScoreVoucherActivity with the item's id as the "id" extra.
 */
package com.sytavel.score.adapter.exchange;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.bean.response.ScoreExchangeResp;
import com.sytavel.score.ScoreVoucherActivity;

import java.util.List;

public class ScoreExchangeListAdapter extends MyBaseRvAdapter<ScoreExchangeResp.Item> {

    /**
     * Format pattern loaded once from resources in the constructor. Each row passes the item
     * amount to String.format as its only argument.
     */
    private String mMoneyFormat;

    public ScoreExchangeListAdapter(Context context, List<ScoreExchangeResp.Item> list) {
        super(context, list);
        mMoneyFormat = context.getString(R.string.money);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView adds the row to its parent
        // itself.
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_score_exchange_list, parent, false));
    }

    public class NormalViewHolder extends MyViewHolder {

        private TextView tvTypeName;
        private TextView tvTime;
        private TextView tvOrderNumber;
        private TextView tvMoney;
        private TextView tvExchange;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvTypeName = (TextView) itemView.findViewById(R.id.tv_type_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvExchange = (TextView) itemView.findViewById(R.id.tv_exchange);
        }

        @Override
        public void updateViewData(int position) {
            ScoreExchangeResp.Item item = mList.get(position);
            tvMoney.setText(String.format(mMoneyFormat, item.getAmount()));
            tvTime.setText(item.getBillDate());
            tvOrderNumber.setText(item.getBillNo());
            tvTypeName.setText(item.getBillName());
            // Putting the literal first keeps a null flag on the enabled branch instead of
            // throwing. Both branches set the enabled state and the text, because a recycled
            // holder keeps the state of the item it showed before.
            if ("1".equals(item.getIsConvert())) {
                tvExchange.setEnabled(false);
                tvExchange.setText(item.getConvertExplain());
            } else {
                tvExchange.setEnabled(true);
                tvExchange.setText("兑换");
            }
            // A new listener is bound on every bind, so the captured item always matches the
            // current position.
            tvExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ScoreVoucherActivity.class);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
