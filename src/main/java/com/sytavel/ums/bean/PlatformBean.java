/*
 * Pairs a platform string with a show string through plain accessors that store and return each
 * value unchanged, null included.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

public class PlatformBean implements Serializable {
    private String platform;
    private String show;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
