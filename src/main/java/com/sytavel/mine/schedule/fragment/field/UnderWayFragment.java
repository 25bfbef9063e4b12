/*
 * Runs the AllFragment list with order status "1" in each request.
 */
package com.sytavel.mine.schedule.fragment.field;

public class UnderWayFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "1";
    }
}
