package com.sytavel.bean;

/**
 * Global app settings; isHttps 1 switches the app to the https base address.
 */
public class GlobalResp {
    private int isHttps;

    public int getIsHttps() {
        return isHttps;
    }

    public void setIsHttps(int isHttps) {
        this.isHttps = isHttps;
    }
}
