package com.sytavel.http.bean.request;

public class EnrollReq {
    private String activityId;
    private String parkId;
    private String customerUserId;
    /**
     * The mobile number is free text, so no number format check is made here. An unset value is
     * null, and nothing ties it to customerUserId.
     */
    private String mobile;
    private String name;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
