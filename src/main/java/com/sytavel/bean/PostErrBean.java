package com.sytavel.bean;

/**
 * Body of the app exception report (saveAppException): where and what went wrong.
 */
public class PostErrBean {
    private String errorMsg;
    private String deviceInfo;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
