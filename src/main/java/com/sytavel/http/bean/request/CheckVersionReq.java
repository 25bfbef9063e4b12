/*
 * Holds version, type and source strings; the version is text, so this class neither orders nor
 * compares versions, and a null version is stored as readily as any other.
 */
package com.sytavel.http.bean.request;

public class CheckVersionReq {
    private String version;
    private String type;
    private String source;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
