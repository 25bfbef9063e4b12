/*
 * Carries one companyId string through a plain getter and setter, with no validation.
 */
package com.sytavel.http.bean.request;

public class MyShopInfoReq {
    private String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
