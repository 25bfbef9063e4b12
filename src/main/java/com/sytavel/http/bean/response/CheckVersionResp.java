/*
 * Holds the fields of a version check as Strings: a status, a url, a description, a version and a
 * force flag.
 */
package com.sytavel.http.bean.response;

public class CheckVersionResp {
    private String status;
    private String url;
    private String desc;
    private String version;
    /**
     * The force flag is text, not a boolean, so a caller must compare its value itself. It is null
     * until set.
     */
    private String isforce;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIsforce() {
        return isforce;
    }

    public void setIsforce(String isforce) {
        this.isforce = isforce;
    }
}
