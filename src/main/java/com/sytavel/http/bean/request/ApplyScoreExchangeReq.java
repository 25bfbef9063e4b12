/*
 * Binds an id to a credence URL; both are plain strings, stored as passed, with no check that the
 * URL is well formed.
 */
package com.sytavel.http.bean.request;

public class ApplyScoreExchangeReq {
    private String credenceUrl;
    private String id;

    public String getCredenceUrl() {
        return credenceUrl;
    }

    public void setCredenceUrl(String credenceUrl) {
        this.credenceUrl = credenceUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
