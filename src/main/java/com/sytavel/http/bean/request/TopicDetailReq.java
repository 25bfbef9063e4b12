/*
 * Pairs an id with a perId value for a detail request; both are Strings with plain accessors.
 */
package com.sytavel.http.bean.request;

public class TopicDetailReq {
    private String id;
    private String perId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPerId() {
        return perId;
    }

    public void setPerId(String perId) {
        this.perId = perId;
    }
}
