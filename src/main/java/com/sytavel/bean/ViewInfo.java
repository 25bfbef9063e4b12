package com.sytavel.bean;

/**
 * View state handed to the H5 page.
 */
public class ViewInfo {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
