/*
 * Binds the action buttons of an order view for status 2 and makes both visible. When the order
 * has a type, the left label depends on whether the signed-in person is the order's executor. Both
 * buttons forward code 2 and the order to OrderProClick. It returns the same view.
 */
package com.sytavel.ums.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.ums.bean.WorkOrderDetail;
import com.sytavel.ums.itface.OrderProClick;
import com.sytavel.ums.itface.OrderStatusState;
import com.sytavel.ums.session.Session;

/**
 * 派发任务根据任务状态handle确定审核
 */
public class OrderStatusStateTwo implements OrderStatusState {

    @Override
    public View handle(View view, final WorkOrderDetail data, final OrderProClick orderProClick) {
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
        // Both buttons show even if the type check below fails.
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        if (data.getType() != null) {
            // TextUtils.equals treats two nulls as equal. The executor sees accept, and anyone
            // else sees assist: with session id A and executor A the label is accept, and with
            // executor B it is assist.
            if (!TextUtils.equals(Session.getPersonId(), data.getEXEC_PERSON_ID()))
                tvLeft.setText("协助");
            else
                tvLeft.setText("接单");
            tvRight.setText("退回");
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderProClick.leftclick(2, data);
                }
            });
            // The return button always forwards code 2, whichever left label was chosen.
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderProClick.rightclick(2, data);
                }
            });
        }

        return view;
    }

}
