/*
 * Reuses the order list, sending status code "3" with each request.
 */
package com.sytavel.pagemine.schedule.fragment.adv;

public class CancelFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "3";
    }
}
