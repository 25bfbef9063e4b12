/*
 * Carries a park id, an app version and a home-page type; mainType is an int here, not a String,
 * so an unset instance reports 0 while the strings stay null.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：首页服务列表请求实体类<p>
 */

public class MainSerListReq {
    private String parkId; // 园区ID

    private int mainType; // '首页类型，0-创业版本首页, 1-运营版本首页...',

    private String appVersion; //App当前安装应用版本号

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getMainType() {
        return mainType;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
