/*
 * Mutable holder for three string values: app version, customer user id and park id. Each has a
 * plain getter and setter pair, and each stays null until it is set.
 */
package com.sytavel.http.bean.request;

public class ServiceTreeReq {
    private String appVersion;
    private String customerUserId;
    private String parkId;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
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
}
