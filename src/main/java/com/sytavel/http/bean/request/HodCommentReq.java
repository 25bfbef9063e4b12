/*
 * Mutable carrier for a paged lookup keyed by a user id and an activity id, read and written only
 * through plain accessors.
 */
package com.sytavel.http.bean.request;

public class HodCommentReq {
    /**
     * Both paging ints default to 0 when unset; no bounds are enforced here.
     */
    private int pageIndex;
    private int pageSize;
    private String customerUserId;
    private String activityId;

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

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
