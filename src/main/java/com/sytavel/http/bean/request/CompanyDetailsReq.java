/*
 * Pairs a companyId with a loginId as strings; each is set on its own and stored as passed, null
 * included.
 */
package com.sytavel.http.bean.request;

public class CompanyDetailsReq {
    private String companyId;
    private String loginId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
