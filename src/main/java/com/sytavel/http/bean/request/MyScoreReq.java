/*
 * Wraps a single customer user id string, null until set and returned unchanged by its getter.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：我的积分 网络请求参数实体类<p>
 */
public class MyScoreReq {
    private String customerUserId;//	客户C端用户ID	String	30	 否

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }
}
