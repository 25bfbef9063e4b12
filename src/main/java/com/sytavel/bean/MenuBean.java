/*
 * Realm-stored menu entry for a service: its name, jump type, link and icon URLs, permission code,
 * hidden flag and three separate sort values. Instances order by orderNo ascending through
 * compareTo, so sorting a list of them puts the smallest orderNo first. Neither sort nor mySort
 * takes part in that ordering.
 */
package com.sytavel.bean;

import io.realm.RealmObject;

public class MenuBean extends RealmObject implements Comparable<MenuBean> {
    private String id;

    // 服务名称
    private String serviceName;
    /**跳转类型*/
    private String mainType;
    /**
     * Separate from orderNo and mySort; compareTo ignores it, so changing it does not move an
     * entry in a natural-order sort.
     */
    private int sort;
    /*是否隐藏*/
    private String moduleHidden;
    /*我的常用里面排序*/
    private int mySort;

    private String moduleId;

    // 服务链接
    private String appServiceUrl;
    //应用图标
    private String appLogoUrl;
    private String appLogo2;

    // 菜单排序
    private int orderNo;

    //操作码
    private String permission;

    private String appH5Url;

    public String getModuleHidden() {
        return moduleHidden;
    }

    /**
     * The hidden flag is stored as a string, not a boolean, so callers compare its text.
     */
    public void setModuleHidden(String moduleHidden) {
        this.moduleHidden = moduleHidden;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public int getMySort() {
        return mySort;
    }

    public void setMySort(int mySort) {
        this.mySort = mySort;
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

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getAppServiceUrl() {
        return appServiceUrl;
    }

    public void setAppServiceUrl(String appServiceUrl) {
        this.appServiceUrl = appServiceUrl;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public void setAppLogoUrl(String appLogoUrl) {
        this.appLogoUrl = appLogoUrl;
    }

    public String getAppLogo2() {
        return appLogo2;
    }

    public void setAppLogo2(String appLogo2) {
        this.appLogo2 = appLogo2;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /*重写compareTo方法输出升序排序*/
    @Override
    public int compareTo(MenuBean o) {
        // Subtraction is negative when this orderNo is smaller, e.g. 2 against 5 gives -3, so this
        // entry comes first. Ties give 0, so entries with equal orderNo keep their input order
        // under a stable sort such as Collections.sort.
        return this.getOrderNo() - o.getOrderNo();
    }
}
