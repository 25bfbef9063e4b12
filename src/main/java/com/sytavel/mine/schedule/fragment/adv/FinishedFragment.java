/*
 * Same order list as AllFragment, but the request always sends order status "2".
 */
package com.sytavel.mine.schedule.fragment.adv;

public class FinishedFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "2";
    }
}
