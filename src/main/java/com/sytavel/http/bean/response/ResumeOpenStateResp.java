/*
 * Holds a single text flag; it stays null until setOpenAll is called.
 */
package com.sytavel.http.bean.response;

public class ResumeOpenStateResp {

    private String openAll;

    public String getOpenAll() {
        return openAll;
    }

    public void setOpenAll(String openAll) {
        this.openAll = openAll;
    }
}
