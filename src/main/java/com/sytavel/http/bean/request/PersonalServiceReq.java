/*
 * Groups customerUserId, parkId and appVersion strings for one request, each written and read
 * through direct accessors with no validation.
 */
package com.sytavel.http.bean.request;

public class PersonalServiceReq {
    private String customerUserId;
    private String parkId;
    /**
     * appVersion is free text, and no version format is parsed or compared here.
     */
    private String appVersion;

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

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
