/*
 * Request holder for a component code, an organization id and an identity type. All three are set
 * together by the single constructor, each can be read or replaced through its getter and setter,
 * and no value is validated.
 */
package com.sytavel.homev2.bean;

public class XCardReq {

    private String component;
    private String organId;
    private String identity;//身份类型 代码：USER_IDENTITY


    public XCardReq(String component, String organId, String identity) {
        this.component = component;
        this.organId = organId;
        this.identity = identity;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
