/*
 * Two-field request body holding a login name and an invite code. Both are plain strings that are
 * set and read through their getters and setters without validation.
 */
package com.sytavel.bean;

/**
 * Body of the invite code check.
 */
public class InviteCodeReq {
    private String loginName;
    private String inviteCode;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
