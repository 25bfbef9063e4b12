/*
 * Wraps one loginId string, stored and returned unchanged with no checks.
 */
package com.sytavel.http.bean.request;

public class PersonalBaseInfoReq {
    private String loginId;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
