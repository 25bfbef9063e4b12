/*
 * Gathers app and device details for a statistics request: park id, app type, code and name,
 * device type, OS version and platform, version code and name, user id, a time and a base URL. All
 * twelve fields have plain getters and setters, and nothing is derived here.
 */
package com.sytavel.http.bean.request;

public class StatisticsReq {
    private String parkId;
    private String appType;
    private String deviceType;
    private String osVersion;
    /**
     * The only int field, so it reads 0 until set; versionName is its String counterpart, and this
     * class does not keep the two in step.
     */
    private int versionCode;
    private String versionName;
    private String userId;
    private String appCode;
    private String appName;
    private String osPlatform;
    /**
     * time is a String, so its format is set by the caller and not checked here.
     */
    private String time;
    /**
     * baseUrl is stored as given; no URL parsing or joining happens in this class.
     */
    private String baseUrl;

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getOsPlatform() {
        return osPlatform;
    }

    public void setOsPlatform(String osPlatform) {
        this.osPlatform = osPlatform;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
