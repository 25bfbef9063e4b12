/*
 * Pairs a content string with a status string; both are free text, stored unchanged, with no
 * allowed values defined.
 */
package com.sytavel.http.bean.request;

public class CheckedShoppingCartReq {
    private String content;
    private String status;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
