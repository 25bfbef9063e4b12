/*
 * Keeps the current order status state and forwards each request to it, so the same request
 * behaves differently depending on the state set last.
 */
package com.sytavel.ums.util;

import android.view.View;

import com.sytavel.ums.bean.WorkOrderDetail;
import com.sytavel.ums.itface.OrderProClick;
import com.sytavel.ums.itface.OrderStatusState;

public class OrderProContext {

    private OrderStatusState statusState;

    public void setState(OrderStatusState state){
        this.statusState=state;
    }

    /**
     * setState must be called before this, otherwise statusState is null.
     */
    public void request(View view,WorkOrderDetail data,OrderProClick oclik){
        statusState.handle(view,data,oclik);
    }
}
