package com.sytavel.elecbusiness.fragment.ordermgt;

//订单管理-待发货
public class WaitSendOrderFragment extends AllFragment {

    /**
     * @return 5已取消 1待发货 2已发货 3完成
     */
    @Override
    protected String getOrderStatus() {
        return "1";
    }
}
