/*
 * Holds a record id, a dataStatus string and an updator id; the status is free text, and each
 * setter stores its argument unchanged, null included.
 */
package com.sytavel.http.bean.request;

public class CancelApplyReq {
    private String dataStatus;
    private String id;
    private String updatorId;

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

    public String getUpdatorId() {
        return updatorId;
    }

    public void setUpdatorId(String updatorId) {
        this.updatorId = updatorId;
    }
}
