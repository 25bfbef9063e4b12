/*
 * Holds a total to be shared out and a customer user id as strings. The setters come before the
 * getters, and none of them parses or divides anything.
 */
package com.sytavel.http.bean.request;

/**
 * @clasename ScoreUniformAllotReq
 * @classDescribe 积分均摊请求
 */
public class ScoreUniformAllotReq {

    private String assignTotal;
    private String customerUserId;

    public void setAssignTotal(String assignTotal) {
        this.assignTotal = assignTotal;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getAssignTotal() {
        return assignTotal;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

}
