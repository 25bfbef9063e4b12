/*
 * Reuses the adv AllFragment list, sending "0" as the order-status filter.
 */
package com.sytavel.pagemine.merchant.fragment.adv;

/**
 * 文件描述：我的订单-未支付
 */
public class NoPayFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "0";
    }

}
