/*
 * Carries paging and filter values (pageIndex, pageSize, customerUserId, type) through plain
 * getters and setters, storing each argument unchanged with no checks.
 */
package com.sytavel.http.bean.request;

public class MyNoticelistReq {
    /**
     * If unset, getPageIndex and getPageSize return 0 and the two String fields return null.
     */
    private int pageIndex;
    private int pageSize;
    private String customerUserId;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
