/*
 * Pairs an activity id with a customer user id; both strings are set independently, and nothing
 * here requires either to be non-null.
 */
package com.sytavel.http.bean.request;

public class CollectHodReq {
    private String activityId;
    private String customerUserId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }
}
