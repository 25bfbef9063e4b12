/*
 * Carries four independent ids (its own id, a customer user id, an enrollment id and an activity
 * id), all null until set.
 */
package com.sytavel.http.bean.request;

public class MyActivityDetailReq {
    private String id;
    private String customerUserId;
    /**
     * enrollId and activityId are stored separately; setting one does not fill or clear the other.
     */
    private String enrollId;
    private String activityId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getEnrollId() {
        return enrollId;
    }

    public void setEnrollId(String enrollId) {
        this.enrollId = enrollId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
