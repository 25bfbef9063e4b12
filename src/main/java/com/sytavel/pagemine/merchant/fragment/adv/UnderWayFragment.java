/*
 * Reuses the adv AllFragment list, sending "1" as the order-status filter.
 */
package com.sytavel.pagemine.merchant.fragment.adv;

/**
 * 文件描述：我的订单-进行中
 */
public class UnderWayFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "1";
    }

}
