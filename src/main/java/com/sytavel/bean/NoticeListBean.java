/*
 * Holds one entry of a notice or service list as plain mutable state: identifiers, display text,
 * links, icon addresses, flags and counters, each read and written through its own getter and
 * setter. No method derives or checks anything, so any rule about the values (which mainType or
 * isDefault codes are valid, whether the URLs are filled) lives with the code that builds or reads
 * these objects. Identifiers such as id, parkId and domainId are kept as text, while isDefault,
 * orderNo, mainType and msgNum are ints that read 0 until set.
 */
package com.sytavel.bean;

public class NoticeListBean {

    /**
     * domainId : 1
     * id : 8081
     * isDefault : 0
     * orderNo : 0
     * parkId : 285
     * serviceName : 我的应用
     * isAdmin false是员工 true是用户
     */

    private String domainId;
    private String id;
    private int isDefault;
    /**
     * An int, so an entry whose order was never set sorts as 0, level with any entry explicitly
     * given 0.
     */
    private int orderNo;
    private String parkId;
    private String parkName;
    private String serviceName;
    private String appH5Url;
    private String appServiceUrl;//app图标
    private String appLogoUrl;//APP上的图标
    /**
     * Because the boolean field is named isAdmin, its accessors are isAdmin() and setAdmin(); a
     * mapper that works through accessors sees a property called admin, while one that reads
     * fields directly sees isAdmin.
     */
    private boolean isAdmin;
    private String createTime;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text; it stays null
     * until set.
     */
    private String isMiniApp;
    private String serviceIds;
    private String appLogo2;
    private String permission;
    /**
     * Held as raw text, not as a parsed list or object; any structure inside it is for the reader
     * to decode.
     */
    private String childList;
    private String serviceInfo;
    private String msg;//通知内容

    /**
     * Text, not a number, so a check against the codes in the comment must compare strings.
     */
    private String appVersion;//0,全部用户可见；1，新版app用户可见

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    /**
     * Declared after its accessors, which Java allows for fields; it reads 0 until setMsgNum is
     * called.
     */
    private int msgNum;//消息数量

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getIsMiniApp() {
        return isMiniApp;
    }

    public void setIsMiniApp(String isMiniApp) {
        this.isMiniApp = isMiniApp;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public void setAppLogoUrl(String appLogoUrl) {
        this.appLogoUrl = appLogoUrl;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(String serviceInfo) {
        this.serviceInfo = serviceInfo;
    }


    public String getChildList() {
        return childList;
    }

    public void setChildList(String childList) {
        this.childList = childList;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getAppLogo2() {
        return appLogo2;
    }

    public void setAppLogo2(String appLogo2) {
        this.appLogo2 = appLogo2;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public int getMainType() {
        return mainType;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    /**
     * Like msgNum, declared below its accessors; the int default 0 applies to any entry whose type
     * was never set.
     */
    private int mainType;//0:首页按排序字段显示;1:消息列表 2：我的

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(String serviceIds) {
        this.serviceIds = serviceIds;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getAppServiceUrl() {
        return appServiceUrl;
    }

    public void setAppServiceUrl(String appServiceUrl) {
        this.appServiceUrl = appServiceUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAppH5Url() {
        return appH5Url;
    }

    public void setAppH5Url(String appH5Url) {
        this.appH5Url = appH5Url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}
