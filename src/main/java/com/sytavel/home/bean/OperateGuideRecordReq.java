/*
 * Carries one string id, appOperateGuideConfigId, which is given at construction and can be
 * replaced through its setter.
 */
package com.sytavel.home.bean;

public class OperateGuideRecordReq {

    private String appOperateGuideConfigId;

    public OperateGuideRecordReq(String appOperateGuideConfigId) {
        this.appOperateGuideConfigId = appOperateGuideConfigId;
    }

    public String getAppOperateGuideConfigId() {
        return appOperateGuideConfigId;
    }

    public void setAppOperateGuideConfigId(String appOperateGuideConfigId) {
        this.appOperateGuideConfigId = appOperateGuideConfigId;
    }


}
