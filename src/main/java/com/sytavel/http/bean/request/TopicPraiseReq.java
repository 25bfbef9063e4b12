/*
 * Carries a perId and a postingId as plain strings through getter and setter pairs; neither is
 * checked or given a default.
 */
package com.sytavel.http.bean.request;

public class TopicPraiseReq {
    private String perId;
    private String postingId;

    public String getPerId() {
        return perId;
    }

    public void setPerId(String perId) {
        this.perId = perId;
    }

    public String getPostingId() {
        return postingId;
    }

    public void setPostingId(String postingId) {
        this.postingId = postingId;
    }
}
