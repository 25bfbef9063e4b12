/*
 * Lists the buyer's orders, requesting order state code "3".
 */
package com.sytavel.pageservice.elecbusiness.fragment.myorder;

/**
 * 我的订单 -> 已完成
 */
public class FinishedFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "3";
    }

}
