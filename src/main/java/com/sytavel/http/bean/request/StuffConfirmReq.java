/*
 * Carries an invite code, a park user id and a name for a confirmation request; all three are
 * Strings with plain accessors, and none is checked or required here.
 */
package com.sytavel.http.bean.request;

public class StuffConfirmReq {
    private String inviteCode;
    private String parkUserId;
    private String name;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getParkUserId() {
        return parkUserId;
    }

    public void setParkUserId(String parkUserId) {
        this.parkUserId = parkUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
