/*
 * Reuses the bdroom AllFragment list, sending "2" as the order-status filter.
 */
package com.sytavel.pagemine.merchant.fragment.bdroom;

/**
 * 文件描述：我的订单-已完成
 */
public class FinishedFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "2";
    }

}
