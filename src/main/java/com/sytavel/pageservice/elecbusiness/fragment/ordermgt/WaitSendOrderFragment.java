/*
 * Lists the seller's orders, requesting order state code "1" for this tab.
 */
package com.sytavel.pageservice.elecbusiness.fragment.ordermgt;

/**
 * 商家管理 -> 订单管理 -> 待发货
 */
public class WaitSendOrderFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "1";
    }

}
