/*
 * Request holder with an int readType and a string orgId. The two constructors differ only in
 * whether readType is supplied.
 */
package com.sytavel.homev2.bean;

public class SetAuthReq {

    private int readType;
    private String orgId;


    //查看下级传1
    public SetAuthReq(int readType, String orgId) {
        this.readType = readType;
        this.orgId = orgId;
    }

    //本级查看当前人
    public SetAuthReq( String orgId) {

        this.orgId = orgId;
    }

    public int getReadType() {
        return readType;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
