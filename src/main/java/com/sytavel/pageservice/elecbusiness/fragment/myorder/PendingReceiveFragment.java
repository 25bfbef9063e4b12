/*
 * Lists the buyer's orders, requesting order state code "2".
 */
package com.sytavel.pageservice.elecbusiness.fragment.myorder;

/**
 * 我的订单 -> 待收货
 */
public class PendingReceiveFragment extends AllFragment {
    @Override
    protected String getOrderStatus() {
        return "2";
    }

}
