/*
 * Holds the four values for registering an account (nickName, loginName, password and authCode) as
 * Strings with direct accessors.
 */
package com.sytavel.http.bean.request;

public class RegisterReq {
    private String nickName;
    private String loginName;
    /**
     * Each value, password included, is stored exactly as passed, with no trimming or length rule
     * applied here.
     */
    private String password;
    private String authCode;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
