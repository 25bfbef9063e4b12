/*
 * Request holder with an activity id and a customer user id; Gson writes them under these field
 * names.
 */
package com.sytavel.http.bean.request;

public class ActivityDetailsReq {
    private String id;
    private String customerUserId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }
}
