/*
 * Pairs a record id with a dataStatus value; both are Strings, stored and returned without any
 * check.
 */
package com.sytavel.http.bean.request;

public class UpdateDemandReq {
    private String dataStatus;
    private String id;

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
