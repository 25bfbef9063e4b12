/*
 * Holds a requirement id and a customer user id as two independent strings; both start null and
 * are stored unchanged by their setters.
 */
package com.sytavel.http.bean.request;

/**
 * @clasename RequirementDetailsReq
 * @classDescribe 需求详情请求实体
 */
public class RequirementDetailsReq {
    private String id;
    private String customerUserId;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}
