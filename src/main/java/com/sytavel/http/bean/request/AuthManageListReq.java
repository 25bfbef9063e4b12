/*
 * Holds a page index and size, a status string and a customer user id for a paged query.
 */
package com.sytavel.http.bean.request;

public class AuthManageListReq {
    private int pageIndex;
    private int pageSize;
    /**
     * Status is plain text with no constants defined here, so any value, including an empty
     * string, is accepted.
     */
    private String status;
    private String customerUserId;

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

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }
}
