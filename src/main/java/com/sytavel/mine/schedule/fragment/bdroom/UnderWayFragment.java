/*
 * Same order list as AllFragment, but the request always sends order status "1".
 */
package com.sytavel.mine.schedule.fragment.bdroom;

public class UnderWayFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "1";
    }
}
