/*
 * Lists only cancelled venue bookings by sending status code 3 through AllFragment's request.
 */
package com.sytavel.pagemine.schedule.fragment.field;

/**
 * 我的预约-场地预约-已取消
 */
public class CancelFragment extends AllFragment {

    // 0.待付款(待支付)1.进行中(进行中)2.已完成(已完成)3.已取消

    @Override
    protected String getOrderStatus() {
        return "3";
    }

}
