/*
 * Given a view, an order detail and an OrderProClick, handle returns a View.
 */
package com.sytavel.ums.itface;

import android.view.View;

import com.sytavel.ums.bean.WorkOrderDetail;

public interface OrderStatusState {
    View handle(View mLlLeft, WorkOrderDetail data, OrderProClick mOrderProClick);
}
