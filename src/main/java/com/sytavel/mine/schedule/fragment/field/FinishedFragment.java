/*
 * Runs the AllFragment list with order status "2" in each request.
 */
package com.sytavel.mine.schedule.fragment.field;

public class FinishedFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "2";
    }
}
