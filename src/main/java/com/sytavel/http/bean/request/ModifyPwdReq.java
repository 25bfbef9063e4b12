/*
 * Holds a username, two password strings and a verification code for a password change, each
 * stored exactly as given.
 */
package com.sytavel.http.bean.request;

public class ModifyPwdReq {
    private String username;
    private String password;
    /**
     * The class never compares password with passwordTwo, so any match check has to happen where
     * the bean is used.
     */
    private String passwordTwo;
    private String verifyCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordTwo() {
        return passwordTwo;
    }

    public void setPasswordTwo(String passwordTwo) {
        this.passwordTwo = passwordTwo;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
