/*
 * Carries a buyer id, int paging and a status filter for a list request.
 */
package com.sytavel.http.bean.request;

public class ShoppingCarListReq {
    private String buyerId;
    /**
     * pageIndex and pageSize are primitive ints, so both read 0 until set; status is a String and
     * stays null if it is never set.
     */
    private int pageIndex;
    private int pageSize;
    private String status;

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
