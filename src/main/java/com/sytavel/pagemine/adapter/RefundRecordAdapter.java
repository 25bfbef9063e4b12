/*
 * RecyclerView adapter for refund records. The base adapter asks getNormalViewHolder for a holder,
 * and each holder fills date, amount and remark from mList at the given position.
 */
package com.sytavel.pagemine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.RefundRecordResp;

import java.util.List;

public class RefundRecordAdapter extends MyBaseRvAdapter<RefundRecordResp.DataBean> {

    public RefundRecordAdapter(Context context, List<RefundRecordResp.DataBean> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // Inflated with the parent but not attached, so the parent's layout params apply while the
        // RecyclerView adds the view itself.
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_refund_record, parent, false));
    }

    class NormalViewHolder extends MyViewHolder {

        private final TextView tvRefundDate;
        private final TextView tvRefundAcount;
        private final TextView tvRemark;

        public NormalViewHolder(View view) {
            super(view);
            tvRefundDate = view.findViewById(R.id.tv_refund_date);
            tvRefundAcount = view.findViewById(R.id.tv_refund_acount);
            tvRemark = view.findViewById(R.id.tv_remark);
        }

        @Override
        public void updateViewData(int position) {
            // The date is filled only when returnTime is non-empty; otherwise only the label is shown.
            // Amount and remark are always filled.
            RefundRecordResp.DataBean dataBeanItem = mList.get(position);
            if (!TextUtils.isEmpty(dataBeanItem.getReturnTime())) {
                // substring(0, 10) keeps the first ten characters, e.g. the yyyy-MM-dd part of a
                // "yyyy-MM-dd HH:mm:ss" value, so returnTime needs at least ten characters here.
                tvRefundDate.setText("退还日期："+ dataBeanItem.getReturnTime().substring(0, 10));
            } else {
                tvRefundDate.setText("退还日期：");
            }
            // The amount is appended as-is after the ¥ sign, with no number formatting.
            tvRefundAcount.setText("¥"+dataBeanItem.getAmount());
            tvRemark.setText(dataBeanItem.getRemark());
        }
    }
}
