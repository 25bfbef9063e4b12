/*
 * Holds a single appUrl string with its getter and setter.
 */
package com.sytavel.home.bean;

public class DealtMessageInfo {
    private String appUrl;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
