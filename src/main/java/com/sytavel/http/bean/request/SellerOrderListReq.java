/*
 * Carries an order state filter, a page index and a seller id for an order list request; there is
 * no page size field.
 */
package com.sytavel.http.bean.request;

public class SellerOrderListReq {
    private String orderState;
    /**
     * An int, so it reads 0 until set, while the two String fields read null.
     */
    private int pageIndex;
    private String salerId;

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }
}
