/*
 * Request holder with four string fields: component, pageSize, identity and companyId. Each of the
 * four constructors fills a different subset and leaves the rest null, so callers rely on unset
 * fields staying null. Setters can fill any field afterwards.
 */
package com.sytavel.homev2.bean;

public class VehicleReq {

    private String component;
    private String pageSize;
    private String identity;
    private String companyId;


    //接车  /接车确认  //送修  类型
    //企业	公司ID
    public VehicleReq(String component, String companyId, String join) {
        this.component = component;
        this.companyId = companyId;
        this.identity = join;
    }

    //全局
    public VehicleReq() {
    }


    //企业	公司ID
    public VehicleReq(String companyId) {
        // Only companyId is set; component, identity and pageSize stay null.
        this.companyId = companyId;
    }

    //企业	公司ID
    public VehicleReq(String companyId, String pageSize) {
        this.companyId = companyId;
        this.pageSize = pageSize;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

}
