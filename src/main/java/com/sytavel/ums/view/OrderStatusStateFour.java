/*
 * Binds the action buttons of an order view for status 4, making both visible. When the order has
 * a type, it labels them execute and return and routes their clicks to OrderProClick with code 4
 * and the order. It returns the same view it received.
 */
package com.sytavel.ums.view;

import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.ums.bean.WorkOrderDetail;
import com.sytavel.ums.itface.OrderProClick;
import com.sytavel.ums.itface.OrderStatusState;

/**
 *点检结果下达根据任务状态handle确定审核
 */
public class OrderStatusStateFour implements OrderStatusState {

    @Override
    public View handle(View view, final WorkOrderDetail data, final OrderProClick orderProClick) {
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
        // Shown unconditionally, even when the type check below skips labelling.
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        // A null type leaves the earlier text and listeners on the buttons untouched.
        if (data.getType() != null) {
            tvLeft.setText("执行");
            tvRight.setText("退回");
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderProClick.leftclick(4, data);
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderProClick.rightclick(4, data);
                }
            });
        }

        return view;
    }

}
