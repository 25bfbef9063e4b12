/*
 * Request body holding only an organization id, set through the constructor.
 */
package com.sytavel.homev2.bean;

public class CheckAuthReq {
    private String organId;

    public CheckAuthReq(String organId) {
        this.organId = organId;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }
}
