/*
 * Pairs an id with display text. Both are plain strings, null until set, and are stored without
 * checks.
 */
package com.sytavel.http.bean.response;

public class WorkTypeItemResp {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
