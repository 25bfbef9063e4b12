/*
 * Holds one supplier type as a pair of Strings, type and id, each with a getter and setter.
 */
package com.sytavel.http.bean.response;

public class SupplierTypeResp {
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
