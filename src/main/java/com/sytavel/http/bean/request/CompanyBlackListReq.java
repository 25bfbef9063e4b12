/*
 * Holds only a loginId string, with a plain getter and setter.
 */
package com.sytavel.http.bean.request;

public class CompanyBlackListReq {
    private String loginId;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
