/*
 * Reuses the order list, sending status code "1" with each request.
 */
package com.sytavel.pagemine.schedule.fragment.bdroom;

public class UnderWayFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "1";
    }
}
