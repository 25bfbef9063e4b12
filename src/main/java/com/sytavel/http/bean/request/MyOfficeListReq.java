/*
 * Stores paging plus three String filters (customerUserId, parkId, status) for a list query. Each
 * setter overwrites its field and each getter returns it, with no validation or derived values.
 */
package com.sytavel.http.bean.request;

public class MyOfficeListReq {
    /**
     * Both paging ints default to 0, so a caller that never sets pageSize gets 0 back from
     * getPageSize.
     */
    private int pageIndex;
    private int pageSize;
    private String customerUserId;
    private String parkId;
    private String status;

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

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
