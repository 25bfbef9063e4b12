/*
 * Left and right click callbacks, each receiving an int state and the order detail.
 */
package com.sytavel.ums.itface;

import com.sytavel.ums.bean.WorkOrderDetail;

public interface OrderProClick {
    void leftclick(int state, WorkOrderDetail workOrderDetail);
    void rightclick(int state, WorkOrderDetail workOrderDetail);
}
