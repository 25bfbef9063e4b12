package com.sytavel.bean;

/**
 * View state handed to the H5 page.
 */
public class ViewInfo {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
