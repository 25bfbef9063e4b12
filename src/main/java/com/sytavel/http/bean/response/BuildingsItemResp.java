/*
 * Pairs a building id with its building name; both are Strings, stored and returned exactly as
 * set, and null until set.
 */
package com.sytavel.http.bean.response;

public class BuildingsItemResp {
    private String id;
    private String buildName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }
}
