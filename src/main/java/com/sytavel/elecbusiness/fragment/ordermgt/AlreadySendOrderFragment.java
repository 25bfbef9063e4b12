package com.sytavel.elecbusiness.fragment.ordermgt;

//订单管理-已发货
public class AlreadySendOrderFragment extends AllFragment {

    /**
     * @return 5已取消 1待发货 2已发货 3完成
     */
    @Override
    protected String getOrderStatus() {
        return "2";
    }
}
