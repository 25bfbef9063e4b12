/*
 * Holds one application icon entry as plain mutable fields, each with a getter and setter pair,
 * and no method checks or derives a value. The flags come in mixed types: showMsgCount, edit and
 * add are booleans, isRecently and isDevelop are ints, and isPerService and isAddAble are Strings.
 * Callers must therefore compare each flag in its own type.
 */
package com.sytavel.pageservice.application.bean;

/**
 * page 应用cell单独图标实体
 */

public class ApplicationSingleBean {
    private boolean showMsgCount; // 是否显示数量
    private int msgCount; // 消息数量
    private int isRecently; // 是否最近使用
    private String appLogo2;// 应用图标
    private String id;
    /**
     * edit and add start false and, being booleans, have no unset state, unlike the String fields
     * below, which stay null until set.
     */
    private boolean edit = false;
    private boolean add = false;
    private String appH5Url;
    private int isDevelop;
    private String appLogoUrl;
    private String appServiceUrl;
    private String isPerService;
    private String serviceName;
    private String isAddAble;

    /**
     * Sets the badge off with a count of zero, the same values Java gives these fields by default,
     * so a new bean reports no count until the setters change them.
     */
    public ApplicationSingleBean() {
        this.showMsgCount = false;
        this.msgCount = 0;
    }

    public int getIsRecently() {
        return isRecently;
    }

    public void setIsRecently(int isRecently) {
        this.isRecently = isRecently;
    }

    /**
     * Returns the badge flag under a get prefix, while the other two booleans, edit and add, use
     * is in isEdit and isAdd.
     */
    public boolean getShowMsgCount() {
        return showMsgCount;
    }

    public void setShowMsgCount(boolean showMsgCount) {
        this.showMsgCount = showMsgCount;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public String getAppLogo2() {
        return appLogo2;
    }

    public void setAppLogo2(String appLogo2) {
        this.appLogo2 = appLogo2;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public String getAppH5Url() {
        return appH5Url;
    }

    public void setAppH5Url(String appH5Url) {
        this.appH5Url = appH5Url;
    }

    public int getIsDevelop() {
        return isDevelop;
    }

    public void setIsDevelop(int isDevelop) {
        this.isDevelop = isDevelop;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public void setAppLogoUrl(String appLogoUrl) {
        this.appLogoUrl = appLogoUrl;
    }

    public String getAppServiceUrl() {
        return appServiceUrl;
    }

    public void setAppServiceUrl(String appServiceUrl) {
        this.appServiceUrl = appServiceUrl;
    }

    public String getIsPerService() {
        return isPerService;
    }

    public void setIsPerService(String isPerService) {
        this.isPerService = isPerService;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getIsAddAble() {
        return isAddAble;
    }

    public void setIsAddAble(String isAddAble) {
        this.isAddAble = isAddAble;
    }
}
