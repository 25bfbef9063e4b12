package com.sytavel.http.bean.request;

public class DelBlackListCompyReq {
    private String loginId;
    private String companyAccId;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getCompanyAccId() {
        return companyAccId;
    }

    public void setCompanyAccId(String companyAccId) {
        this.companyAccId = companyAccId;
    }
}
