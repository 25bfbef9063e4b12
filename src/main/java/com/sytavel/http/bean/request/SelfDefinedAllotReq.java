/*
 * Holds assignment amounts, a customer user id and stuffUserIds, each as a single string with a
 * getter and setter pair.
 */
package com.sytavel.http.bean.request;

/**
 * @clasename SelfDefinedAllotReq
 * @classDescribe 自定义均摊
 */
public class SelfDefinedAllotReq {

    /**
     * assignNums and stuffUserIds are separate strings; this class does not check that they hold
     * the same number of entries, so pairing them is left to the caller.
     */
    private String assignNums;
    private String customerUserId;

    public String getAssignNums() {
        return assignNums;
    }

    public void setAssignNums(String assignNums) {
        this.assignNums = assignNums;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getStuffUserIds() {
        return stuffUserIds;
    }

    public void setStuffUserIds(String stuffUserIds) {
        this.stuffUserIds = stuffUserIds;
    }

    private String stuffUserIds;
}
