/*
 * Lists the seller's orders, requesting order state code "2" for this tab.
 */
package com.sytavel.pageservice.elecbusiness.fragment.ordermgt;

/**
 * 商家管理 -> 订单管理 -> 已发货
 */
public class AlreadySendOrderFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "2";
    }
}
