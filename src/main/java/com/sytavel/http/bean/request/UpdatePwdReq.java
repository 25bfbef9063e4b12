/*
 * Carries a password change for one user: the user id, the old password, and the new password
 * entered twice. All four are plain Strings with no validation.
 */
package com.sytavel.http.bean.request;

public class UpdatePwdReq {
    private String customerUserId;
    private String oldPwd;
    private String newPwd;
    /**
     * This class never compares rePwd with newPwd.
     */
    private String rePwd;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public String getRePwd() {
        return rePwd;
    }

    public void setRePwd(String rePwd) {
        this.rePwd = rePwd;
    }
}
