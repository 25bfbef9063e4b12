/*
 * Holds one status String through a getter and setter; it is null until set.
 */
package com.sytavel.http.bean.response;

public class ShopStatusResp {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
