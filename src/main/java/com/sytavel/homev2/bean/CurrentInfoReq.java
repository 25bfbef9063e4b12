/*
 * Request holder whose constructor sets a department id, the isSpecial flag and a position id.
 * Only deptId and isSpecial have accessors, so userPositionId is reachable only through the field
 * itself.
 */
package com.sytavel.homev2.bean;

public class CurrentInfoReq {
    private String deptId;

    private int isSpecial;//多身份时不传，单身份时必传，是否企业专员1是0否


    private String userPositionId;//多身份时不传，单身份时必传询价员岗位ID


    public CurrentInfoReq(String deptId, int isSpecial, String userPositionId) {
        this.deptId = deptId;
        this.isSpecial = isSpecial;
        this.userPositionId = userPositionId;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
