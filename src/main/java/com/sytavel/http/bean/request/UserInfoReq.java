/*
 * Holds four string attributes of a user: customer user id, user type, user type level and company
 * type. Each has an unchecked getter and setter, and all start null.
 */
package com.sytavel.http.bean.request;

public class UserInfoReq {
    private String customerUserId;
    private String userType;
    /**
     * Stored apart from userType; setting one never changes the other.
     */
    private String userTypeLevel;
    private String companyType;

    public String getUserTypeLevel() {
        return userTypeLevel;
    }

    public void setUserTypeLevel(String userTypeLevel) {
        this.userTypeLevel = userTypeLevel;
    }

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

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }
}
