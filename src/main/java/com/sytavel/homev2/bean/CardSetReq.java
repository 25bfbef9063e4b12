/*
 * Request body carrying an app code plus the role and department ids. All three are set through
 * the constructor and kept as plain values with getters and setters.
 */
package com.sytavel.homev2.bean;

public class CardSetReq {
    private String appCode;
    private String roleId;
    private String deptId;

    public CardSetReq(String appCode, String roleId, String deptId) {
        this.appCode = appCode;
        this.roleId = roleId;
        this.deptId = deptId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
