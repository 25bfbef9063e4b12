package com.sytavel.push;

/**
 * Login reminder push: the account that was just signed in elsewhere.
 */
public class LogoutPushBean {
    private String loginName;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
