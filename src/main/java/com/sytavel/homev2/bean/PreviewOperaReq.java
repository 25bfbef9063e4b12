/*
 * Request holder for an identity type and an organization id. Both are given to the constructor
 * and exposed through getters and setters, and null values pass through unchecked.
 */
package com.sytavel.homev2.bean;

public class PreviewOperaReq {

    private String identity;//身份类型
    private String organId;//企业或四级 E/F


    public PreviewOperaReq(String identity, String organId) {
        this.identity = identity;
        this.organId = organId;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }
}
