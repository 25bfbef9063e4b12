/*
 * Lists the buyer's orders, requesting order state code "5".
 */
package com.sytavel.pageservice.elecbusiness.fragment.myorder;

/**
 * 我的订单 -> 已取消
 */
public class CanceledFragment extends AllFragment {

    @Override
    protected String getOrderStatus() {
        return "5";
    }

}
