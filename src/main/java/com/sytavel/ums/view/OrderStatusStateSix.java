/*
 * Binds the action buttons of an order view for status 6, with visibility depending on who is
 * signed in. The manager person id and unit status come from the constructor. The left button is
 * shown only to that manager, and only when the unit status is not 8. The right button is always
 * hidden. When the order has a type, the labels and the click callbacks that forward code 6 are
 * set.
 */
package com.sytavel.ums.view;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.ums.bean.WorkOrderDetail;
import com.sytavel.ums.itface.OrderProClick;
import com.sytavel.ums.itface.OrderStatusState;
import com.sytavel.ums.session.Session;

/**
 * 任务状态评价根据任务状态handle确定审核
 */
public class OrderStatusStateSix implements OrderStatusState {
    public String ManagerPersonId;
    public int unitStatus;

    /**
     * The manager id and status are fixed for this binder's lifetime, and every handle call checks
     * them against the current session.
     */
    public OrderStatusStateSix(String managePersonId, int unitStatus) {
        this.ManagerPersonId = managePersonId;
        this.unitStatus = unitStatus;
    }

    @Override
    public View handle(View view, final WorkOrderDetail data, final OrderProClick orderProClick) {
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
        tvRight.setVisibility(View.GONE);
        // Logs the session id and manager id that decide the left button's visibility.
        Log.e("OrderStatusStateSix: ", "Session.getPersonId()" + Session.getPersonId() + "----ManagerPersonId" + this.ManagerPersonId);
        // For example, if the session id equals the manager id and unitStatus is 3, the left
        // button shows; with unitStatus 8 it is hidden; with a different person it is hidden
        // regardless of status.
        if (Session.getPersonId().equals(this.ManagerPersonId)) {
            if(unitStatus != 8){
                tvLeft.setVisibility(View.VISIBLE);
            }else{
                tvLeft.setVisibility(View.GONE);
            }
        } else {
            tvLeft.setVisibility(View.GONE);
        }
        // Labels and listeners are applied regardless of the visibility decided above; a null type
        // leaves the earlier ones in place.
        if (data.getType() != null) {
            tvLeft.setText("管理人评价");
            tvRight.setText("退回");
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderProClick.leftclick(6, data);
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderProClick.rightclick(6, data);
                }
            });
        }
        return view;
    }
}
