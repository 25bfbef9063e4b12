/*
 * Mutable data carrier with no logic of its own. Every field is private and reached through a
 * plain getter and setter pair, so whatever a caller sets is returned unchanged. Most values are
 * strings, including ones that look numeric such as statusBarH and roleIds, so any parsing is left
 * to whoever reads the object. The two non-string references, idInfo and themeInfo, are stored by
 * reference, so later changes to those objects are visible through this one. Unset fields read as
 * null, except versionCode, which reads as 0.
 */
package com.sytavel.bean;

import com.solmedex.ovucomponents.bean.XCardUserInfo;
import java.util.Map;

/**
 * Message exchanged with H5 pages as JSON: the app sends the user and park context, and a page
 * answers with the page to open next (nextPage, url, title, titleStyle, hideSatusBar).
 */
public class H5MessageBean {
    /**
     * The context fields start here. This class requires none of them, so any one may be null when
     * read back.
     */
    private String token;
    private String parkId;
    private String parkName;
    private String parkUserId;
    private String phone;
    private String userType;
    private String nickName;
    private String loginName;
    private String companyName;
    private String userId;
    /**
     * There is only one url slot. The answer and the context therefore share it, and setting one
     * use overwrites the other within the same object.
     */
    private String url;
    private String companyId;
    private String appCode;
    private String roleIds;
    private String moduleId;
    private String userIcon;
    /**
     * The ems-prefixed fields form a second set of park, department, person and user ids alongside
     * parkId, personId and userId. The two sets are stored independently, and nothing here keeps
     * them in step.
     */
    private String domainId;
    private String emsDepartmentId;
    private String emsDepartmentName;
    private String emsParkId;
    private String emsParkName;
    private String emsPersonId;
    private String emsUserId;
    /**
     * Status bar height is kept as text rather than a number, so readers must parse it themselves.
     */
    private String statusBarH;
    private String personId;
    /**
     * This is another person id, held apart from personId and emsPersonId; nothing here links the
     * three.
     */
    private String yqtPersonId;
    private String versionName;
    /**
     * versionCode is the only primitive field, so it reads 0 rather than null when never set.
     */
    private int versionCode;
    /**
     * Stored by reference: getIdInfo returns the same object that was passed to setIdInfo.
     */
    private XCardUserInfo idInfo;
    /**
     * Theme values keyed by string. The map itself is stored, not copied, so edits the caller
     * makes after setThemeInfo show up here, and the reverse also holds.
     */
    private Map<String, Object> themeInfo;
    /**
     * The answer fields run from here to hideSatusBar. Together with url, they stay null until an
     * answer fills them.
     */
    private String nextPage;
    private String title;
    /**
     * titleStyle and hideSatusBar are plain strings, not an enum or a boolean, so any flag value
     * is compared as text by whoever reads it.
     */
    private String titleStyle;
    private String hideSatusBar;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkUserId() {
        return parkUserId;
    }

    public void setParkUserId(String parkUserId) {
        this.parkUserId = parkUserId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getEmsDepartmentId() {
        return emsDepartmentId;
    }

    public void setEmsDepartmentId(String emsDepartmentId) {
        this.emsDepartmentId = emsDepartmentId;
    }

    public String getEmsDepartmentName() {
        return emsDepartmentName;
    }

    public void setEmsDepartmentName(String emsDepartmentName) {
        this.emsDepartmentName = emsDepartmentName;
    }

    public String getEmsParkId() {
        return emsParkId;
    }

    public void setEmsParkId(String emsParkId) {
        this.emsParkId = emsParkId;
    }

    public String getEmsParkName() {
        return emsParkName;
    }

    public void setEmsParkName(String emsParkName) {
        this.emsParkName = emsParkName;
    }

    public String getEmsPersonId() {
        return emsPersonId;
    }

    public void setEmsPersonId(String emsPersonId) {
        this.emsPersonId = emsPersonId;
    }

    public String getEmsUserId() {
        return emsUserId;
    }

    public void setEmsUserId(String emsUserId) {
        this.emsUserId = emsUserId;
    }

    public String getStatusBarH() {
        return statusBarH;
    }

    public void setStatusBarH(String statusBarH) {
        this.statusBarH = statusBarH;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getYqtPersonId() {
        return yqtPersonId;
    }

    public void setYqtPersonId(String yqtPersonId) {
        this.yqtPersonId = yqtPersonId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public XCardUserInfo getIdInfo() {
        return idInfo;
    }

    public void setIdInfo(XCardUserInfo idInfo) {
        this.idInfo = idInfo;
    }

    public Map<String, Object> getThemeInfo() {
        return themeInfo;
    }

    public void setThemeInfo(Map<String, Object> themeInfo) {
        this.themeInfo = themeInfo;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(String titleStyle) {
        this.titleStyle = titleStyle;
    }

    public String getHideSatusBar() {
        return hideSatusBar;
    }

    public void setHideSatusBar(String hideSatusBar) {
        this.hideSatusBar = hideSatusBar;
    }
}
