/*
 * Serializable holder for a single string value, showIM, reached only through its getter and
 * setter.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

public class HwBean implements Serializable {
    private String showIM;

    public String getShowIM() {
        return showIM;
    }

    public void setShowIM(String showIM) {
        this.showIM = showIM;
    }
}
