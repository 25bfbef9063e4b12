/*
 * Holds three string values, an attention id, a type and a login id, in a mutable object whose
 * setters store whatever is passed, null included, without any check.
 */
package com.sytavel.http.bean.request;

public class AddConcernReq {
    private String attentionId;
    private String type;
    private String loginId;

    public String getAttentionId() {
        return attentionId;
    }

    public void setAttentionId(String attentionId) {
        this.attentionId = attentionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
