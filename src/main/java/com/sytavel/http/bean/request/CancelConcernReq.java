/*
 * Declares the same three fields as AddConcernReq, in a different order; the two classes share no
 * supertype, so one cannot stand in for the other.
 */
package com.sytavel.http.bean.request;

public class CancelConcernReq {
    private String attentionId;
    private String loginId;
    private String type;

    public String getAttentionId() {
        return attentionId;
    }

    public void setAttentionId(String attentionId) {
        this.attentionId = attentionId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
