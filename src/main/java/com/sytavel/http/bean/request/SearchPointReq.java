/*
 * Holds a park id, a search keyword and a version as three strings with getter and setter pairs.
 * An empty or null keyword is stored as given, since nothing here checks it.
 */
package com.sytavel.http.bean.request;

/**
 * @clasename SearchPointReq
 */
public class SearchPointReq {

    private String parkId;
    private String keyword;
    private String version;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
