/*
 * Serializable holder for a company's name, icon, logo url and enterprise id, together with a list
 * of department names. Each value is stored and returned as given.
 */
package com.sytavel.pageoffice.bean;

import java.io.Serializable;
import java.util.List;

public class StaffDeptInfoBean implements Serializable {
    private String companyName;
    private String companyIcon;
    /**
     * Stored by reference: a list changed after it was set also changes the bean, and
     * serialization needs that list to be serializable.
     */
    private List<String> deptNameList;
    private String logoUrl;
    private String enterpriseId;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyIcon() {
        return companyIcon;
    }

    public void setCompanyIcon(String companyIcon) {
        this.companyIcon = companyIcon;
    }

    public List<String> getDeptNameList() {
        return deptNameList;
    }

    public void setDeptNameList(List<String> deptNameList) {
        this.deptNameList = deptNameList;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
