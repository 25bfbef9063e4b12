/*
 * Serializable holder for three strings (a message, a unit id and a code), read and written
 * through plain getters and setters that keep the fields' upper-case names.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

public class DoBean implements Serializable {
    private String MSG;
    private String UNIT_ID;
    private String CODE;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getUNIT_ID() {
        return UNIT_ID;
    }

    public void setUNIT_ID(String UNIT_ID) {
        this.UNIT_ID = UNIT_ID;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }
}
