/*
 * Pairs an activity id with a customer user id, both strings stored as given by their setters and
 * returned unchanged by their getters.
 */
package com.sytavel.http.bean.request;

public class WhetherColletReq {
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
