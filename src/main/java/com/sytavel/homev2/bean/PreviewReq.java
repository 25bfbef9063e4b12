/*
 * Request holder for a business component code, an identity type and an optional organization id.
 * The three-argument constructor sets all three. The two-argument one leaves organId null for
 * calls that pass no organization.
 */
package com.sytavel.homev2.bean;

public class PreviewReq {

    /**
     * component    业务类型  代码：VEHICLE_BUSINESS_COMPONENT
     * identity    身份类型 代码：USER_IDENTITY
     * organId   四级 E/F/H  视情况传递
     */

    private String component;
    private String identity;
    private String organId;

    public PreviewReq(String component, String identity, String organId) {
        this.component = component;
        this.identity = identity;
        this.organId = organId;
    }

    /**
     * organId stays null until setOrganId is called.
     */
    public PreviewReq(String component, String identity) {
        this.component = component;
        this.identity = identity;
    }


    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
