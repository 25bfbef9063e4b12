/*
 * Request holder with a single id and an ids string; nothing here sets the format of ids.
 */
package com.sytavel.http.bean.request;

public class ActivityReq {
    private String ids;
    private String id;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
