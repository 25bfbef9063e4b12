/*
 * Lists the buyer's orders, requesting order state code "0".
 */
package com.sytavel.pageservice.elecbusiness.fragment.myorder;

/**
 * 我的订单 -> 待支付
 */
public class PendingPayFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "0";
    }

}
