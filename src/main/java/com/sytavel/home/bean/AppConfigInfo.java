/*
 * Carries one configuration value as a string through its getter and setter.
 */
package com.sytavel.home.bean;

public class AppConfigInfo {
    private String sysValue;

    public String getSysValue() {
        return sysValue;
    }

    public void setSysValue(String sysValue) {
        this.sysValue = sysValue;
    }
}
