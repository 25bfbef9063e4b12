package com.sytavel.http.bean.request;

public class DemandOrderListReq {
    /**
     * This is a primitive int, so it is 0 rather than null when the caller never sets it.
     */
    private int pageIndex;
    private String customerUserId;
    private String source;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
