/*
 * Pairs a customerUserId with a token string. Each setter stores its argument unchanged and each
 * getter returns it, null included.
 */
package com.sytavel.http.bean.request;

public class PersonalInfoReq {
    private String customerUserId;
    private String token;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
