/*
 * Holds a customer user id, a park id and a page number; there is no page size field, and the page
 * number reads 0 until set.
 */
package com.sytavel.http.bean.request;

public class MyEnrollListReq {
    private String customerUserId;
    private int pageIndex;
    private String parkId;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
