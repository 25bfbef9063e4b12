/*
 * Pairs a login id with a name for a company search request; both are Strings read and written
 * only through their accessors.
 */
package com.sytavel.http.bean.request;

public class SearchCompanyWithShieldReq {
    private String loginId;
    private String name;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
