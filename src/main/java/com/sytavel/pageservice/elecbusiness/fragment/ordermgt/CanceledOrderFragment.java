/*
 * Lists the seller's orders, requesting order state code "5" for this tab.
 */
package com.sytavel.pageservice.elecbusiness.fragment.ordermgt;

/**
 * 商家管理 -> 订单管理 -> 已取消
 */
public class CanceledOrderFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "5";
    }

}
