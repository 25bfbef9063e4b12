/*
 * Carries int paging, a name filter and a customer user id for a list request.
 */
package com.sytavel.http.bean.request;

public class StaffListReq {
    /**
     * The page values are primitive ints that read 0 until set, while name and customerUserId stay
     * null until set.
     */
    private int pageIndex;
    private int pageSize;
    private String name;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }
}
