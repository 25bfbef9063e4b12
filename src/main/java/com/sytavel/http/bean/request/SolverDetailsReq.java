/*
 * Holds a customer user id and a user type as strings; setters store the given value as is, with
 * no checks, so null or empty passes through.
 */
package com.sytavel.http.bean.request;

public class SolverDetailsReq {
    private String customerUserId;
    private String userType;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
