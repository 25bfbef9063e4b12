/*
 * Reuses the order list, sending status code "2" with each request.
 */
package com.sytavel.pagemine.schedule.fragment.bdroom;

public class FinishedFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "2";
    }
}
