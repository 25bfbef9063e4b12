/*
 * Wraps one order id string, null until its setter runs.
 */
package com.sytavel.http.bean.request;

public class MyFieldOrderDetailsReq {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
