/*
 * Holds only an id string, with no status value alongside it.
 */
package com.sytavel.http.bean.request;

public class ChangeYardStatusReq {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
