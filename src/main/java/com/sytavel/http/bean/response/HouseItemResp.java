/*
 * Pairs an id with a house name, both plain strings that start null and change only through their
 * setters.
 */
package com.sytavel.http.bean.response;

public class HouseItemResp {
    private String id;
    private String houseName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }
}
