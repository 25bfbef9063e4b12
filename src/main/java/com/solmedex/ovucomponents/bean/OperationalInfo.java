package com.solmedex.ovucomponents.bean;

/**
 * One page of the operations pager (XCardDevView fills it with default pages).
 */
public class OperationalInfo {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
