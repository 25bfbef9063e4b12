/*
 * Binds the action buttons of an order view for status 1. The right button is hidden, and the left
 * visibility is left as found. When the order has a type, the left button is labelled dispatch,
 * and both buttons forward code 1 and the order to OrderProClick. It returns the same view.
 */
package com.sytavel.ums.view;

import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.ums.bean.WorkOrderDetail;
import com.sytavel.ums.itface.OrderProClick;
import com.sytavel.ums.itface.OrderStatusState;

/**
 *新建任务根据任务状态handle确定审核
 */
public class OrderStatusStateOne implements OrderStatusState {

    @Override
    public View handle(View view, final WorkOrderDetail data, final OrderProClick orderProClick) {

        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
        // Hidden first, yet still labelled and wired below, so making it visible elsewhere would
        // expose a working return button.
        tvRight.setVisibility(View.GONE);
        // Without a type, the buttons keep their previous text and listeners.
        if (data.getType() != null) {
            tvLeft.setText("派发");
            tvRight.setText("退回");
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderProClick.leftclick(1, data);
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderProClick.rightclick(1, data);
                }
            });
        }

        return view;
    }

}
