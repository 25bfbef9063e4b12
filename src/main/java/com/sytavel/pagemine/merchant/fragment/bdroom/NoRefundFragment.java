/*
 * Reuses the bdroom AllFragment list, sending "4" as the order-status filter.
 */
package com.sytavel.pagemine.merchant.fragment.bdroom;

/**
 * 文件描述：我的订单-未退款
 */
public class NoRefundFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "4";
    }

}
