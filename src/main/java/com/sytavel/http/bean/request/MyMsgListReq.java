/*
 * Holds list-query parameters (customerUserId, type, id, page position and size, readStatus) in
 * mutable fields set one at a time. No method validates, so any value, null included, is kept as
 * given.
 */
package com.sytavel.http.bean.request;

public class MyMsgListReq {
    private String customerUserId;
    private String type;
    private String id;
    /**
     * Both int paging fields start at 0 until set, and nothing rejects negative values.
     */
    private int pageIndex;
    private int pageSize;
    private String readStatus;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
