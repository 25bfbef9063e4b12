/*
 * Plain holder of five String values (loginName, authCode, umengToken, deviceToken, appCode), each
 * read and written through a getter and setter with no checks or defaults, so anything left unset
 * stays null.
 */
package com.sytavel.bean;

public class SmsLoginReq {
    private String loginName;
    private String authCode;

    private String umengToken;
    private String deviceToken;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    /**
     * Declared after its accessors; the position of the field has no effect on how they work.
     */
    private String appCode;
    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUmengToken() {
        return umengToken;
    }

    public void setUmengToken(String umengToken) {
        this.umengToken = umengToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
