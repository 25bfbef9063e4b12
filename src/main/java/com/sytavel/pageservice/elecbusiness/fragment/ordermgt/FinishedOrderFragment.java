/*
 * Lists the seller's orders, requesting order state code "3" for this tab.
 */
package com.sytavel.pageservice.elecbusiness.fragment.ordermgt;

/**
 * 商家管理 -> 订单管理 -> 已完成
 */
public class FinishedOrderFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "3";
    }

}
