package com.sytavel.elecbusiness.fragment.myorder;

//我的订单-已完成
public class FinishedFragment extends AllFragment {

    /**
     * @return 5已取消 0待付款 2待收货 3完成
     */
    @Override
    protected String getOrderStatus() {
        // Sent as orderState on every page, listing only finished orders.
        return "3";
    }
}
