/*
 * Shows a RecyclerView list of deposit records, one item_deposit row per DataBean in the base
 * adapter's mList. NormalViewHolder looks up its five text views once. On each bind it fills the
 * house name, a status label and a type label mapped from code strings, and the payment date. A
 * record with a payment time gets a detail link that passes the whole bean to
 * DepositDetailActivity. One without has its date and listener cleared, so a reused row keeps no
 * stale data.
 */
package com.sytavel.pagemine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.DepositResp;
import com.sytavel.pagemine.activity.DepositDetailActivity;

import java.util.List;

/**
 * 押金记录适配器
 *
 */
public class DepositAdapter extends MyBaseRvAdapter<DepositResp.DataBean> {

    public DepositAdapter(Context context, List<DepositResp.DataBean> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // Inflates against parent with attachToRoot false, so RecyclerView attaches the row
        // itself.
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_deposit, parent, false));
    }

    private class NormalViewHolder extends MyViewHolder {

        /**
         * These views are looked up once per holder, so binding needs no findViewById calls.
         */
        private final TextView tvSpace;
        private final TextView tvDepositStatus;
        private final TextView tvDepositType;
        private final TextView tvPayDate;
        private final TextView tvDetail;

        public NormalViewHolder(View itemView) {
            super(itemView);

            tvSpace= (TextView) itemView.findViewById(R.id.tv_space);
            tvDepositStatus= (TextView) itemView.findViewById(R.id.tv_deposit_status);
            tvDepositType= (TextView) itemView.findViewById(R.id.tv_deposit_type);
            tvPayDate= (TextView) itemView.findViewById(R.id.tv_pay_date);
            tvDetail= (TextView) itemView.findViewById(R.id.tv_detail);
        }

        @Override
        public void updateViewData(int position) {

            final DepositResp.DataBean dataBean = mList.get(position);

            tvSpace.setText(dataBean.getHouseName());

            String depositStatus="";
            // Status "1", "2" or "3" maps to not returned, partly returned or returned. Any other
            // code, including null, leaves the label empty.
            if("1".equals(dataBean.getStatus())){
                depositStatus="未退还";
            }else if("2".equals(dataBean.getStatus())){
                depositStatus="部分退还";
            }else if("3".equals(dataBean.getStatus())){
                depositStatus="已退还";
            }
            tvDepositStatus.setText(depositStatus);

            String depositType="";
            // Type codes "1" to "3" map to lease, decoration and utilities deposits. Any other
            // code shows an empty label.
            if("1".equals(dataBean.getDepositsType())){
                depositType="租赁押金";
            }else if("2".equals(dataBean.getDepositsType())){
                depositType="装修押金";
            }else if("3".equals(dataBean.getDepositsType())){
                depositType="水电押金";
            }
            tvDepositType.setText(depositType);

            if(!TextUtils.isEmpty(dataBean.getPaymentTime())){
                // Only the first ten characters are shown, such as the date part of a longer
                // timestamp. A non-empty value shorter than ten characters makes substring throw
                // StringIndexOutOfBoundsException.
                tvPayDate.setText(dataBean.getPaymentTime().substring(0,10));

                //跳转到押金详情页
                tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext, DepositDetailActivity.class);
                        // The bean goes in under the extra key "data". putExtra only accepts it
                        // because DataBean is Serializable or Parcelable.
                        intent.putExtra("data",dataBean);
                        mContext.startActivity(intent);
                    }
                });
            }else{
                tvPayDate.setText("");
                // Clearing the listener matters because holders are reused. Without it, a row with
                // no payment time could open another record's details.
                tvDetail.setOnClickListener(null);
            }
        }
    }
}
