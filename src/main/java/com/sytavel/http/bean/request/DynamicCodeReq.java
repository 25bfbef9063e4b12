package com.sytavel.http.bean.request;

public class DynamicCodeReq {
    /**
     * This is stored as a plain String, and no format or case normalisation is applied to the
     * value here.
     */
    private String deviceBlueMac;
    private String parkId;
    private String deviceName;

    public String getDeviceBlueMac() {
        return deviceBlueMac;
    }

    public void setDeviceBlueMac(String deviceBlueMac) {
        this.deviceBlueMac = deviceBlueMac;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
